/*
 * Abstract binding for the item_add_image row, holding three bindable variables: the BeanAddImage
 * item, its Integer position and the ActReport presenter that receives clicks. The setters are
 * left to the subclass, which marks dirty flags and schedules a rebind, while the getters read the
 * stored fields directly. The inflate and bind overloads delegate to DataBindingUtil's default
 * component the same way the other bindings do.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.mobile.app.im.activity.ActReport;
import com.wy.mobile.zbean.BeanAddImage;

public abstract class ItemAddImageBinding extends ViewDataBinding {
  /**
   * Nullable; when unset, the subclass binds type 0 and status 0 with a null file URL.
   */
  @Bindable
  protected BeanAddImage mItem;

  /**
   * Boxed so it can be null; the subclass unboxes a null position to 0 when a click arrives.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Receives onDelClick when the row is clicked; while null, the subclass ignores clicks.
   */
  @Bindable
  protected ActReport mPresenter;

  protected ItemAddImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implementation also moves change observation onto the new item, not just stores
   * it.
   */
  public abstract void setItem(@Nullable BeanAddImage item);

  @Nullable
  public BeanAddImage getItem() {
    return mItem;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPresenter(@Nullable ActReport presenter);

  @Nullable
  public ActReport getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: root may supply layout parameters, and
    // attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<ItemAddImageBinding>inflateInternal(inflater, R.layout.item_add_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddImageBinding>inflateInternal(inflater, R.layout.item_add_image, null, false, component);
  }

  @NonNull
  public static ItemAddImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated item_add_image layout.
    return (ItemAddImageBinding)bind(component, view, R.layout.item_add_image);
  }
}
