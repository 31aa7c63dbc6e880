/*
 * Binds a BeanContactsInfo to a row of three views: the root LinearLayout, an ImageView and a
 * TextView. setItem, or setVariable with id 1, stores the item, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2 instead. executeBindings takes and clears the flags under
 * the lock. If either bit is set, it reads the item's name and its friend's portrait and hands
 * them to loadHeadRoundImg and html in ToolsBandingKt.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSearchUserBindingImpl extends ItemSearchUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSearchUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are collected, indexed 0 to 2, and cast in the private constructor; these
        // casts fail if the layout changes the type or order of those views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSearchUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // On the first pass the item is still null, so both views are bound with a null
                // portrait and a null name.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns this binding has no such variable; a
        // value that is not a BeanContactsInfo throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((com.wy.mobile.zbean.BeanContactsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.wy.mobile.zbean.BeanContactsInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the item.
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
            mDirtyFlags = 0;
        }
        com.wy.mobile.zbean.BeanContactsInfo item = mItem;
        java.lang.String itemName = null;
        com.wy.sdk.bean.IMUserProfile itemFriend = null;
        java.lang.String itemFriendPortrait = null;

        // Mask 0x3 covers both flags. After setItem the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so both views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.friend
                    itemFriend = item.getFriend();
                }


                // A null item or a null friend leaves the portrait null, and the image loader is
                // still called with null rather than skipped.
                if (itemFriend != null) {
                    // read item.friend.portrait
                    itemFriendPortrait = itemFriend.getPortrait();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView1, itemFriendPortrait);
            com.wy.mobile.common.ToolsBandingKt.html(this.mboundView2, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
