/*
 * Provides the abstract binding for layout act_login_phone. It exposes the six views that the
 * layout gives ids: a mobile EditText, a check ImageView and four TextViews. The static inflate
 * and bind overloads all resolve to inflateInternal or bind with R.layout.act_login_phone.
 * ActLoginPhoneBindingImpl calls the protected constructor with views cast from its bindings
 * array.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ActLoginPhoneBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor. It is marked NonNull because
     * the subclass takes it from a fixed slot of the inflated layout.
     */
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvPwd;
    @NonNull
    public final TextView tvSendCode;
    @NonNull
    public final TextView tvXy;
    @NonNull
    public final TextView tvYs;
    @NonNull
    public static ActLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent. With attachToRoot true, the view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActLoginPhoneBinding>inflateInternal(inflater, R.layout.act_login_phone, root, attachToRoot, component);
    }
    @NonNull
    public static ActLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, which keeps the result detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActLoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActLoginPhoneBinding>inflateInternal(inflater, R.layout.act_login_phone, null, false, component);
    }
    public static ActLoginPhoneBinding bind(@NonNull View view) {
        // The view passed here must be the root of an act_login_phone layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActLoginPhoneBinding)bind(component, view, R.layout.act_login_phone);
    }
    protected ActLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull EditText etMobile
        ,@NonNull ImageView ivCheck
        ,@NonNull TextView tvPwd
        ,@NonNull TextView tvSendCode
        ,@NonNull TextView tvXy
        ,@NonNull TextView tvYs
        ) {
        // The superclass is set up first, then the fields. Callers must pass the views in this
        // parameter order, because all six widgets of a shared type would otherwise swap silently.
        super(_bindingComponent, _root, _localFieldCount);
        this.etMobile = etMobile;
        this.ivCheck = ivCheck;
        this.tvPwd = tvPwd;
        this.tvSendCode = tvSendCode;
        this.tvXy = tvXy;
        this.tvYs = tvYs;
    }
}
