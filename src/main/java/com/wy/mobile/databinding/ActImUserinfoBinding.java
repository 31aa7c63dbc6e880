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

public abstract class ActImUserinfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHeader;
    @NonNull
    public final android.widget.ImageView ivMute;
    @NonNull
    public final android.widget.ImageView ivShield;
    @NonNull
    public final android.widget.LinearLayout llChat;
    @NonNull
    public final android.widget.LinearLayout llClearMsg;
    @NonNull
    public final android.widget.LinearLayout llMute;
    @NonNull
    public final android.widget.FrameLayout llNoteName;
    @NonNull
    public final android.widget.LinearLayout llReport;
    @NonNull
    public final android.widget.LinearLayout llSendUserCard;
    @NonNull
    public final android.widget.FrameLayout llShield;
    @NonNull
    public final com.wy.mobile.widget.BaseToolBar toolbar;
    @NonNull
    public final android.widget.LinearLayout tvAdd;
    @NonNull
    public final android.widget.TextView tvChatHint;
    @NonNull
    public final android.widget.LinearLayout tvDel;
    @NonNull
    public final android.widget.TextView tvNoteName;
    @NonNull
    public final android.widget.TextView tvQm;
    @NonNull
    public final android.widget.TextView tvUsername;

    @Bindable
    protected com.wy.sdk.bean.IMUserProfile mItem;

    @Bindable
    protected java.lang.Integer mShield;

    public static ActImUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActImUserinfoBinding>inflateInternal(inflater, R.layout.act_im_userinfo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActImUserinfoBinding bind(@NonNull View view) {
        return (ActImUserinfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.act_im_userinfo);
    }
    protected ActImUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull android.widget.ImageView ivHeader
        ,@NonNull android.widget.ImageView ivMute
        ,@NonNull android.widget.ImageView ivShield
        ,@NonNull android.widget.LinearLayout llChat
        ,@NonNull android.widget.LinearLayout llClearMsg
        ,@NonNull android.widget.LinearLayout llMute
        ,@NonNull android.widget.FrameLayout llNoteName
        ,@NonNull android.widget.LinearLayout llReport
        ,@NonNull android.widget.LinearLayout llSendUserCard
        ,@NonNull android.widget.FrameLayout llShield
        ,@NonNull com.wy.mobile.widget.BaseToolBar toolbar
        ,@NonNull android.widget.LinearLayout tvAdd
        ,@NonNull android.widget.TextView tvChatHint
        ,@NonNull android.widget.LinearLayout tvDel
        ,@NonNull android.widget.TextView tvNoteName
        ,@NonNull android.widget.TextView tvQm
        ,@NonNull android.widget.TextView tvUsername
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeader = ivHeader;
        this.ivMute = ivMute;
        this.ivShield = ivShield;
        this.llChat = llChat;
        this.llClearMsg = llClearMsg;
        this.llMute = llMute;
        this.llNoteName = llNoteName;
        this.llReport = llReport;
        this.llSendUserCard = llSendUserCard;
        this.llShield = llShield;
        this.toolbar = toolbar;
        this.tvAdd = tvAdd;
        this.tvChatHint = tvChatHint;
        this.tvDel = tvDel;
        this.tvNoteName = tvNoteName;
        this.tvQm = tvQm;
        this.tvUsername = tvUsername;
    }

    public abstract void setItem(@Nullable com.wy.sdk.bean.IMUserProfile item);

    @Nullable
    public com.wy.sdk.bean.IMUserProfile getItem() {
        return mItem;
    }

    public abstract void setShield(@Nullable java.lang.Integer shield);

    @Nullable
    public java.lang.Integer getShield() {
        return mShield;
    }
}
