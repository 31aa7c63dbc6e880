/*
 * Base binding for the list_item_image_friend layout, holding the nullable contact item and
 * position as bindable fields, with static inflate and bind factories for that layout. The setters
 * are abstract, so how a new item marks views for rebinding is left to the implementing subclass.
 * Each factory without a component forwards DataBindingUtil's default component to its
 * counterpart.
 */
package com.wy.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ListItemImageFriendBinding extends ViewDataBinding {

    @Bindable
    protected Integer mPosition;
    @Bindable
    protected com.wy.mobile.zbean.BeanContactsInfo mItem;
    protected ListItemImageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setPosition(@Nullable Integer Position);
    public abstract void setItem(@Nullable com.wy.mobile.zbean.BeanContactsInfo Item);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    @Nullable
    public com.wy.mobile.zbean.BeanContactsInfo getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemImageFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemImageFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the view is
        // returned unattached.
        return ViewDataBinding.<ListItemImageFriendBinding>inflateInternal(inflater, R.layout.list_item_image_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemImageFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemImageFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent, so no container layout parameters apply.
        return ViewDataBinding.<ListItemImageFriendBinding>inflateInternal(inflater, R.layout.list_item_image_friend, null, false, bindingComponent);
    }
    public static ListItemImageFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemImageFriendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reuses a view already inflated from list_item_image_friend; the cast assumes that
        // layout.
        return (ListItemImageFriendBinding)bind(bindingComponent, view, R.layout.list_item_image_friend);
    }
}
