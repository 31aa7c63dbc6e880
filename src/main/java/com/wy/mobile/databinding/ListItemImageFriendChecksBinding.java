/*
 * Binds one row of the list_item_image_friend_checks layout to three bindable values: a contact
 * item, a position and a DialogIMImageFriend presenter. Each setter is abstract, so the concrete
 * subclass decides how an assignment marks views for rebinding, while each getter returns the
 * stored field. The static factories either inflate the layout or attach to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component on
 * to the overloads that take one.
 */
package com.wy.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public abstract class ListItemImageFriendChecksBinding extends ViewDataBinding {
    @Bindable
    protected com.wy.mobile.zbean.BeanContactsInfo mItem;
    @Bindable
    protected java.lang.Integer mPosition;
    @Bindable
    protected com.wy.mobile.app.im.view.DialogIMImageFriend mPresenter;

    protected ListItemImageFriendChecksBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setItem(@Nullable com.wy.mobile.zbean.BeanContactsInfo Item);
    @Nullable
    public com.wy.mobile.zbean.BeanContactsInfo getItem() {
        return mItem;
    }
    /**
     * This stores the position; a subclass can choose whether setting it refreshes any view.
     */
    public abstract void setPosition(@Nullable java.lang.Integer Position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
    public abstract void setPresenter(@Nullable com.wy.mobile.app.im.view.DialogIMImageFriend Presenter);
    @Nullable
    public com.wy.mobile.app.im.view.DialogIMImageFriend getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ListItemImageFriendChecksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated row is added to root; otherwise root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemImageFriendChecksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemImageFriendChecksBinding>inflateInternal(inflater, R.layout.list_item_image_friend_checks, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemImageFriendChecksBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemImageFriendChecksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false inflates the row on its own, so it has no parent layout
        // parameters until something adds it.
        return ViewDataBinding.<ListItemImageFriendChecksBinding>inflateInternal(inflater, R.layout.list_item_image_friend_checks, null, false, component);
    }
    /**
     * Use this for a view already inflated from list_item_image_friend_checks, such as a recycled
     * row view.
     */
    public static ListItemImageFriendChecksBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemImageFriendChecksBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from this layout, because the lookup is
        // keyed by that layout id.
        return (ListItemImageFriendChecksBinding)bind(component, view, R.layout.list_item_image_friend_checks);
    }
}
