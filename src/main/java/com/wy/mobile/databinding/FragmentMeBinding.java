/*
 * Abstract binding for the fragment_me layout that exposes the ivSetting image view and the
 * rvFriend GRecyclerView as public fields, filled in by a subclass constructor. The inflate
 * overloads without a component forward to the ones that take DataBindingUtil's default component,
 * and those inflate fragment_me and return the binding. bind attaches a binding to a view of that
 * layout that is already inflated, and casts the result.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.mobile.zbase.recyclerview.GRecyclerView;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final GRecyclerView rvFriend;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the two views arrive
   * already resolved from the subclass's bindings array.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSetting, GRecyclerView rvFriend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSetting = ivSetting;
    this.rvFriend = rvFriend;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: root may supply layout parameters, and
    // attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_me layout.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
