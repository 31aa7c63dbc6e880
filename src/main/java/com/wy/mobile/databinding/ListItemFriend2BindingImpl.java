/*
 * Binds one contact entry to a seven-view row: a key label in a block shown only for type 1, a
 * portrait and display name in a block shown only for type 0, and an image whose drawable follows
 * the entry's check LiveData. Setters and the LiveData callback only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, reads the entry once and pushes only
 * the view properties whose inputs changed. Bit 0x1 marks a check change, 0x2 a new item and 0x8 a
 * full refresh. So mask 0xa covers everything derived from the item, and 0xb also covers the check
 * image.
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

import com.wy.mobile.R;

public class ListItemFriend2BindingImpl extends ListItemFriend2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits, guarded by this object's monitor; starting at all ones makes
     * hasPendingBindings true from the start, and the constructor then narrows it to the
     * full-refresh bit.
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
    @NonNull
    private final ImageView mboundView6;

    public ListItemFriend2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the number of views the layout tags for binding; mapBindings fills the array by
        // index, and the private constructor relies on that order when it casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemFriend2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, used at index 0 for observing the check LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each binding tag and then setting the root tag leaves only the root marked, so
        // the binding can later be found from the root view.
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
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first executeBindings pushes every value, even if no item is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here: masks 0xa and 0xb both include 0x8,
                // so this bit alone forces every view update.
                mDirtyFlags = 0x8L;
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
            // Bit 0x2 is in both masks 0xa and 0xb, so a new item refreshes text, portrait,
            // visibility and the check image, and re-registers the check LiveData.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 1 that setVariable maps to the item, so property listeners on the
        // binding see the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings reads no position.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemCheck, int fieldId) {
        // fieldId 0 means the whole value changed; only then is bit 0x1 set and true returned, so
        // the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive while binding set fresh
            // bits and lead to another pass instead of being lost.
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
        int itemCheckX1X0ViewShapBgEmptyBgBorde = 0;
        java.lang.Boolean itemCheckValue = null;
        boolean itemTypeInt1 = false;
        int itemType = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemCheck1 = null;
        boolean itemTypeInt0 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemCheckValue = false;

        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {

                // A null item leaves itemType at 0, so the type-0 block stays visible with null
                // text and portrait.
                if (item != null) {
                    // read item.friend
                    itemFriend = item.getFriend();
                    // read item.key
                    itemKey = item.getKey();
                    // read item.type
                    itemType = item.getType();
                }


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
                if((dirtyFlags & 0xaL) != 0) {
                    if(itemTypeInt1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(itemTypeInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: type 1 shows mboundView1 and hides mboundView3, type 0 does the
                // reverse, and any other type such as 2 hides both.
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


                if (item != null) {
                    // read item.check
                    itemCheck1 = item.getCheck();
                }
                // Runs for any of bits 0x1, 0x2 or 0x8, so each new item moves the slot-0 observer
                // onto its own check LiveData; a null item or check passes null, and nothing stays
                // observed at that slot.
                updateLiveDataRegistration(0, itemCheck1);


                // safeUnbox turns a null check value into false, so a missing item, check or value
                // picks the empty drawable, while true picks the bordered one.
                if (itemCheck1 != null) {
                    // read item.check.getValue()
                    itemCheckValue = itemCheck1.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.check.getValue())
                androidxDatabindingViewDataBindingSafeUnboxItemCheckValue = androidx.databinding.ViewDataBinding.safeUnbox(itemCheckValue);
            if((dirtyFlags & 0xbL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxItemCheckValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.check.getValue()) ? R.drawable.bg_borde_8bc34a_2_shap : R.drawable.bg_empty_8bc34a_2_shap
                itemCheckX1X0ViewShapBgEmptyBgBorde = ((androidxDatabindingViewDataBindingSafeUnboxItemCheckValue) ? (R.drawable.bg_borde_8bc34a_2_shap) : (R.drawable.bg_empty_8bc34a_2_shap));
        }

        // Text, portrait and visibility depend only on the item, so a pass caused by a check
        // change alone (bit 0x1 without 0x2 or 0x8) skips them.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setVisibility(itemTypeInt1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemKey);
            this.mboundView3.setVisibility(itemTypeInt10);
            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView4, itemFriendPortrait);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemFriendShowName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The drawable id is resolved against the image view's own context on every pass that
            // touches the check, including passes caused by item changes.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), itemCheckX1X0ViewShapBgEmptyBgBorde));
        }
    }
}
