/*
 * Gives typed access to a layout holding a progress bar, a toolbar, a text view and a WebView. It
 * creates the binding either by inflating R.layout.act_private_tip or by binding a view already
 * inflated from it. Every public factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them to the
 * protected constructor, so the four final fields stay fixed for the life of the binding.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ActPrivateTipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final com.wy.mobile.widget.BaseToolBar toolbar;
    @NonNull
    public final android.widget.TextView tvOk;
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public static ActPrivateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the new view is not added
        // to it, following the usual LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActPrivateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActPrivateTipBinding>inflateInternal(inflater, R.layout.act_private_tip, root, attachToRoot, component);
    }
    @NonNull
    public static ActPrivateTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActPrivateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached and the caller must add it to a
        // view hierarchy.
        return ViewDataBinding.<ActPrivateTipBinding>inflateInternal(inflater, R.layout.act_private_tip, null, false, component);
    }
    public static ActPrivateTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActPrivateTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound against the act_private_tip layout id, so it should come from that
        // layout for this cast to match.
        return (ActPrivateTipBinding)bind(component, view, R.layout.act_private_tip);
    }
    protected ActPrivateTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.ProgressBar pbProgress
        ,@NonNull com.wy.mobile.widget.BaseToolBar toolbar
        ,@NonNull android.widget.TextView tvOk
        ,@NonNull android.webkit.WebView webView
        ) {
        // _localFieldCount is how many observable fields the base class tracks. The subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.pbProgress = pbProgress;
        this.toolbar = toolbar;
        this.tvOk = tvOk;
        this.webView = webView;
    }
}
