package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActSignaturePreviewBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llBox;

  @NonNull
  public final TextView tvSignature;

  protected ActSignaturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBox,
      TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBox = llBox;
    this.tvSignature = tvSignature;
  }

  @NonNull
  public static ActSignaturePreviewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActSignaturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActSignaturePreviewBinding)androidx.databinding.ViewDataBinding.<ActSignaturePreviewBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_signature_preview, root, attachToRoot, component));
  }

  @NonNull
  public static ActSignaturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActSignaturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActSignaturePreviewBinding)androidx.databinding.ViewDataBinding.<ActSignaturePreviewBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_signature_preview, null, false, component));
  }

  public static ActSignaturePreviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActSignaturePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActSignaturePreviewBinding)bind(component, view, com.wy.mobile.R.layout.act_signature_preview);
  }
}
