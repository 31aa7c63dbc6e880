/*
 * Abstract binding for the dialog_chat_menu layout that exposes a container and four TextViews as
 * public final fields. A concrete subclass passes them through the protected constructor. The
 * static inflate overloads hand R.layout.dialog_chat_menu to the library's inflateInternal, either
 * under a parent or detached. The bind overloads wrap an existing view. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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

public abstract class DialogChatMenuBinding extends ViewDataBinding {
  /**
   * The container of the menu; the four TextViews that follow are its entries.
   */
  @NonNull
  public final LinearLayout llDialogBox;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTransmit;

  /**
   * The fields are final, so the view references are set once here and cannot be reassigned after
   * construction.
   */
  protected DialogChatMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDialogBox, TextView tvCopy, TextView tvDelete, TextView tvName,
      TextView tvTransmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialogBox = llDialogBox;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
    this.tvTransmit = tvTransmit;
  }

  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // the layout parameters.
    return ViewDataBinding.<DialogChatMenuBinding>inflateInternal(inflater, R.layout.dialog_chat_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root element's layout_* attributes are not applied
    // against any parent.
    return ViewDataBinding.<DialogChatMenuBinding>inflateInternal(inflater, R.layout.dialog_chat_menu, null, false, component);
  }

  @NonNull
  public static DialogChatMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChatMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding, so the cast narrows it to this type.
    return (DialogChatMenuBinding)bind(component, view, R.layout.dialog_chat_menu);
  }
}
