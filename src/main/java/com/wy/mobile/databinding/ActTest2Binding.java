package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActTest2Binding extends ViewDataBinding {

  protected ActTest2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActTest2Binding inflate(@NonNull LayoutInflater inflater,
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
  public static ActTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActTest2Binding)androidx.databinding.ViewDataBinding.<ActTest2Binding>inflateInternal(inflater, com.wy.mobile.R.layout.act_test2, root, attachToRoot, component));
  }

  @NonNull
  public static ActTest2Binding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActTest2Binding)androidx.databinding.ViewDataBinding.<ActTest2Binding>inflateInternal(inflater, com.wy.mobile.R.layout.act_test2, null, false, component));
  }

  public static ActTest2Binding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActTest2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActTest2Binding)bind(component, view, com.wy.mobile.R.layout.act_test2);
  }
}
