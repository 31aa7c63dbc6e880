package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ItemImMessageTransmitFriendBinding extends ViewDataBinding {
    @NonNull
    public static ItemImMessageTransmitFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemImMessageTransmitFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemImMessageTransmitFriendBinding>inflateInternal(inflater, R.layout.item_im_message_transmit_friend, root, attachToRoot, component);
    }
    @NonNull
    public static ItemImMessageTransmitFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemImMessageTransmitFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemImMessageTransmitFriendBinding>inflateInternal(inflater, R.layout.item_im_message_transmit_friend, null, false, component);
    }
    public static ItemImMessageTransmitFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemImMessageTransmitFriendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemImMessageTransmitFriendBinding)bind(component, view, R.layout.item_im_message_transmit_friend);
    }
    protected ItemImMessageTransmitFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
