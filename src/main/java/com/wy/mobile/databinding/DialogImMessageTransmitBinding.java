package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class DialogImMessageTransmitBinding extends ViewDataBinding {
    @NonNull
    public static DialogImMessageTransmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogImMessageTransmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogImMessageTransmitBinding>inflateInternal(inflater, R.layout.dialog_im_message_transmit, root, attachToRoot, component);
    }
    @NonNull
    public static DialogImMessageTransmitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogImMessageTransmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogImMessageTransmitBinding>inflateInternal(inflater, R.layout.dialog_im_message_transmit, null, false, component);
    }
    public static DialogImMessageTransmitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogImMessageTransmitBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogImMessageTransmitBinding)bind(component, view, R.layout.dialog_im_message_transmit);
    }
    protected DialogImMessageTransmitBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
