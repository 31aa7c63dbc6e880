package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ItemSharDialogConversationBinding extends ViewDataBinding {
    @NonNull
    public static ItemSharDialogConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSharDialogConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSharDialogConversationBinding>inflateInternal(inflater, R.layout.item_shar_dialog_conversation, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSharDialogConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSharDialogConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSharDialogConversationBinding>inflateInternal(inflater, R.layout.item_shar_dialog_conversation, null, false, component);
    }
    public static ItemSharDialogConversationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSharDialogConversationBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSharDialogConversationBinding)bind(component, view, R.layout.item_shar_dialog_conversation);
    }
    protected ItemSharDialogConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
