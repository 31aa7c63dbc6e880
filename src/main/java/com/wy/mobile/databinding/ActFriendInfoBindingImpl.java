/*
 * Binds act_friend_info and pushes the portrait, show name and signature of the current
 * IMUserProfile into an ImageView and two TextViews. setItem sets flag 0x1 and schedules a rebind,
 * while invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, then
 * reads the profile and updates all three views when either bit is set.
 */
package com.wy.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActFriendInfoBindingImpl extends ActFriendInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only toolbar and ll_send need id lookup, at slots 4 and 5. Slots 0 to 3 are the root, the
     * header image and the two text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wy.mobile.R.id.toolbar, 4);
        sViewsWithIds.put(com.wy.mobile.R.id.ll_send, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActFriendInfoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActFriendInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.wy.mobile.widget.BaseToolBar) bindings[4]
            );
        // Clears the tag of each view pulled from bindings, starting with the header image held by
        // the parent.
        this.ivHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; the 0x3 mask in
            // executeBindings still treats this as a full refresh.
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
        // 1 is the id of the "item" variable
        if (1 == variableId) {
            setItem((com.wy.sdk.bean.IMUserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.wy.sdk.bean.IMUserProfile Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that property 1 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags in one locked step, so a setItem that arrives afterwards
            // sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemPortrait = null;
        com.wy.sdk.bean.IMUserProfile item = mItem;
        java.lang.String itemSignature = null;
        java.lang.String itemShowName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three strings stay null and are still pushed. For example,
                // setItem(null) sets both texts to null and passes null to loadHeadRoundImg.
                if (item != null) {
                    // read item.portrait
                    itemPortrait = item.getPortrait();
                    // read item.signature
                    itemSignature = item.getSignature();
                    // read item.showName
                    itemShowName = item.getShowName();
                }
        }
        // Example: flags 0x1 after setItem give 0x1 & 0x3 = 1, so the header image and both text
        // views are updated; flags 0 skip this block.
        if ((dirtyFlags & 0x3L) != 0) {

            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.ivHeader, itemPortrait);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemShowName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSignature);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
