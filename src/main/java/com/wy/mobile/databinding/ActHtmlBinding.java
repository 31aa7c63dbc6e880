/*
 * Declares the act_html binding with four typed views (a progress bar, toolbar, text view and web
 * view) plus static methods that inflate or bind that layout into this type. The non-deprecated
 * overloads supply DataBindingUtil's default component and defer to deprecated overloads that take
 * it as Object. Those overloads call inflateInternal or ViewDataBinding.bind with the act_html id
 * and cast the result to this type.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.widget.BaseToolBar;

public abstract class ActHtmlBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final BaseToolBar toolbar;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final WebView webView;

  /**
   * Parameters come in field name order (pbProgress, toolbar, tvJoin, webView), and the subclass
   * must match views to them.
   */
  protected ActHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbProgress, BaseToolBar toolbar, TextView tvJoin, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
    this.tvJoin = tvJoin;
    this.webView = webView;
  }

  @NonNull
  public static ActHtmlBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated root stays
    // unattached.
    return ((ActHtmlBinding)androidx.databinding.ViewDataBinding.<ActHtmlBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_html, root, attachToRoot, component));
  }

  @NonNull
  public static ActHtmlBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root view comes back with no parent.
    return ((ActHtmlBinding)androidx.databinding.ViewDataBinding.<ActHtmlBinding>inflateInternal(inflater, com.wy.mobile.R.layout.act_html, null, false, component));
  }

  public static ActHtmlBinding bind(@NonNull View view) {
    // Uses the default component; the view must already belong to act_html.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ActHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view is of this type.
    return (ActHtmlBinding)bind(component, view, com.wy.mobile.R.layout.act_html);
  }
}
