/*
 * Binding for the dialog_me_code layout that exposes seven views as public final fields: a square
 * code image, a header image, save and share text views, the code box container, and name and
 * signature text views. Static factories inflate the layout or bind an existing tree; the ones
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding with R.layout.dialog_me_code.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.mobile.app.me.view.SquareImageView;

public abstract class DialogMeCodeBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView ivCode;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final TextView ivShare;

  @NonNull
  public final LinearLayout llCodeBox;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  /**
   * The subclass passes the seven views in this parameter order; _localFieldCount is the number of
   * observed fields ViewDataBinding tracks.
   */
  protected DialogMeCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView ivCode, ImageView ivHeader, TextView ivSave, TextView ivShare,
      LinearLayout llCodeBox, TextView tvName, TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCode = ivCode;
    this.ivHeader = ivHeader;
    this.ivSave = ivSave;
    this.ivShare = ivShare;
    this.llCodeBox = llCodeBox;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
  }

  @NonNull
  public static DialogMeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout becomes a child of root; with false root supplies
    // only layout params.
    return ViewDataBinding.<DialogMeCodeBinding>inflateInternal(inflater, R.layout.dialog_me_code, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMeCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMeCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and carries no parent layout params.
    return ViewDataBinding.<DialogMeCodeBinding>inflateInternal(inflater, R.layout.dialog_me_code, null, false, component);
  }

  @NonNull
  public static DialogMeCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMeCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind yields the general type, so the result is cast here.
    return (DialogMeCodeBinding)bind(component, view, R.layout.dialog_me_code);
  }
}
