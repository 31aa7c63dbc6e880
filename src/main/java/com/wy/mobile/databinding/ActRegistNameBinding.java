/*
 * Typed handle on a layout with an EditText and a TextView, created by inflating
 * R.layout.act_regist_name or by binding a view already inflated from it. Each factory overload
 * leads into ViewDataBinding.inflateInternal or ViewDataBinding.bind, with
 * DataBindingUtil.getDefaultComponent() filled in when no component is passed. A concrete subclass
 * finds the views and passes them to the protected constructor, which keeps them in final fields.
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

public abstract class ActRegistNameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.TextView tvOk;
    @NonNull
    public static ActRegistNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root or root only lends its layout
        // params. Either way, the binding is returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActRegistNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActRegistNameBinding>inflateInternal(inflater, R.layout.act_regist_name, root, attachToRoot, component);
    }
    @NonNull
    public static ActRegistNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActRegistNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with no parent and attachToRoot false, so the caller adds the returned
        // root view itself.
        return ViewDataBinding.<ActRegistNameBinding>inflateInternal(inflater, R.layout.act_regist_name, null, false, component);
    }
    public static ActRegistNameBinding bind(@NonNull View view) {
        // Used when the layout was inflated elsewhere, so the binding only wraps existing views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActRegistNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActRegistNameBinding)bind(component, view, R.layout.act_regist_name);
    }
    protected ActRegistNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.EditText etName
        ,@NonNull android.widget.TextView tvOk
        ) {
        // The subclass passes 0 here, so the base class tracks no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.tvOk = tvOk;
    }
}
