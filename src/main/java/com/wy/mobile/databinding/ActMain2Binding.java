/*
 * Provides the abstract binding for layout act_main2. It exposes ten id'd views: a FrameLayout
 * container, a LinearLayout, a tip and a retry TextView, three tab TextViews, a status TextView
 * and two unread-count TextViews. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.act_main2. A subclass supplies the ten
 * views to the protected constructor.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ActMain2Binding extends ViewDataBinding {
    /**
     * Each view field is final, NonNull and assigned exactly once in the constructor, so callers
     * can read the fields directly after inflation.
     */
    @NonNull
    public final FrameLayout flBox;
    @NonNull
    public final LinearLayout llAsync;
    @NonNull
    public final TextView tvAsyncTip;
    @NonNull
    public final TextView tvAsyncTry;
    @NonNull
    public final TextView tvConversation;
    @NonNull
    public final TextView tvDiscover;
    @NonNull
    public final TextView tvImStatus;
    @NonNull
    public final TextView tvMe;
    @NonNull
    public final TextView tvUnreadNum;
    @NonNull
    public final TextView tvUnreadNum2;
    @NonNull
    public static ActMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent. With attachToRoot true, the result is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActMain2Binding>inflateInternal(inflater, R.layout.act_main2, root, attachToRoot, component);
    }
    @NonNull
    public static ActMain2Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActMain2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActMain2Binding>inflateInternal(inflater, R.layout.act_main2, null, false, component);
    }
    public static ActMain2Binding bind(@NonNull View view) {
        // Delegates with the default component. The view must be the root of an act_main2 layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActMain2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the library resolves R.layout.act_main2 to a subclass of this
        // type.
        return (ActMain2Binding)bind(component, view, R.layout.act_main2);
    }
    protected ActMain2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull FrameLayout flBox
        ,@NonNull LinearLayout llAsync
        ,@NonNull TextView tvAsyncTip
        ,@NonNull TextView tvAsyncTry
        ,@NonNull TextView tvConversation
        ,@NonNull TextView tvDiscover
        ,@NonNull TextView tvImStatus
        ,@NonNull TextView tvMe
        ,@NonNull TextView tvUnreadNum
        ,@NonNull TextView tvUnreadNum2
        ) {
        // The super call comes before the field assignments. The ten parameters must be passed in
        // this exact order, because eight of them share the TextView type and would swap without a
        // compile error.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBox = flBox;
        this.llAsync = llAsync;
        this.tvAsyncTip = tvAsyncTip;
        this.tvAsyncTry = tvAsyncTry;
        this.tvConversation = tvConversation;
        this.tvDiscover = tvDiscover;
        this.tvImStatus = tvImStatus;
        this.tvMe = tvMe;
        this.tvUnreadNum = tvUnreadNum;
        this.tvUnreadNum2 = tvUnreadNum2;
    }
}
