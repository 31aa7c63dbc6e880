/*
 * Binds one contact-list row to a BeanContactsInfo item, showing either a key header or a friend
 * row with a round portrait and a name. Setters and invalidateAll record pending work as bits in
 * mDirtyFlags and call requestRebind. executeBindings later takes those bits under the object's
 * lock, clears them, and pushes the item's values into the six views. Type 0 shows the key group
 * and type 1 shows the friend group; any other type hides both.
 */
package com.wy.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemImageFriendBindingImpl extends ListItemImageFriendBinding  {

    /**
     * Both lookup tables stay null, so mapBindings gets no included layouts and no extra id-only
     * views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * The count 6 tells mapBindings to collect bound views at indices 0 through 5, which the
     * private constructor then casts in that order.
     */
    public ListItemImageFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemImageFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view has been picked up by index, leaving the view's tag
        // free.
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
        // Schedules a first full bind so the row never shows layout defaults once bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for "rebind everything"; it falls inside the 0x5 mask that
                // executeBindings tests, so a bind runs even before any item is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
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
            setPosition((Integer) variable);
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
            // Bit 0x1 marks the item as changed; it is ORed in so a pending full invalidate is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // Position only is stored: no dirty bit and no rebind, so changing it alone does not
        // refresh the views.
        this.mPosition = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so a setter that runs during binding sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemGroupVisibility = 0;
        com.wy.mobile.zbean.BeanContactsInfo mItem = this.mItem;
        boolean itemTypeZero = false;
        java.lang.String stringValue = null;
        java.lang.String stringValue1 = null;
        java.lang.String stringValue2 = null;
        com.wy.sdk.bean.IMUserProfile itemFriend = null;
        int itemType = 0;
        int itemGroupVisibilityMboundView3AndroidVis = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, type stays 0, so the key group shows with null text and the
                // friend group is hidden.
                if (mItem != null) {
                    // read item.friend
                    itemFriend = mItem.getFriend();
                    // read item.key
                    stringValue = mItem.getKey();
                    // read item.type
                    itemType = mItem.getType();
                }


                    // read (item.type) == (1)
                    boolean itemTypeOneInt1 = false;
                    // Example: type 1 gives header GONE and friend group VISIBLE; type 0 gives the
                    // opposite; type 2 gives both GONE.
                    itemTypeOneInt1 = (itemType) == (1);
                    // read (item.type) == (0)
                    itemTypeZero = (itemType) == (0);
                // These bits only record on the local copy which visibility branch was chosen; the
                // view writes below test just the 0x5 mask.
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemTypeOneInt1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemTypeZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read (item.type) == (0) ? View.VISIBLE : View.GONE
                    itemGroupVisibility = ((itemTypeZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (item.type) == (1) ? View.VISIBLE : View.GONE
                    itemGroupVisibilityMboundView3AndroidVis = ((itemTypeOneInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // A null friend leaves the portrait url and name null, and these are passed on as
                // they are to the image loader and the text view.
                if (itemFriend != null) {
                    // read item.friend.showName
                    stringValue1 = itemFriend.getShowName();
                    // read item.friend.portrait
                    stringValue2 = itemFriend.getPortrait();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // View 1 is the key header and view 3 the friend group; only one of them is visible
            // for types 0 and 1.
            this.mboundView1.setVisibility(itemGroupVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValue);
            this.mboundView3.setVisibility(itemGroupVisibilityMboundView3AndroidVis);
            // The portrait is loaded through the app's binding helper by url and not by a plain
            // image setter.
            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView4, stringValue2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
