/*
 * Holds typed references to the avatar image and the two text views of the dialog_user_card
 * layout, plus the bindable user profile that fills them. The static inflate and bind methods all
 * end in ViewDataBinding.inflateInternal or bind with that layout id, passing the default binding
 * component when none is given. They return the concrete subclass the data binding library creates
 * for the layout. setItem is left to that subclass, which stores the profile and schedules the
 * views to refresh; getItem only returns the last stored value, or null before any set.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.sdk.bean.IMUserProfile;

public abstract class DialogUserCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  /**
   * Profile shown by the card, written only through setItem so that a change also marks the
   * binding dirty and notifies observers. When it is null the subclass sets the name to null and
   * shows the placeholder signature.
   */
  @Bindable
  protected IMUserProfile mItem;

  protected DialogUserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, TextView tvName, TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
  }

  public abstract void setItem(@Nullable IMUserProfile item);

  @Nullable
  public IMUserProfile getItem() {
    return mItem;
  }

  /**
   * Inflates into the given parent, which must be non-null here; attachToRoot decides whether the
   * inflated card is added to it.
   */
  @NonNull
  public static DialogUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUserCardBinding>inflateInternal(inflater, R.layout.dialog_user_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root view itself.
   */
  @NonNull
  public static DialogUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUserCardBinding>inflateInternal(inflater, R.layout.dialog_user_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_user_card, using the default component.
   */
  @NonNull
  public static DialogUserCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogUserCardBinding)bind(component, view, R.layout.dialog_user_card);
  }
}
