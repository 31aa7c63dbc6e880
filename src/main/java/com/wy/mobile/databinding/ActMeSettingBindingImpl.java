/*
 * Binds the act_me_setting layout and writes three IMUserProfile fields into it: the portrait goes
 * to the header image, and the user name and signature go to two text views. The constructor maps
 * 31 views into slots, passes them to ActMeSettingBinding and calls invalidateAll. setItem or
 * setVariable with id 1 stores the profile and sets dirty bit 0x1L, while invalidateAll sets bit
 * 0x2L. executeBindings runs when either bit is set; it clears the flags under the lock, then
 * reads the profile and pushes the three values to the views.
 */
package com.wy.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActMeSettingBindingImpl extends ActMeSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are missing from this map; they hold ivHeader, tvName and tvDesc, whose
        // tags the constructor clears.
        sViewsWithIds.put(com.wy.mobile.R.id.ll_header_img, 4);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_name, 5);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_desc, 6);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_sex, 7);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_city, 8);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_mobile, 9);
        sViewsWithIds.put(com.wy.mobile.R.id.tv_mobile, 10);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_pwd, 11);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_black_list, 12);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_notice, 13);
        sViewsWithIds.put(com.wy.mobile.R.id.iv_notice, 14);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_vibrate, 15);
        sViewsWithIds.put(com.wy.mobile.R.id.iv_vibrate, 16);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_dark, 17);
        sViewsWithIds.put(com.wy.mobile.R.id.iv_dark, 18);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_qun_xiang, 19);
        sViewsWithIds.put(com.wy.mobile.R.id.iv_qun_xiang, 20);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_lunge, 21);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_storage, 22);
        sViewsWithIds.put(com.wy.mobile.R.id.tv_storage, 23);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_plan, 24);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_version, 25);
        sViewsWithIds.put(com.wy.mobile.R.id.tv_version, 26);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_about, 27);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_yszc, 28);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_cancellation, 29);
        sViewsWithIds.put(com.wy.mobile.R.id.tv_logout, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActMeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 31 is the root plus thirty views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private ActMeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order; for example, ivDark comes first from
        // slot 18, and ivHeader second from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the tags on the three bound views and the root once they have been located.
        this.ivHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2L marks a full rebind and is separate from the item bit 0x1L, so the 0x3L
                // mask in executeBindings catches both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the item property, the same id passed to notifyPropertyChanged; any other id
        // returns false and stores nothing.
        if (1 == variableId) {
            setItem((com.wy.sdk.bean.IMUserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.wy.sdk.bean.IMUserProfile Item) {
        // The field is written before the flag is set, so the next executeBindings sees the new
        // profile.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that property 1 changed.
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than updating the views at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset together, so a setItem that arrives later
            // schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPortrait = null;
        // Copying mItem once means all three getters read the same profile.
        com.wy.sdk.bean.IMUserProfile item = mItem;
        java.lang.String itemSignature = null;
        java.lang.String itemUserName = null;

        // For example, after setItem the flags are 0x1, 0x1 & 0x3 is 1, and the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all three strings null, so the image and both text views
                // receive null.
                if (item != null) {
                    // read item.portrait
                    itemPortrait = item.getPortrait();
                    // read item.signature
                    itemSignature = item.getSignature();
                    // read item.userName
                    itemUserName = item.getUserName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.ivHeader, itemPortrait);
            // The text views receive the signature and user name only inside this dirty check.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, itemSignature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemUserName);
        }
    }

    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
