/*
 * Declares the binding type for the act_im_image layout, exposing seven of its views as final
 * fields. Callers get an instance either by inflating the layout with one of the static inflate
 * overloads or by wrapping an already inflated view with bind. All paths resolve the layout
 * through the library's default binding component unless one is passed explicitly. Each path ends
 * in a library call with R.layout.act_im_image, which produces the concrete subclass that fills
 * the fields through the protected constructor.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.app.im.view.ViewPagerPhotoView;

public abstract class ActImImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llPbBox;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * vp is the app's own ViewPagerPhotoView type, so a layout change to that view's class must keep
   * this field type in step.
   */
  @NonNull
  public final ViewPagerPhotoView vp;

  /**
   * Parameters are in field order; a subclass has to pass each view in this position, as a swapped
   * argument compiles only when the two types match.
   */
  protected ActImImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivMore,
      ImageView ivSave,
      LinearLayout llPbBox,
      ProgressBar pbProgress,
      TextView tvTitle,
      ViewPagerPhotoView vp) {
    // _localFieldCount is the number of observable fields the subclass tracks; it is passed
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivSave = ivSave;
    this.llPbBox = llPbBox;
    this.pbProgress = pbProgress;
    this.tvTitle = tvTitle;
    // All seven fields are assigned once here and are final, so they point to the views of this
    // one inflation for the binding's lifetime.
    this.vp = vp;
  }

  @NonNull
  public static ActImImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload: same as the four-argument form with DataBindingUtil's default
    // component.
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
  public static ActImImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false root only supplies
    // layout parameters.
    return ((ActImImageBinding)androidx.databinding.ViewDataBinding.<ActImImageBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_im_image, root, attachToRoot, component));
  }

  @NonNull
  public static ActImImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated detached and gets no parent layout parameters.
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
  public static ActImImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is never attached.
    return ((ActImImageBinding)androidx.databinding.ViewDataBinding.<ActImImageBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_im_image, null, false, component));
  }

  /**
   * For a view already inflated from act_im_image, using the default component.
   */
  public static ActImImageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActImImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding class generated for act_im_image.
    return (ActImImageBinding)bind(component, view, com.wy.mobile.R.layout.act_im_image);
  }
}
