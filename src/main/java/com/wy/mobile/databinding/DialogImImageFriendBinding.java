/*
 * Provides typed access to five views of the dialog_im_image_friend layout: two RecyclerViews, a
 * LinearLayout and two TextViews. They are reached by inflating that layout or by binding a view
 * already inflated from it. The three-argument and one-argument inflate and the one-argument bind
 * supply DataBindingUtil's default component to the deprecated overloads, which call
 * ViewDataBinding with R.layout.dialog_im_image_friend.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wy.mobile.R;

public abstract class DialogImImageFriendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView irv;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final RecyclerView rvChecked;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSendHint;

  /**
   * The parameter order is the contract with DialogImImageFriendBindingImpl, which supplies slots
   * 5, 3, 2, 4 and 1 here. Swapping two parameters of the same type would still compile but would
   * bind the wrong views.
   */
  protected DialogImImageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView irv, LinearLayout llSend, RecyclerView rvChecked, TextView tvSend,
      TextView tvSendHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.irv = irv;
    this.llSend = llSend;
    this.rvChecked = rvChecked;
    this.tvSend = tvSend;
    this.tvSendHint = tvSendHint;
  }

  @NonNull
  public static DialogImImageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImImageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImImageFriendBinding>inflateInternal(inflater, R.layout.dialog_im_image_friend, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImImageFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImImageFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, and the view
    // is returned unattached.
    return ViewDataBinding.<DialogImImageFriendBinding>inflateInternal(inflater, R.layout.dialog_im_image_friend, null, false, component);
  }

  @NonNull
  public static DialogImImageFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImImageFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library creates for this layout id, so the view must come from
    // dialog_im_image_friend.
    return (DialogImImageFriendBinding)bind(component, view, R.layout.dialog_im_image_friend);
  }
}
