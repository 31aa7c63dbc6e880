/*
 * Holds typed references to the six views of the act_me_header layout (three ImageViews in the
 * header, a text button, a photo ImageView and a ViewPager) and gives static entry points to
 * inflate that layout or bind a view already inflated from it. Each inflate overload arrives at
 * inflateInternal with R.layout.act_me_header, directly or through a sibling overload. When no
 * component is given, DataBindingUtil's default is used, and the overloads without a parent
 * inflate detached. A concrete subclass supplies the views once through the protected constructor.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActMeHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnIvLeft;

  @NonNull
  public final TextView btnTvRight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ViewPager vp;

  /**
   * The six views are kept in final fields, so each reference is fixed after construction;
   * _localFieldCount is passed on to the base class as its count of observed fields.
   */
  protected ActMeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnIvLeft,
      TextView btnTvRight,
      ImageView ivLeft,
      ImageView ivPhoto,
      ImageView ivRight,
      ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIvLeft = btnIvLeft;
    this.btnTvRight = btnTvRight;
    this.ivLeft = ivLeft;
    this.ivPhoto = ivPhoto;
    this.ivRight = ivRight;
    this.vp = vp;
  }

  @NonNull
  public static ActMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, leaving the parent and attachToRoot as the
    // caller gave them.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   *             DataBindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static ActMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActMeHeaderBinding)androidx.databinding.ViewDataBinding.<ActMeHeaderBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_header, root, attachToRoot, component));
  }

  @NonNull
  public static ActMeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which inflates with a null parent and attachToRoot false,
    // so the caller places the returned root itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   *             DataBindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static ActMeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActMeHeaderBinding)androidx.databinding.ViewDataBinding.<ActMeHeaderBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_header, null, false, component));
  }

  public static ActMeHeaderBinding bind(@NonNull View view) {
    // Wraps a view already inflated from act_me_header, with the default component, instead of
    // inflating new views.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActMeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMeHeaderBinding)bind(component, view, com.wy.mobile.R.layout.act_me_header);
  }
}
