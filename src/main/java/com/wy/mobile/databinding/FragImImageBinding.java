/*
 * Gives typed access to the single PhotoView of the frag_im_image layout, with no bindable
 * variables. All static factories delegate to inflateInternal or bind with that layout id, using
 * the default binding component when none is supplied. They return the subclass the data binding
 * library creates for the layout.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.wy.mobile.R;

public abstract class FragImImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivImage;

  protected FragImImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  /**
   * Inflates into a non-null parent; attachToRoot decides whether it is added immediately.
   */
  @NonNull
  public static FragImImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; root may be null here, unlike the overload
   * above.
   */
  @NonNull
  @Deprecated
  public static FragImImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragImImageBinding>inflateInternal(inflater, R.layout.frag_im_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragImImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragImImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragImImageBinding>inflateInternal(inflater, R.layout.frag_im_image, null, false, component);
  }

  /**
   * Wraps an existing view inflated from frag_im_image.
   */
  @NonNull
  public static FragImImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragImImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragImImageBinding)bind(component, view, R.layout.frag_im_image);
  }
}
