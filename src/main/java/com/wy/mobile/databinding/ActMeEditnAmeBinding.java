package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActMeEditnAmeBinding extends ViewDataBinding {

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvOk;

  protected ActMeEditnAmeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ActMeEditnAmeBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActMeEditnAmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActMeEditnAmeBinding)androidx.databinding.ViewDataBinding.<ActMeEditnAmeBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_editn_ame, root, attachToRoot, component));
  }

  @NonNull
  public static ActMeEditnAmeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActMeEditnAmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActMeEditnAmeBinding)androidx.databinding.ViewDataBinding.<ActMeEditnAmeBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_editn_ame, null, false, component));
  }

  public static ActMeEditnAmeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActMeEditnAmeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMeEditnAmeBinding)bind(component, view, com.wy.mobile.R.layout.act_me_editn_ame);
  }
}
