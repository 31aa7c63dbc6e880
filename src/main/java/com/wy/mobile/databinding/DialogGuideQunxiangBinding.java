package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class DialogGuideQunxiangBinding extends ViewDataBinding {
    @NonNull
    public static DialogGuideQunxiangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGuideQunxiangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogGuideQunxiangBinding>inflateInternal(inflater, R.layout.dialog_guide_qunxiang, root, attachToRoot, component);
    }
    @NonNull
    public static DialogGuideQunxiangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogGuideQunxiangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogGuideQunxiangBinding>inflateInternal(inflater, R.layout.dialog_guide_qunxiang, null, false, component);
    }
    public static DialogGuideQunxiangBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogGuideQunxiangBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogGuideQunxiangBinding)bind(component, view, R.layout.dialog_guide_qunxiang);
    }
    protected DialogGuideQunxiangBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
