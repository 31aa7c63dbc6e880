/*
 * Base binding type for the act_me_setting layout. It holds final handles to thirty views and a
 * bindable IMUserProfile item, and its subclass fills both. The static inflate and bind methods
 * find or inflate that layout and return the matching binding. The constructor fills the view
 * fields in a fixed parameter order, which the subclass has to follow. Callers supply the profile
 * through setItem and read it back with getItem.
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

import com.wy.sdk.bean.IMUserProfile;

public abstract class ActMeSettingBinding extends ViewDataBinding {

  /**
   * These view fields are assigned only in the constructor and are final, so each one refers to
   * the same view for the life of the binding.
   */
  @NonNull
  public final ImageView ivDark;

  /**
   * The subclass loads the item's portrait into this image.
   */
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivQunXiang;

  @NonNull
  public final ImageView ivVibrate;

  @NonNull
  public final LinearLayout llAbout;

  /**
   * Some rows are FrameLayouts and others LinearLayouts, so each field type must match the cast
   * used in the subclass constructor.
   */
  @NonNull
  public final FrameLayout llBlackList;

  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final LinearLayout llCity;

  @NonNull
  public final FrameLayout llDark;

  @NonNull
  public final FrameLayout llDesc;

  @NonNull
  public final LinearLayout llHeaderImg;

  @NonNull
  public final FrameLayout llLunge;

  @NonNull
  public final FrameLayout llMobile;

  @NonNull
  public final FrameLayout llName;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final FrameLayout llPlan;

  @NonNull
  public final FrameLayout llPwd;

  @NonNull
  public final FrameLayout llQunXiang;

  @NonNull
  public final FrameLayout llSex;

  @NonNull
  public final FrameLayout llStorage;

  @NonNull
  public final FrameLayout llVersion;

  @NonNull
  public final LinearLayout llVibrate;

  @NonNull
  public final LinearLayout llYszc;

  /**
   * The subclass writes the item's signature here.
   */
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMobile;

  /**
   * The subclass writes the item's userName here.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvVersion;

  /**
   * The current profile; it is written only through setItem and may be null.
   */
  @Bindable
  protected IMUserProfile mItem;

  /**
   * The parameters are image views, then containers, then text views, each group in alphabetical
   * order; the subclass passes array slots in exactly this order, so reordering them would hand
   * views to the wrong fields.
   */
  protected ActMeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDark,
      ImageView ivHeader,
      ImageView ivNotice,
      ImageView ivQunXiang,
      ImageView ivVibrate,
      LinearLayout llAbout,
      FrameLayout llBlackList,
      LinearLayout llCancellation,
      LinearLayout llCity,
      FrameLayout llDark,
      FrameLayout llDesc,
      LinearLayout llHeaderImg,
      FrameLayout llLunge,
      FrameLayout llMobile,
      FrameLayout llName,
      LinearLayout llNotice,
      FrameLayout llPlan,
      FrameLayout llPwd,
      FrameLayout llQunXiang,
      FrameLayout llSex,
      FrameLayout llStorage,
      FrameLayout llVersion,
      LinearLayout llVibrate,
      LinearLayout llYszc,
      TextView tvDesc,
      TextView tvLogout,
      TextView tvMobile,
      TextView tvName,
      TextView tvStorage,
      TextView tvVersion) {
    // Passes the observed-field count through; the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDark = ivDark;
    this.ivHeader = ivHeader;
    this.ivNotice = ivNotice;
    this.ivQunXiang = ivQunXiang;
    this.ivVibrate = ivVibrate;
    this.llAbout = llAbout;
    this.llBlackList = llBlackList;
    this.llCancellation = llCancellation;
    this.llCity = llCity;
    this.llDark = llDark;
    this.llDesc = llDesc;
    this.llHeaderImg = llHeaderImg;
    this.llLunge = llLunge;
    this.llMobile = llMobile;
    this.llName = llName;
    this.llNotice = llNotice;
    this.llPlan = llPlan;
    this.llPwd = llPwd;
    this.llQunXiang = llQunXiang;
    this.llSex = llSex;
    this.llStorage = llStorage;
    this.llVersion = llVersion;
    this.llVibrate = llVibrate;
    this.llYszc = llYszc;
    this.tvDesc = tvDesc;
    this.tvLogout = tvLogout;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvStorage = tvStorage;
    this.tvVersion = tvVersion;
  }

  /**
   * An implementation stores the item, marks it dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable IMUserProfile item);

  @Nullable
  public IMUserProfile getItem() {
    // Returns the last value given to setItem, or null if none was given.
    return mItem;
  }

  @NonNull
  public static ActMeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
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
  public static ActMeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent and returns its binding; attachToRoot decides
    // whether the view is added to root.
    return ((ActMeSettingBinding)androidx.databinding.ViewDataBinding.<ActMeSettingBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_setting, root, attachToRoot, component));
  }

  @NonNull
  public static ActMeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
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
  public static ActMeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the caller must add the returned root view somewhere
    // itself.
    return ((ActMeSettingBinding)androidx.databinding.ViewDataBinding.<ActMeSettingBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_setting, null, false, component));
  }

  public static ActMeSettingBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActMeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to choose the binding class for the view.
    return (ActMeSettingBinding)bind(component, view, com.wy.mobile.R.layout.act_me_setting);
  }
}
