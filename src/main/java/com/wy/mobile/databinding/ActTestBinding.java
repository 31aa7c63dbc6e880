package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.imui.chat.UIChatLayout;

public abstract class ActTestBinding extends ViewDataBinding {

  @NonNull
  public final UIChatLayout chatLayout;

  protected ActTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UIChatLayout chatLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatLayout = chatLayout;
  }

  @NonNull
  public static ActTestBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActTestBinding)androidx.databinding.ViewDataBinding.<ActTestBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_test, root, attachToRoot, component));
  }

  @NonNull
  public static ActTestBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActTestBinding)androidx.databinding.ViewDataBinding.<ActTestBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_test, null, false, component));
  }

  public static ActTestBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActTestBinding)bind(component, view, com.wy.mobile.R.layout.act_test);
  }
}
