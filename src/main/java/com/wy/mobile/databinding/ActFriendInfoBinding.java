/*
 * Declares the act_friend_info binding: three typed views, a bindable IMUserProfile held in mItem,
 * and static methods that inflate or bind the layout into this type. The plain inflate and bind
 * overloads add the default component from DataBindingUtil. They then defer to deprecated twins
 * that call inflateInternal or ViewDataBinding.bind with the layout id. Subclasses store the
 * profile through setItem, and getItem reads it back.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.widget.BaseToolBar;
import com.wy.sdk.bean.IMUserProfile;

public abstract class ActFriendInfoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * Written by setItem in the concrete subclass; getItem returns it as is, null included.
   */
  @Bindable
  protected IMUserProfile mItem;

  /**
   * Stores the three views exactly as the subclass passes them; mItem starts as null.
   */
  protected ActFriendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, LinearLayout llSend, BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.llSend = llSend;
    this.toolbar = toolbar;
  }

  /**
   * An implementation stores the profile in mItem and schedules a rebind so the views pick it up.
   */
  public abstract void setItem(@Nullable IMUserProfile item);

  @Nullable
  public IMUserProfile getItem() {
    return mItem;
  }

  @NonNull
  public static ActFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static ActFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses act_friend_info as the layout id; attachToRoot decides whether the inflated view is
    // added to root.
    return ((ActFriendInfoBinding)androidx.databinding.ViewDataBinding.<ActFriendInfoBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_friend_info, root, attachToRoot, component));
  }

  @NonNull
  public static ActFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ((ActFriendInfoBinding)androidx.databinding.ViewDataBinding.<ActFriendInfoBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_friend_info, null, false, component));
  }

  public static ActFriendInfoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActFriendInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an act_friend_info root, because the result is cast to this type.
    return (ActFriendInfoBinding)bind(component, view, com.wy.mobile.R.layout.act_friend_info);
  }
}
