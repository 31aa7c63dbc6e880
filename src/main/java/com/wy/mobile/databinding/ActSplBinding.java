/*
 * Abstract binding for the act_spl layout that exposes its tvVersion view and offers static
 * factories. The inflate overloads hand R.layout.act_spl to the library's inflateInternal, either
 * under a given parent or detached. The bind overloads wrap a view that has already been inflated.
 * Overloads without a component fill it in from DataBindingUtil.getDefaultComponent().
 * ActSplBindingImpl supplies the view through the protected constructor.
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

public abstract class ActSplBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvVersion;
    @NonNull
    public static ActSplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActSplBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root is
        // only used to resolve the new view's layout parameters.
        return ViewDataBinding.<ActSplBinding>inflateInternal(inflater, R.layout.act_spl, root, attachToRoot, component);
    }
    @NonNull
    public static ActSplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActSplBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached view whose root layout_*
        // attributes are not resolved against any parent.
        return ViewDataBinding.<ActSplBinding>inflateInternal(inflater, R.layout.act_spl, null, false, component);
    }
    public static ActSplBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActSplBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind returns a plain ViewDataBinding, so the cast narrows it to this
        // layout's type.
        return (ActSplBinding)bind(component, view, R.layout.act_spl);
    }
    protected ActSplBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.TextView tvVersion
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvVersion = tvVersion;
    }
}
