/*
 * Holds typed references to the act_me_edit_signature layout's EditText and two TextViews, and
 * offers static ways to inflate that layout or bind to a view already inflated from it. Each
 * inflate overload reaches inflateInternal with R.layout.act_me_edit_signature, directly or by
 * delegation. Missing components are replaced with DataBindingUtil's default, and the overloads
 * with no parent neither use nor attach to one. The concrete subclass passes the mapped views to
 * the protected constructor, which fixes them in final fields.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActMeEditSignatureBinding extends ViewDataBinding {

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOk;

  /**
   * Stores etDesc, tvNum and tvOk once; being final, they keep pointing at the same views for the
   * binding's whole life.
   */
  protected ActMeEditSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDesc,
      TextView tvNum,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDesc = etDesc;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ActMeEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, keeping the caller's parent and attachToRoot.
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
  public static ActMeEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActMeEditSignatureBinding)androidx.databinding.ViewDataBinding.<ActMeEditSignatureBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_edit_signature, root, attachToRoot, component));
  }

  @NonNull
  public static ActMeEditSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the two-argument overload it reaches inflates
    // detached, with a null parent and attachToRoot false.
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
  public static ActMeEditSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActMeEditSignatureBinding)androidx.databinding.ViewDataBinding.<ActMeEditSignatureBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_edit_signature, null, false, component));
  }

  public static ActMeEditSignatureBinding bind(@NonNull View view) {
    // Binds an already inflated act_me_edit_signature view with the default component instead of
    // inflating new views.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActMeEditSignatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMeEditSignatureBinding)bind(component, view, com.wy.mobile.R.layout.act_me_edit_signature);
  }
}
