/*
 * Binding for the dialog_im_tip layout that exposes its title, message, cancel and OK views as
 * public final fields and offers static ways to inflate the layout or wrap a view tree that
 * already exists. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_im_tip.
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
import com.wy.mobile.widget.AlignTextView;

public abstract class DialogImTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AlignTextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callers pass views already found in the inflated tree; _localFieldCount goes to
   * ViewDataBinding as the number of observed fields it must track.
   */
  protected DialogImTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, AlignTextView tvMsg, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogImTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or null
    // if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // params, as in LayoutInflater.inflate.
    return ViewDataBinding.<DialogImTipBinding>inflateInternal(inflater, R.layout.dialog_im_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // parent layout params.
    return ViewDataBinding.<DialogImTipBinding>inflateInternal(inflater, R.layout.dialog_im_tip, null, false, component);
  }

  @NonNull
  public static DialogImTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImTipBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, hence the cast to this class.
    return (DialogImTipBinding)bind(component, view, R.layout.dialog_im_tip);
  }
}
