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

public abstract class ListItemFriend2Binding extends ViewDataBinding {

    @Bindable
    protected com.wy.mobile.zbean.BeanContactsInfo mItem;

    @Bindable
    protected java.lang.Integer mPosition;

    public static ListItemFriend2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemFriend2Binding>inflateInternal(inflater, R.layout.list_item_friend2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ListItemFriend2Binding bind(@NonNull View view) {
        return (ListItemFriend2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_friend2);
    }
    protected ListItemFriend2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable com.wy.mobile.zbean.BeanContactsInfo item);

    @Nullable
    public com.wy.mobile.zbean.BeanContactsInfo getItem() {
        return mItem;
    }

    public abstract void setPosition(@Nullable java.lang.Integer position);

    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
}
