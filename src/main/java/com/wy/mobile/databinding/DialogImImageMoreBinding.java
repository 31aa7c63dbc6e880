/*
 * Provides typed access to four views of dialog_im_image_more, two LinearLayouts, a RecyclerView
 * and a TextView, through inflate and bind factories. Every factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_im_image_more. The non-deprecated
 * ones just pass DataBindingUtil's default component.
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

public abstract class DialogImImageMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvFriends;

  /**
   * Views are stored as given; DialogImImageMoreBindingImpl fills llFriend, llSave, rv and
   * tvFriends from slots 3, 4, 2 and 1.
   */
  protected DialogImImageMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFriend, LinearLayout llSave, RecyclerView rv, TextView tvFriends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFriend = llFriend;
    this.llSave = llSave;
    this.rv = rv;
    this.tvFriends = tvFriends;
  }

  @NonNull
  public static DialogImImageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root. With false, root only supplies layout
    // parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImImageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImImageMoreBinding>inflateInternal(inflater, R.layout.dialog_im_image_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImImageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImImageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is equivalent to a null parent with attachToRoot false, and it returns the view
    // unattached.
    return ViewDataBinding.<DialogImImageMoreBinding>inflateInternal(inflater, R.layout.dialog_im_image_more, null, false, component);
  }

  @NonNull
  public static DialogImImageMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImImageMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from dialog_im_image_more, since this layout
    // id picks the binding class.
    return (DialogImImageMoreBinding)bind(component, view, R.layout.dialog_im_image_more);
  }
}
