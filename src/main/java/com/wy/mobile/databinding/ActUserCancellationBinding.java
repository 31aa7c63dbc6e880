package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActUserCancellationBinding extends ViewDataBinding {

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvOk;

  protected ActUserCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv0,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv0 = tv0;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ActUserCancellationBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActUserCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActUserCancellationBinding)androidx.databinding.ViewDataBinding.<ActUserCancellationBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_user_cancellation, root, attachToRoot, component));
  }

  @NonNull
  public static ActUserCancellationBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActUserCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActUserCancellationBinding)androidx.databinding.ViewDataBinding.<ActUserCancellationBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_user_cancellation, null, false, component));
  }

  public static ActUserCancellationBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActUserCancellationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActUserCancellationBinding)bind(component, view, com.wy.mobile.R.layout.act_user_cancellation);
  }
}
