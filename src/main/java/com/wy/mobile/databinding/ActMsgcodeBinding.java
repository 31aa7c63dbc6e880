/*
 * Base binding type for the act_msgcode layout. It holds final handles to two text views and a
 * ViewMsgCode2 and has no bindable variables. The static inflate and bind overloads hand the
 * default or a given component to ViewDataBinding, which inflates or finds the layout and returns
 * the binding. The constructor comes last and sets the three view fields.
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

public abstract class ActMsgcodeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMobile;
    @NonNull
    public final android.widget.TextView tvOk;
    @NonNull
    public final com.wy.mobile.widget.ViewMsgCode2 vMsgCode;
    @NonNull
    public static ActMsgcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActMsgcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates act_msgcode under root; attachToRoot decides whether the view is added to that
        // parent.
        return ViewDataBinding.<ActMsgcodeBinding>inflateInternal(inflater, R.layout.act_msgcode, root, attachToRoot, component);
    }
    @NonNull
    public static ActMsgcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActMsgcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false mean the caller attaches the returned root view.
        return ViewDataBinding.<ActMsgcodeBinding>inflateInternal(inflater, R.layout.act_msgcode, null, false, component);
    }
    public static ActMsgcodeBinding bind(@NonNull View view) {
        // Wraps an already-inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMsgcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class to build for the view.
        return (ActMsgcodeBinding)bind(component, view, R.layout.act_msgcode);
    }
    /**
     * The order tvMobile, tvOk, vMsgCode is what the subclass follows when it passes slots 1, 3
     * and 2.
     */
    protected ActMsgcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.TextView tvMobile
        ,@NonNull android.widget.TextView tvOk
        ,@NonNull com.wy.mobile.widget.ViewMsgCode2 vMsgCode
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMobile = tvMobile;
        this.tvOk = tvOk;
        this.vMsgCode = vMsgCode;
    }
}
