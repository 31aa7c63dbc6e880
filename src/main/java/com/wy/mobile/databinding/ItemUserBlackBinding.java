/*
 * Typed binding for item_user_black with two bindable variables: an IMUserProfile shown in the row
 * and an ActBlackList presenter that handles the row's click. The getters read the protected
 * fields that the concrete subclass's setters write. The static inflate overloads resolve
 * R.layout.item_user_black and fall back to DataBindingUtil's default component when none is
 * given. bind casts the base bind for a view that is already inflated.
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
import com.wy.mobile.app.me.activity.ActBlackList;
import com.wy.sdk.bean.IMUserProfile;

public abstract class ItemUserBlackBinding extends ViewDataBinding {
  @Bindable
  protected IMUserProfile mItem;

  /**
   * The binding holds the presenter for as long as the row lives; the click handler reads it only
   * at click time, and a null presenter makes the click do nothing.
   */
  @Bindable
  protected ActBlackList mPresenter;

  protected ItemUserBlackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Both setters are abstract so the concrete binding can mark a separate dirty bit for each
   * variable.
   */
  public abstract void setItem(@Nullable IMUserProfile item);

  @Nullable
  public IMUserProfile getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable ActBlackList presenter);

  @Nullable
  public ActBlackList getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ItemUserBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserBlackBinding>inflateInternal(inflater, R.layout.item_user_black, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserBlackBinding>inflateInternal(inflater, R.layout.item_user_black, null, false, component);
  }

  @NonNull
  public static ItemUserBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserBlackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUserBlackBinding)bind(component, view, R.layout.item_user_black);
  }
}
