/*
 * Binding for dialog_private_tip that keeps three views as public final fields (llOk, tvCancel and
 * an AlignTextView tip) and offers static factories to inflate the layout or bind an existing
 * tree. Overloads without a component use DataBindingUtil's default one and forward to the
 * deprecated overloads, which call ViewDataBinding with R.layout.dialog_private_tip.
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

public abstract class DialogPrivateTipBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView llOk;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final com.wy.mobile.widget.AlignTextView tvPrivateTip;
    @NonNull
    public static DialogPrivateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless DataBindingUtil.setDefaultComponent stored one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPrivateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params to the inflated view.
        return ViewDataBinding.<DialogPrivateTipBinding>inflateInternal(inflater, R.layout.dialog_private_tip, root, attachToRoot, component);
    }
    @NonNull
    public static DialogPrivateTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogPrivateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is detached.
        return ViewDataBinding.<DialogPrivateTipBinding>inflateInternal(inflater, R.layout.dialog_private_tip, null, false, component);
    }
    public static DialogPrivateTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogPrivateTipBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind yields the general binding type, so the result is cast.
        return (DialogPrivateTipBinding)bind(component, view, R.layout.dialog_private_tip);
    }
    /**
     * Receives llOk, tvCancel and tvPrivateTip in that order from the subclass; _localFieldCount
     * is the number of observed fields ViewDataBinding tracks.
     */
    protected DialogPrivateTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.TextView llOk
        ,@NonNull android.widget.TextView tvCancel
        ,@NonNull com.wy.mobile.widget.AlignTextView tvPrivateTip
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llOk = llOk;
        this.tvCancel = tvCancel;
        this.tvPrivateTip = tvPrivateTip;
    }
}
