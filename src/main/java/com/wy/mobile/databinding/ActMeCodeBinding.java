/*
 * Holds typed references to the six views of the act_me_code layout (two ImageViews, a BaseToolBar
 * and three TextViews) and gives static entry points that inflate that layout or bind to a view
 * already inflated from it. All inflate paths reach inflateInternal with R.layout.act_me_code,
 * either directly or through another overload. Overloads that take no component supply
 * DataBindingUtil's default one, and the overloads without a parent inflate with no parent and no
 * attach. The fields are filled once, through the protected constructor, by the concrete subclass.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.widget.BaseToolBar;

public abstract class ActMeCodeBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScanner;

  @NonNull
  public final TextView tvSignature;

  /**
   * Each view is stored in a final field, so callers can read ivCode, toolbar and the rest without
   * lookups and the references never change afterwards.
   */
  protected ActMeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCode,
      ImageView ivHeader,
      BaseToolBar toolbar,
      TextView tvName,
      TextView tvScanner,
      TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCode = ivCode;
    this.ivHeader = ivHeader;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvScanner = tvScanner;
    this.tvSignature = tvSignature;
  }

  @NonNull
  public static ActMeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the given parent and attachToRoot, finishing in the
    // deprecated four-argument overload.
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
  public static ActMeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActMeCodeBinding)androidx.databinding.ViewDataBinding.<ActMeCodeBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_code, root, attachToRoot, component));
  }

  @NonNull
  public static ActMeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the two-argument overload inflates detached, so the caller must add
    // the returned root to a container or set it as content.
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
  public static ActMeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActMeCodeBinding)androidx.databinding.ViewDataBinding.<ActMeCodeBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_code, null, false, component));
  }

  public static ActMeCodeBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from act_me_code, using the default component,
    // rather than creating new views.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActMeCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMeCodeBinding)bind(component, view, com.wy.mobile.R.layout.act_me_code);
  }
}
