package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ActMeEditSignatureBinding extends ViewDataBinding {
    @NonNull
    public static ActMeEditSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActMeEditSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActMeEditSignatureBinding>inflateInternal(inflater, R.layout.act_me_edit_signature, root, attachToRoot, component);
    }
    @NonNull
    public static ActMeEditSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActMeEditSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActMeEditSignatureBinding>inflateInternal(inflater, R.layout.act_me_edit_signature, null, false, component);
    }
    public static ActMeEditSignatureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMeEditSignatureBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActMeEditSignatureBinding)bind(component, view, R.layout.act_me_edit_signature);
    }
    protected ActMeEditSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
