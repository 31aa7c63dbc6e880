package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.widget.BaseToolBar;

public abstract class ActOriginShareBinding extends ViewDataBinding {

  @NonNull
  public final BaseToolBar toolbar;

  protected ActOriginShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActOriginShareBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActOriginShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActOriginShareBinding)androidx.databinding.ViewDataBinding.<ActOriginShareBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_origin_share, root, attachToRoot, component));
  }

  @NonNull
  public static ActOriginShareBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActOriginShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActOriginShareBinding)androidx.databinding.ViewDataBinding.<ActOriginShareBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_origin_share, null, false, component));
  }

  public static ActOriginShareBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActOriginShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActOriginShareBinding)bind(component, view, com.wy.mobile.R.layout.act_origin_share);
  }
}
