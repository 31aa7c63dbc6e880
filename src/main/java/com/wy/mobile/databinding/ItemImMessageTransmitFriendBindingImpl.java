/*
 * Binds a row that shows an avatar image, a name rendered through the html helper, and a pair of
 * views whose visibility depends on the item's state. setItem and observed item changes set dirty
 * bits, and executeBindings snapshots and clears them. Any change recomputes the state-based
 * visibility, but face and name are reloaded only when the item itself was replaced or everything
 * was invalidated. There is a single variable, so observation uses local field slot 0.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemImMessageTransmitFriendBindingImpl extends ItemImMessageTransmitFriendBinding {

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

    public ItemImMessageTransmitFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots located by tags: root, image and name text at 0 to 2, then tvSend at 3 and
        // btnCancel at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemImMessageTransmitFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 4 as btnCancel and slot 3 as tvSend; swapping these indexes
        // would swap which view each state shows.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag used to locate this view, as is done for every bound view here.
        this.btnCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and is part of both masks 0x7 and 0x5, so the
                // first pass binds everything.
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

    /**
     * Only id 1 is recognised and routes to setItem; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.wy.mobile.zbean.BeanIMFriendTransmit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.wy.mobile.zbean.BeanIMFriendTransmit Item) {
        // Moves observation in slot 0 onto the new item, so that its later changes reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.wy.mobile.zbean.BeanIMFriendTransmit) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.wy.mobile.zbean.BeanIMFriendTransmit Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // fieldId 0 means any property may have changed, so the whole item is marked
                    // dirty with 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    // fieldId 6 sets 0x2, which the flag mapping lists as item.state, so only the
                    // visibility logic runs again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock, so a change during the view updates schedules a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wy.mobile.zbean.BeanIMFriendTransmit item = mItem;
        java.lang.String itemFaceUrl = null;
        java.lang.String itemName2 = null;
        int itemState = 0;
        boolean itemStateInt2 = false;
        int itemStateInt2ViewGONEViewVISIBLE = 0;
        int itemStateInt2ViewVISIBLEViewGONE = 0;

        // 0x7 combines item, item.state and invalidate all.
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 omits the state bit, so a state-only change such as dirtyFlags 0x2 keeps the
            // loaded avatar and name.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.faceUrl
                        itemFaceUrl = item.getFaceUrl();
                        // read item.name2
                        itemName2 = item.getName2();
                    }
            }
                // Keeps slot 0 observing the item read for this pass.
                updateRegistration(0, item);


                // A null item leaves state at 0, which counts as "not 2".
                if (item != null) {
                    // read item.state
                    itemState = item.getState();
                }


                // read item.state == 2
                itemStateInt2 = (itemState) == (2);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemStateInt2) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read item.state == 2 ? View.GONE : View.VISIBLE
                itemStateInt2ViewGONEViewVISIBLE = ((itemStateInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item.state == 2 ? View.VISIBLE : View.GONE
                itemStateInt2ViewVISIBLEViewGONE = ((itemStateInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // State 2 makes btnCancel VISIBLE and tvSend GONE; any other value, for example 1 or a
            // null item's 0, does the reverse.
            this.btnCancel.setVisibility(itemStateInt2ViewVISIBLEViewGONE);
            this.tvSend.setVisibility(itemStateInt2ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // faceUrl and name2 are null when the item is null, and are passed unchanged to
            // loadHeadRoundImg and html.
            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView1, itemFaceUrl);
            com.wy.mobile.common.ToolsBandingKt.html(this.mboundView2, itemName2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.state
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): item.state == 2 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): item.state == 2 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): item.state == 2 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): item.state == 2 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
