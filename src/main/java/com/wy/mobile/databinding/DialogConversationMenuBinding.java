/*
 * Holds the root LinearLayout and six TextViews of the dialog_conversation_menu layout and
 * provides static factories for it. Every inflate overload ends in inflateInternal with
 * R.layout.dialog_conversation_menu, and bind wraps a view that already shows that layout.
 * Overloads without a component argument use DataBindingUtil's default component. The constructor
 * only stores the views, in alphabetical parameter order, that a subclass hands in.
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

import com.wy.mobile.R;

public abstract class DialogConversationMenuBinding extends ViewDataBinding {
  /**
   * The layout's root view; the implementation fills it from slot 0, the slot mapBindings reserves
   * for the root.
   */
  @NonNull
  public final LinearLayout llDialogBox;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDeleteMessage;

  @NonNull
  public final TextView tvJy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPb;

  @NonNull
  public final TextView tvYd;

  /**
   * Parameters run in name order, not slot order, so the implementation must cast each slot into
   * the matching position, for example slot 6 (tv_del) into tvDel.
   */
  protected DialogConversationMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDialogBox, TextView tvDel, TextView tvDeleteMessage,
      TextView tvJy, TextView tvName, TextView tvPb, TextView tvYd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialogBox = llDialogBox;
    this.tvDel = tvDel;
    this.tvDeleteMessage = tvDeleteMessage;
    this.tvJy = tvJy;
    this.tvName = tvName;
    this.tvPb = tvPb;
    this.tvYd = tvYd;
  }

  @NonNull
  public static DialogConversationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root, which also supplies its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConversationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConversationMenuBinding>inflateInternal(inflater, R.layout.dialog_conversation_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConversationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConversationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached.
    return ViewDataBinding.<DialogConversationMenuBinding>inflateInternal(inflater, R.layout.dialog_conversation_menu, null, false, component);
  }

  @NonNull
  public static DialogConversationMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConversationMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated dialog_conversation_menu layout; the result is cast to this
    // type.
    return (DialogConversationMenuBinding)bind(component, view, R.layout.dialog_conversation_menu);
  }
}
