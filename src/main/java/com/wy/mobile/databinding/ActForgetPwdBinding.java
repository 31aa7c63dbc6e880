package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.widget.BaseToolBar;

/**
 * Binding for act_forget_pwd. It exposes the mobile field, the toolbar and the send-code text,
 * each non-null and fixed at construction.
 */
public abstract class ActForgetPwdBinding extends ViewDataBinding {

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvSendCode;

  /**
   * The views are given in field order. The subclass takes each one from its mapped slot.
   */
  protected ActForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMobile, BaseToolBar toolbar, TextView tvSendCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMobile = etMobile;
    this.toolbar = toolbar;
    this.tvSendCode = tvSendCode;
  }

  @NonNull
  public static ActForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root and attachToRoot are passed through unchanged.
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
  public static ActForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while act_forget_pwd keeps producing this binding class.
    return ((ActForgetPwdBinding)androidx.databinding.ViewDataBinding.<ActForgetPwdBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_forget_pwd, root, attachToRoot, component));
  }

  @NonNull
  public static ActForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller owns placing the view.
    return ((ActForgetPwdBinding)androidx.databinding.ViewDataBinding.<ActForgetPwdBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_forget_pwd, null, false, component));
  }

  public static ActForgetPwdBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActForgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated act_forget_pwd layout.
    return (ActForgetPwdBinding)bind(component, view, com.wy.mobile.R.layout.act_forget_pwd);
  }
}
