package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ActMeEditnAmeBinding extends ViewDataBinding {
    @NonNull
    public static ActMeEditnAmeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActMeEditnAmeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActMeEditnAmeBinding>inflateInternal(inflater, R.layout.act_me_editn_ame, root, attachToRoot, component);
    }
    @NonNull
    public static ActMeEditnAmeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActMeEditnAmeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActMeEditnAmeBinding>inflateInternal(inflater, R.layout.act_me_editn_ame, null, false, component);
    }
    public static ActMeEditnAmeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMeEditnAmeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActMeEditnAmeBinding)bind(component, view, R.layout.act_me_editn_ame);
    }
    protected ActMeEditnAmeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
