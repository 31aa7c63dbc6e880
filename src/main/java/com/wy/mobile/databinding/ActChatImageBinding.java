package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the act_chat_image layout. It holds no view fields and no variables. Only the root
 * is mapped, so it is reachable just through getRoot().
 */
public abstract class ActChatImageBinding extends ViewDataBinding {

  protected ActChatImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component of the app. root and attachToRoot are passed through
    // unchanged.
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
  public static ActChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast holds only while act_chat_image keeps producing this binding class.
    return ((ActChatImageBinding)androidx.databinding.ViewDataBinding.<ActChatImageBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_chat_image, root, attachToRoot, component));
  }

  @NonNull
  public static ActChatImageBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view comes back detached and the caller
    // must add it to a parent.
    return ((ActChatImageBinding)androidx.databinding.ViewDataBinding.<ActChatImageBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_chat_image, null, false, component));
  }

  public static ActChatImageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActChatImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated act_chat_image layout.
    return (ActChatImageBinding)bind(component, view, com.wy.mobile.R.layout.act_chat_image);
  }
}
