/*
 * Holds three LinearLayouts of the dialog_guide layout, llContent, llStep0 and llStep1, and
 * provides static factories for it. The inflate overloads inflate R.layout.dialog_guide through
 * inflateInternal, and bind wraps a view that already shows that layout. Any overload without a
 * component argument uses DataBindingUtil's default component. The constructor only stores the
 * views a subclass passes in.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class DialogGuideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llStep0;

  @NonNull
  public final LinearLayout llStep1;

  /**
   * The three layouts arrive from a subclass, and _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected DialogGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, LinearLayout llStep0, LinearLayout llStep1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llStep0 = llStep0;
    this.llStep1 = llStep1;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, which also supplies its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGuideBinding>inflateInternal(inflater, R.layout.dialog_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view without parent layout parameters.
    return ViewDataBinding.<DialogGuideBinding>inflateInternal(inflater, R.layout.dialog_guide, null, false, component);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated dialog_guide layout; the result is cast to this type.
    return (DialogGuideBinding)bind(component, view, R.layout.dialog_guide);
  }
}
