/*
 * Abstract binding for the item_im_message_transmit_friend row, exposing the btnCancel and tvSend
 * text views and one bindable BeanIMFriendTransmit item. The subclass supplies both views from its
 * bindings array and implements setItem to track the item and schedule a rebind, while getItem
 * returns the stored field. The inflate overloads without a component use DataBindingUtil's
 * default component to inflate this layout, and bind wraps an existing root view of it.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.mobile.zbean.BeanIMFriendTransmit;

public abstract class ItemImMessageTransmitFriendBinding extends ViewDataBinding {
  /**
   * The subclass makes this view visible only when the item's state is 2.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * The subclass makes this view visible in every other state, including when no item is set.
   */
  @NonNull
  public final TextView tvSend;

  /**
   * Nullable; a null item binds as state 0 with no face URL and no name.
   */
  @Bindable
  protected BeanIMFriendTransmit mItem;

  /**
   * The views arrive already resolved, so these fields are set before any rebind can touch them.
   */
  protected ItemImMessageTransmitFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.tvSend = tvSend;
  }

  public abstract void setItem(@Nullable BeanIMFriendTransmit item);

  @Nullable
  public BeanIMFriendTransmit getItem() {
    return mItem;
  }

  @NonNull
  public static ItemImMessageTransmitFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImMessageTransmitFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: root may supply layout parameters, and
    // attachToRoot decides whether the new view is added to it.
    return ViewDataBinding.<ItemImMessageTransmitFriendBinding>inflateInternal(inflater, R.layout.item_im_message_transmit_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImMessageTransmitFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImMessageTransmitFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImMessageTransmitFriendBinding>inflateInternal(inflater, R.layout.item_im_message_transmit_friend, null, false, component);
  }

  @NonNull
  public static ItemImMessageTransmitFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImMessageTransmitFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated item_im_message_transmit_friend
    // layout.
    return (ItemImMessageTransmitFriendBinding)bind(component, view, R.layout.item_im_message_transmit_friend);
  }
}
