/*
 * Typed binding for list_item_friend2 with two bindable variables, a position and a
 * BeanContactsInfo item, and no exposed views. The getters return the protected fields, which the
 * setters of a concrete subclass fill. The static inflate overloads resolve
 * R.layout.list_item_friend2 and use DataBindingUtil's default component when none is passed. bind
 * casts the base bind for a view inflated elsewhere.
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
import com.wy.mobile.zbean.BeanContactsInfo;

public abstract class ListItemFriend2Binding extends ViewDataBinding {
  /**
   * A boxed Integer that is null until setPosition is called, so getPosition can return null, and
   * unboxing the result without a check would throw NullPointerException.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected BeanContactsInfo mItem;

  protected ListItemFriend2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, like setItem, so the concrete binding decides how a change is tracked and rebound.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setItem(@Nullable BeanContactsInfo item);

  @Nullable
  public BeanContactsInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ListItemFriend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFriend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemFriend2Binding>inflateInternal(inflater, R.layout.list_item_friend2, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemFriend2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFriend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemFriend2Binding>inflateInternal(inflater, R.layout.list_item_friend2, null, false, component);
  }

  @NonNull
  public static ListItemFriend2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemFriend2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemFriend2Binding)bind(component, view, R.layout.list_item_friend2);
  }
}
