/*
 * Declares the typed view fields of the act_conversation_stranger layout and the static methods
 * that inflate or bind that layout into this type. Each plain overload fills in the default
 * component from DataBindingUtil and hands off to its deprecated Object-taking twin. That twin
 * calls inflateInternal or ViewDataBinding.bind with the layout id and casts the result. The
 * concrete subclass passes the six views to the constructor, which stores them in final fields.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.imui.conversation.UIConversationLayout;

public abstract class ActConversationStrangerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnIvLeft;

  @NonNull
  public final UIConversationLayout conversationLayout;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvImStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPadding;

  /**
   * Parameters follow field name order, not layout order, so a subclass must pass each view to the
   * matching slot; all six are stored as given.
   */
  protected ActConversationStrangerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnIvLeft, UIConversationLayout conversationLayout,
      View titleLine, TextView tvImStatus, TextView tvTitle, View vPadding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIvLeft = btnIvLeft;
    this.conversationLayout = conversationLayout;
    this.titleLine = titleLine;
    this.tvImStatus = tvImStatus;
    this.tvTitle = tvTitle;
    this.vPadding = vPadding;
  }

  @NonNull
  public static ActConversationStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   *             DataBindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static ActConversationStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_conversation_stranger into root when attachToRoot is true; otherwise root only
    // supplies layout parameters. The result is returned cast to this type.
    return ((ActConversationStrangerBinding)androidx.databinding.ViewDataBinding.<ActConversationStrangerBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_conversation_stranger, root, attachToRoot, component));
  }

  @NonNull
  public static ActConversationStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean,
   *             DataBindingComponent) directly.
   */
  @Deprecated
  @NonNull
  public static ActConversationStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout parameters.
    return ((ActConversationStrangerBinding)androidx.databinding.ViewDataBinding.<ActConversationStrangerBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_conversation_stranger, null, false, component));
  }

  public static ActConversationStrangerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActConversationStrangerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of act_conversation_stranger, because the result is cast to this
    // type.
    return (ActConversationStrangerBinding)bind(component, view, com.wy.mobile.R.layout.act_conversation_stranger);
  }
}
