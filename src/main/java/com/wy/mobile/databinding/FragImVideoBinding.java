/*
 * Gives typed access to the RelativeLayout root and the TIMStd view of the frag_im_video layout,
 * with no bindable variables. Every static factory reaches inflateInternal or bind with that
 * layout id, filling in the default binding component when none is passed. Each returns the
 * subclass the library creates for the layout.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.mobile.app.im.view.TIMStd;

public abstract class FragImVideoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llVideoBox;

  @NonNull
  public final TIMStd video;

  /**
   * llVideoBox receives the slot-0 view of the bindings array, which is the layout's root view
   * itself rather than a child.
   */
  protected FragImVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llVideoBox, TIMStd video) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVideoBox = llVideoBox;
    this.video = video;
  }

  /**
   * Inflates into a non-null parent, adding it only if attachToRoot is true.
   */
  @NonNull
  public static FragImVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragImVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragImVideoBinding>inflateInternal(inflater, R.layout.frag_im_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragImVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragImVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragImVideoBinding>inflateInternal(inflater, R.layout.frag_im_video, null, false, component);
  }

  /**
   * Wraps a view already inflated from frag_im_video.
   */
  @NonNull
  public static FragImVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragImVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragImVideoBinding)bind(component, view, R.layout.frag_im_video);
  }
}
