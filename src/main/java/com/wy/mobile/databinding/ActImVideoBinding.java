/*
 * Provides the abstract binding type for layout act_im_video, along with static factories to
 * inflate or attach it. Every inflate overload ends in ViewDataBinding.inflateInternal, and every
 * bind overload ends in ViewDataBinding.bind, both with R.layout.act_im_video. No view fields are
 * declared, and the concrete class ActImVideoBindingImpl extends this type.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ActImVideoBinding extends ViewDataBinding {
    @NonNull
    public static ActImVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActImVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActImVideoBinding>inflateInternal(inflater, R.layout.act_im_video, root, attachToRoot, component);
    }
    @NonNull
    public static ActImVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToRoot false, so the inflated view is returned
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActImVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActImVideoBinding>inflateInternal(inflater, R.layout.act_im_video, null, false, component);
    }
    public static ActImVideoBinding bind(@NonNull View view) {
        // The view must be the root of an act_im_video layout for the cast in the overload below
        // to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActImVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActImVideoBinding)bind(component, view, R.layout.act_im_video);
    }
    protected ActImVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The local field count is the number of observable fields the subclass watches;
        // ActImVideoBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
