/*
 * Holds the tvCancel and tvOk TextViews of the dialog_close_qunxiang_tip layout and provides
 * static factories for it. The inflate overloads inflate R.layout.dialog_close_qunxiang_tip
 * through inflateInternal, and the bind overloads wrap a view that already shows that layout. Any
 * overload without a component argument uses DataBindingUtil's default component. The constructor
 * only keeps the views a subclass supplies.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class DialogCloseQunxiangTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because it
   * observes nothing.
   */
  protected DialogCloseQunxiangTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogCloseQunxiangTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, which also supplies its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloseQunxiangTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCloseQunxiangTipBinding>inflateInternal(inflater, R.layout.dialog_close_qunxiang_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCloseQunxiangTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloseQunxiangTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached view that the caller must place itself.
    return ViewDataBinding.<DialogCloseQunxiangTipBinding>inflateInternal(inflater, R.layout.dialog_close_qunxiang_tip, null, false, component);
  }

  @NonNull
  public static DialogCloseQunxiangTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloseQunxiangTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated dialog_close_qunxiang_tip layout; the result is cast to this
    // class.
    return (DialogCloseQunxiangTipBinding)bind(component, view, R.layout.dialog_close_qunxiang_tip);
  }
}
