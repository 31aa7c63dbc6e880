package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class DialogImImageMoreBinding extends ViewDataBinding {
    @NonNull
    public static DialogImImageMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogImImageMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogImImageMoreBinding>inflateInternal(inflater, R.layout.dialog_im_image_more, root, attachToRoot, component);
    }
    @NonNull
    public static DialogImImageMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogImImageMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogImImageMoreBinding>inflateInternal(inflater, R.layout.dialog_im_image_more, null, false, component);
    }
    public static DialogImImageMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogImImageMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogImImageMoreBinding)bind(component, view, R.layout.dialog_im_image_more);
    }
    protected DialogImImageMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
