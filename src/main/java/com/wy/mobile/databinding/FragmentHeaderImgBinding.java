package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class FragmentHeaderImgBinding extends ViewDataBinding {
    @NonNull
    public static FragmentHeaderImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHeaderImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHeaderImgBinding>inflateInternal(inflater, R.layout.fragment_header_img, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHeaderImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHeaderImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHeaderImgBinding>inflateInternal(inflater, R.layout.fragment_header_img, null, false, component);
    }
    public static FragmentHeaderImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHeaderImgBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHeaderImgBinding)bind(component, view, R.layout.fragment_header_img);
    }
    protected FragmentHeaderImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
