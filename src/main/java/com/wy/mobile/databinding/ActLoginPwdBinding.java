/*
 * Provides the abstract binding for layout act_login_pwd. It exposes eight id'd views: two
 * EditTexts, a check ImageView, a BaseToolBar from the project's widget package and four
 * TextViews. The inflate and bind factories resolve to inflateInternal or bind with
 * R.layout.act_login_pwd. ActLoginPwdBindingImpl supplies the views to the protected constructor.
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
import com.wy.mobile.widget.BaseToolBar;

public abstract class ActLoginPwdBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once, in the constructor, from the subclass's bindings
     * array.
     */
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final ImageView ivCheck;
    /**
     * The toolbar is typed as the project's BaseToolBar, so the layout's toolbar view must be that
     * class for the subclass cast to succeed.
     */
    @NonNull
    public final BaseToolBar toolbar;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvXy;
    @NonNull
    public final TextView tvYs;
    @NonNull
    public static ActLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent through to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActLoginPwdBinding>inflateInternal(inflater, R.layout.act_login_pwd, root, attachToRoot, component);
    }
    @NonNull
    public static ActLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActLoginPwdBinding>inflateInternal(inflater, R.layout.act_login_pwd, null, false, component);
    }
    public static ActLoginPwdBinding bind(@NonNull View view) {
        // The view must be the root of an act_login_pwd layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActLoginPwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActLoginPwdBinding)bind(component, view, R.layout.act_login_pwd);
    }
    protected ActLoginPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull EditText etMobile
        ,@NonNull EditText etPwd
        ,@NonNull ImageView ivCheck
        ,@NonNull BaseToolBar toolbar
        ,@NonNull TextView tvLogin
        ,@NonNull TextView tvPhone
        ,@NonNull TextView tvXy
        ,@NonNull TextView tvYs
        ) {
        // The field assignments follow the super call. The parameter order is the contract that
        // ActLoginPwdBindingImpl's argument list must match.
        super(_bindingComponent, _root, _localFieldCount);
        this.etMobile = etMobile;
        this.etPwd = etPwd;
        this.ivCheck = ivCheck;
        this.toolbar = toolbar;
        this.tvLogin = tvLogin;
        this.tvPhone = tvPhone;
        this.tvXy = tvXy;
        this.tvYs = tvYs;
    }
}
