/*
 * Binds one contact entry to a two-view row whose only data-driven part is an image showing the
 * friend's portrait. setItem marks bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4.
 * executeBindings reloads the portrait when either bit is present, which is what mask 0x5 tests.
 * No observable fields are tracked, so changes inside the same item appear only after the item is
 * set again or the binding is invalidated.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemFriend2CheckBindingImpl extends ListItemFriend2CheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ListItemFriend2CheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views are mapped: the root layout at index 0 and the image at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemFriend2CheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts dirty so the portrait loader runs once even if no item is ever set; in that case
        // it receives a null portrait.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside mask 0x5, so a full refresh reloads the portrait just as a
                // new item does.
                mDirtyFlags = 0x4L;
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
        // Same id mapping as the other row bindings: 1 is the item, 2 the position, and any other
        // id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.wy.mobile.zbean.BeanContactsInfo) variable);
        }
        else if (2 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.wy.mobile.zbean.BeanContactsInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value; the layout reads no position, so nothing is marked dirty.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no slots registered there is no field to react to, so every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so a setItem that arrives during binding triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wy.mobile.zbean.BeanContactsInfo item = mItem;
        java.lang.String itemFriendPortrait = null;
        com.wy.sdk.bean.IMUserProfile itemFriend = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // Either a null item or a null friend leaves the portrait null.
                if (item != null) {
                    // read item.friend
                    itemFriend = item.getFriend();
                }


                if (itemFriend != null) {
                    // read item.friend.portrait
                    itemFriendPortrait = itemFriend.getPortrait();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView1, itemFriendPortrait);
        }
    }
}
