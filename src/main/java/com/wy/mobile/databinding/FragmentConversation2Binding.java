/*
 * Gives typed access to the three views of the fragment_conversation2 layout: a
 * UIConversationLayout, a LinearLayout header and a MoreHeadLayout. All three are stored once by
 * the constructor. Every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_conversation2, and every bind path ends in ViewDataBinding.bind with that id.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.wy.imui.conversation.UIConversationLayout;
import com.wy.mobile.R;
import com.wy.mobile.widget.MoreHeadLayout;

public abstract class FragmentConversation2Binding extends ViewDataBinding {
  /**
   * Taken from slot 2 of the implementation's bindings array.
   */
  @NonNull
  public final UIConversationLayout conversationLayout;

  /**
   * Taken from slot 1.
   */
  @NonNull
  public final LinearLayout headLayout;

  /**
   * The root of the layout itself, slot 0, so it is also the view returned by getRoot.
   */
  @NonNull
  public final MoreHeadLayout moreLayout;

  /**
   * The parameters are in field order; the implementation passes slots 2, 1 and 0.
   */
  protected FragmentConversation2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      UIConversationLayout conversationLayout, LinearLayout headLayout, MoreHeadLayout moreLayout) {
    // Sets up the base binding before the three fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationLayout = conversationLayout;
    this.headLayout = headLayout;
    this.moreLayout = moreLayout;
  }

  @NonNull
  public static FragmentConversation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree with no parent layout params.
    return ViewDataBinding.<FragmentConversation2Binding>inflateInternal(inflater, R.layout.fragment_conversation2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConversation2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree is never attached here.
    return ViewDataBinding.<FragmentConversation2Binding>inflateInternal(inflater, R.layout.fragment_conversation2, null, false, component);
  }

  @NonNull
  public static FragmentConversation2Binding bind(@NonNull View view) {
    // Wraps an existing fragment_conversation2 root instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversation2Binding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout for the cast to hold.
    return (FragmentConversation2Binding)bind(component, view, R.layout.fragment_conversation2);
  }
}
