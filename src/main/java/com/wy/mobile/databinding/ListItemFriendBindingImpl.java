/*
 * Binds one contact entry to a six-view row: a key label inside a block shown only for type 1, and
 * a portrait and display name inside a block shown only for type 0. setItem sets bit 0x1 and
 * invalidateAll sets bit 0x4. executeBindings snapshots the bits and, when either one is in mask
 * 0x5, reads the item once and pushes visibility, text and portrait together. No observable is
 * registered, so only a new item or an invalidation refreshes the row.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemFriendBindingImpl extends ListItemFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows them, so hasPendingBindings
     * reports true from creation until the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ListItemFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six tagged views are mapped by index, and the casts in the private constructor depend on
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots are reserved, so onFieldChange never has a registered observable to
        // handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pass sets visibility even without an item; with none, the type
        // defaults to 0 and the type-0 block shows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in mask 0x5, so this bit alone drives every view update.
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
        // Id 1 routes to setItem and 2 to setPosition, and any other id returns false; a value of
        // the wrong type throws ClassCastException on the cast.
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
            // The bit is set before notifying and requesting a rebind, so the pending pass sees
            // the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Stores only; no view reads the position, so no rebind follows.
        this.mPosition = Position;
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
            // Snapshot and clear under the lock; bits set by another thread during the pass start
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wy.mobile.zbean.BeanContactsInfo item = mItem;
        java.lang.String itemFriendPortrait = null;
        java.lang.String itemFriendShowName = null;
        int itemTypeInt10 = 0;
        int itemTypeInt1ViewVISIBLEViewGONE = 0;
        java.lang.String itemKey = null;
        com.wy.sdk.bean.IMUserProfile itemFriend = null;
        boolean itemTypeInt1 = false;
        int itemType = 0;
        boolean itemTypeInt0 = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item keeps itemType at 0 and all strings null.
                if (item != null) {
                    // read item.friend
                    itemFriend = item.getFriend();
                    // read item.key
                    itemKey = item.getKey();
                    // read item.type
                    itemType = item.getType();
                }


                // An item with a null friend still shows its key and type blocks but leaves the
                // name and portrait null.
                if (itemFriend != null) {
                    // read item.friend.showName
                    itemFriendShowName = itemFriend.getShowName();
                    // read item.friend.portrait
                    itemFriendPortrait = itemFriend.getPortrait();
                }


                    // read item.type == 1
                    itemTypeInt1 = (itemType) == (1);
                    // read item.type == 0
                    itemTypeInt0 = (itemType) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemTypeInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemTypeInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Example: type 1 gives VISIBLE for mboundView1 and GONE for mboundView3, type 0
                // the reverse, and any other value such as 3 hides both.
                if(itemTypeInt1) {
                    itemTypeInt1ViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    itemTypeInt1ViewVISIBLEViewGONE = android.view.View.GONE;
                }
                if(itemTypeInt0) {
                    itemTypeInt10 = android.view.View.VISIBLE;
                } else {
                    itemTypeInt10 = android.view.View.GONE;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(itemTypeInt1ViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // repeated passes with the same item cause no text reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemKey);
            this.mboundView3.setVisibility(itemTypeInt10);
            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView4, itemFriendPortrait);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemFriendShowName);
        }
    }
}
