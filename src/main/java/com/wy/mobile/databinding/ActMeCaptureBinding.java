/*
 * Holds typed references to the four views of the act_me_capture layout, a barcode scanner view
 * and three ImageViews, and gives static entry points that either inflate that layout or attach to
 * a view already inflated from it. Every inflate overload ends in inflateInternal with
 * R.layout.act_me_capture, either directly or through another overload. Overloads without a
 * component use DataBindingUtil's default component, and those without a parent inflate detached.
 * The concrete subclass fills the fields by passing the mapped views to the protected constructor.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class ActMeCaptureBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBright;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * The view fields are final and set only here, so each reference stays fixed for the binding's
   * life; _localFieldCount goes to the base class as the number of observed fields.
   */
  protected ActMeCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivBright,
      ImageView ivPhoto,
      DecoratedBarcodeView zxingBarcodeScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBright = ivBright;
    this.ivPhoto = ivPhoto;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @NonNull
  public static ActMeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, keeping the caller's
    // parent and attach choice.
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
  public static ActMeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActMeCaptureBinding)androidx.databinding.ViewDataBinding.<ActMeCaptureBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_capture, root, attachToRoot, component));
  }

  @NonNull
  public static ActMeCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and attachToRoot false,
    // so the returned root is not added to any ViewGroup.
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
  public static ActMeCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActMeCaptureBinding)androidx.databinding.ViewDataBinding.<ActMeCaptureBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_capture, null, false, component));
  }

  public static ActMeCaptureBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from act_me_capture instead of inflating a new one, using
    // the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActMeCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMeCaptureBinding)bind(component, view, com.wy.mobile.R.layout.act_me_capture);
  }
}
