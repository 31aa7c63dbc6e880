/*
 * Typed access to a layout holding a password EditText, an ImageView and an OK TextView. It is
 * built either by inflating R.layout.act_regist_pwd or by wrapping a view already inflated from
 * it. All factory overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind, and
 * those taking no component use DataBindingUtil.getDefaultComponent(). The views reach the final
 * fields only through the protected constructor, which a concrete subclass calls after locating
 * them.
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

public abstract class ActRegistPwdBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etPwd;
    @NonNull
    public final android.widget.ImageView ivShow;
    @NonNull
    public final android.widget.TextView tvOk;
    @NonNull
    public static ActRegistPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new view is added to root. With false, root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActRegistPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActRegistPwdBinding>inflateInternal(inflater, R.layout.act_regist_pwd, root, attachToRoot, component);
    }
    @NonNull
    public static ActRegistPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActRegistPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: no parent and no attach, so placing the returned root is left to the
        // caller.
        return ViewDataBinding.<ActRegistPwdBinding>inflateInternal(inflater, R.layout.act_regist_pwd, null, false, component);
    }
    public static ActRegistPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActRegistPwdBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound against the act_regist_pwd layout id, and the result is cast to this
        // type.
        return (ActRegistPwdBinding)bind(component, view, R.layout.act_regist_pwd);
    }
    protected ActRegistPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.EditText etPwd
        ,@NonNull android.widget.ImageView ivShow
        ,@NonNull android.widget.TextView tvOk
        ) {
        // The subclass passes 0, so the base class sets up no observable-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPwd = etPwd;
        this.ivShow = ivShow;
        this.tvOk = tvOk;
    }
}
