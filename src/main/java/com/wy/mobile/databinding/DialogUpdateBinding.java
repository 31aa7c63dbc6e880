/*
 * Exposes the five views of the dialog_update layout: two text buttons, a progress bar, a
 * description and a title. The constructor stores them as final fields. The inflate overloads
 * route to ViewDataBinding.inflateInternal with R.layout.dialog_update, passing either the
 * caller's component or DataBindingUtil.getDefaultComponent(). The bind overloads attach to a tree
 * that already exists. Callers work directly with these fields, since the layout binds no
 * variables.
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

public abstract class DialogUpdateBinding extends ViewDataBinding {
    /**
     * The close button; the implementation takes it from slot 5 of its bindings array.
     */
    @NonNull
    public final android.widget.TextView btnClose;
    @NonNull
    public final android.widget.TextView btnOk;
    /**
     * Holds the progress bar from slot 3; any code that shows progress must do so on this view
     * directly.
     */
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so this matches the four-argument form when no custom
        // component is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root still supplies layout params for the inflated tree when
        // it is not null.
        return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, component);
    }
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the result is a detached tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so no layout params come from a parent; the caller
        // attaches the view.
        return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
    }
    public static DialogUpdateBinding bind(@NonNull View view) {
        // This overload alone in this class has no @NonNull return annotation, but it delegates
        // the same way as the other bind methods.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a dialog_update tree, or the cast does not hold.
        return (DialogUpdateBinding)bind(component, view, R.layout.dialog_update);
    }
    /**
     * The parameters follow the field order, not the slot order. The implementation therefore
     * passes slots 5, 4, 3, 2, 1 in turn; btnClose gets slot 5 and tvTitle gets slot 1.
     */
    protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.TextView btnClose
        ,@NonNull android.widget.TextView btnOk
        ,@NonNull android.widget.ProgressBar pbProgress
        ,@NonNull android.widget.TextView tvDesc
        ,@NonNull android.widget.TextView tvTitle
        ) {
        // Sets up the base binding before the fields are assigned, so the views exist by the time
        // the subclass constructor body runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.pbProgress = pbProgress;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }
}
