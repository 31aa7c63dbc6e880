package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActMeEditImMarkupBinding extends ViewDataBinding {

  @NonNull
  public final EditText etMarkup;

  @NonNull
  public final TextView tvOk;

  protected ActMeEditImMarkupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMarkup,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMarkup = etMarkup;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ActMeEditImMarkupBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActMeEditImMarkupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActMeEditImMarkupBinding)androidx.databinding.ViewDataBinding.<ActMeEditImMarkupBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_edit_im_markup, root, attachToRoot, component));
  }

  @NonNull
  public static ActMeEditImMarkupBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActMeEditImMarkupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActMeEditImMarkupBinding)androidx.databinding.ViewDataBinding.<ActMeEditImMarkupBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_edit_im_markup, null, false, component));
  }

  public static ActMeEditImMarkupBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActMeEditImMarkupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMeEditImMarkupBinding)bind(component, view, com.wy.mobile.R.layout.act_me_edit_im_markup);
  }
}
