/*
 * Declares the binding type for the act_im_userinfo layout. It exposes seventeen views as final
 * fields and holds two bindable variables, an IMUserProfile item and an Integer shield. The static
 * inflate and bind methods all reach the library with R.layout.act_im_userinfo, which yields a
 * concrete subclass that sets the views through the protected constructor. Callers then supply
 * data with setItem and setShield. Those setters are abstract, so the subclass decides how a new
 * value reaches the views, while the getters only return the stored fields.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.widget.BaseToolBar;
import com.wy.sdk.bean.IMUserProfile;

public abstract class ActImUserinfoBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivShield;

  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final LinearLayout llClearMsg;

  @NonNull
  public final LinearLayout llMute;

  /**
   * Declared as FrameLayout although it shares the ll prefix with the LinearLayout fields; code
   * that casts or adds layout parameters must use FrameLayout.
   */
  @NonNull
  public final FrameLayout llNoteName;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llSendUserCard;

  @NonNull
  public final FrameLayout llShield;

  @NonNull
  public final BaseToolBar toolbar;

  /**
   * Typed LinearLayout despite the tv prefix, so TextView methods are not available on it; tvDel
   * below is the same.
   */
  @NonNull
  public final LinearLayout tvAdd;

  @NonNull
  public final TextView tvChatHint;

  @NonNull
  public final LinearLayout tvDel;

  @NonNull
  public final TextView tvNoteName;

  @NonNull
  public final TextView tvQm;

  @NonNull
  public final TextView tvUsername;

  /**
   * Null until setItem stores a profile; the subclass reads it when it binds the views.
   */
  @Bindable
  protected IMUserProfile mItem;

  /**
   * A boxed Integer, so null is a valid state separate from any number, and code that unboxes it
   * must handle null.
   */
  @Bindable
  protected Integer mShield;

  protected ActImUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader,
      ImageView ivMute,
      ImageView ivShield,
      LinearLayout llChat,
      LinearLayout llClearMsg,
      LinearLayout llMute,
      FrameLayout llNoteName,
      LinearLayout llReport,
      LinearLayout llSendUserCard,
      FrameLayout llShield,
      BaseToolBar toolbar,
      LinearLayout tvAdd,
      TextView tvChatHint,
      LinearLayout tvDel,
      TextView tvNoteName,
      TextView tvQm,
      TextView tvUsername) {
    // Every view argument is stored as given, in parameter order; passing views in the wrong order
    // would silently swap fields of the same type.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.ivMute = ivMute;
    this.ivShield = ivShield;
    this.llChat = llChat;
    this.llClearMsg = llClearMsg;
    this.llMute = llMute;
    this.llNoteName = llNoteName;
    this.llReport = llReport;
    this.llSendUserCard = llSendUserCard;
    this.llShield = llShield;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvChatHint = tvChatHint;
    this.tvDel = tvDel;
    this.tvNoteName = tvNoteName;
    this.tvQm = tvQm;
    this.tvUsername = tvUsername;
  }

  /**
   * Abstract so the concrete subclass can store the value and request a rebind; passing null is
   * allowed by the annotation.
   */
  public abstract void setItem(@Nullable IMUserProfile item);

  @Nullable
  public IMUserProfile getItem() {
    // Returns the field as last stored, with no copy; null before any setItem.
    return mItem;
  }

  /**
   * Same contract as setItem; null is accepted.
   */
  public abstract void setShield(@Nullable Integer shield);

  @Nullable
  public Integer getShield() {
    // May be null, so callers comparing it to a number should check first.
    return mShield;
  }

  @NonNull
  public static ActImUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; otherwise identical to the four-argument overload.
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
  public static ActImUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ((ActImUserinfoBinding)androidx.databinding.ViewDataBinding.<ActImUserinfoBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_im_userinfo, root, attachToRoot, component));
  }

  @NonNull
  public static ActImUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout parameters and is not attached.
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
  public static ActImUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false are fixed here, so the result is always detached.
    return ((ActImUserinfoBinding)androidx.databinding.ViewDataBinding.<ActImUserinfoBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_im_userinfo, null, false, component));
  }

  public static ActImUserinfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from act_im_userinfo, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActImUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the library returning the class generated for act_im_userinfo.
    return (ActImUserinfoBinding)bind(component, view, com.wy.mobile.R.layout.act_im_userinfo);
  }
}
