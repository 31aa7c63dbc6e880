package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class DialogCloseQunxiangTipBinding extends ViewDataBinding {
    @NonNull
    public static DialogCloseQunxiangTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCloseQunxiangTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCloseQunxiangTipBinding>inflateInternal(inflater, R.layout.dialog_close_qunxiang_tip, root, attachToRoot, component);
    }
    @NonNull
    public static DialogCloseQunxiangTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCloseQunxiangTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogCloseQunxiangTipBinding>inflateInternal(inflater, R.layout.dialog_close_qunxiang_tip, null, false, component);
    }
    public static DialogCloseQunxiangTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCloseQunxiangTipBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCloseQunxiangTipBinding)bind(component, view, R.layout.dialog_close_qunxiang_tip);
    }
    protected DialogCloseQunxiangTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
