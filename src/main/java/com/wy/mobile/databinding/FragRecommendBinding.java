/*
 * Holds typed references to the chat icon, avatar, name and signature views of the frag_recommend
 * layout, and the bindable BeanUser that supplies their content. The static factories all use
 * inflateInternal or bind with that layout id, substituting the default binding component when
 * none is given, and return the library-created subclass. setItem is implemented by that subclass,
 * which records the user, notifies observers and schedules a rebind. getItem returns the stored
 * user, or null before the first set.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.mobile.zbean.BeanUser;

public abstract class FragRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  /**
   * Written only through setItem, so the change also raises the dirty bit. A null user sets the
   * name to null and shows the placeholder signature.
   */
  @Bindable
  protected BeanUser mItem;

  /**
   * ivChat only gives access to the view; no data is bound to it.
   */
  protected FragRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChat, ImageView ivHeader, TextView tvName, TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChat = ivChat;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
  }

  public abstract void setItem(@Nullable BeanUser item);

  @Nullable
  public BeanUser getItem() {
    return mItem;
  }

  /**
   * Inflates into a non-null parent, attaching only if attachToRoot is true.
   */
  @NonNull
  public static FragRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragRecommendBinding>inflateInternal(inflater, R.layout.frag_recommend, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static FragRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragRecommendBinding>inflateInternal(inflater, R.layout.frag_recommend, null, false, component);
  }

  /**
   * Wraps a view already inflated from frag_recommend.
   */
  @NonNull
  public static FragRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragRecommendBinding)bind(component, view, R.layout.frag_recommend);
  }
}
