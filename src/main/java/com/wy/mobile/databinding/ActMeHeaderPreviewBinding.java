package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.app.im.view.ViewPagerPhotoView;

public abstract class ActMeHeaderPreviewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnIvLeft;

  @NonNull
  public final ViewPagerPhotoView vp;

  protected ActMeHeaderPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnIvLeft,
      ViewPagerPhotoView vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIvLeft = btnIvLeft;
    this.vp = vp;
  }

  @NonNull
  public static ActMeHeaderPreviewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActMeHeaderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((ActMeHeaderPreviewBinding)androidx.databinding.ViewDataBinding.<ActMeHeaderPreviewBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_header_preview, root, attachToRoot, component));
  }

  @NonNull
  public static ActMeHeaderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActMeHeaderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((ActMeHeaderPreviewBinding)androidx.databinding.ViewDataBinding.<ActMeHeaderPreviewBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_me_header_preview, null, false, component));
  }

  public static ActMeHeaderPreviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActMeHeaderPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMeHeaderPreviewBinding)bind(component, view, com.wy.mobile.R.layout.act_me_header_preview);
  }
}
