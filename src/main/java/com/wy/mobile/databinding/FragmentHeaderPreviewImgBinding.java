package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class FragmentHeaderPreviewImgBinding extends ViewDataBinding {
    @NonNull
    public static FragmentHeaderPreviewImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHeaderPreviewImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHeaderPreviewImgBinding>inflateInternal(inflater, R.layout.fragment_header_preview_img, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHeaderPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHeaderPreviewImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHeaderPreviewImgBinding>inflateInternal(inflater, R.layout.fragment_header_preview_img, null, false, component);
    }
    public static FragmentHeaderPreviewImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHeaderPreviewImgBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHeaderPreviewImgBinding)bind(component, view, R.layout.fragment_header_preview_img);
    }
    protected FragmentHeaderPreviewImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
