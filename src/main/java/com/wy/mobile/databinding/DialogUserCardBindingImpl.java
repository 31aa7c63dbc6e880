/*
 * Connects an IMUserProfile to the card's avatar, name and signature views through dirty-flag
 * bookkeeping. setItem and invalidateAll set bits in mDirtyFlags under the object's lock and ask
 * for a rebind. The library later calls executeBindings, which takes and clears the bits in one
 * locked step, reads portrait, user name and signature from the current item, and pushes them to
 * the three views. Bit 0x1 means the item changed and 0x2 means a full refresh, so the 0x3 mask
 * matches either.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.sdk.bean.IMUserProfile;

public class DialogUserCardBindingImpl extends DialogUserCardBinding {

    /**
     * With no included layouts and no id table, mapBindings locates all four views through the
     * layout's binding tags rather than by id.
     */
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

    /**
     * The array has four slots: index 0 is the root LinearLayout, 1 the avatar, 2 the name and 3
     * the signature view, as the private constructor's casts show.
     */
    public DialogUserCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogUserCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags used to locate each bound view, then registers this binding on the root
        // so it can be looked up from the view later.
        this.ivHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSignature.setTag(null);
        setRootTag(root);
        // Starting with a full refresh means the first pass shows the placeholder signature even
        // before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, dropping the all-ones start value so only the refresh
                // bit 0x2 remains.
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

    /**
     * Id 1 is the item variable, matching notifyPropertyChanged(1) in setItem; any other id
     * returns false so the caller knows nothing was set. A value that is not an IMUserProfile
     * fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((IMUserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable IMUserProfile Item) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new profile.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Snapshot and clear under the lock: a setItem arriving after this point sets its bit
        // again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPortrait = null;
        boolean itemSignatureLength = false;
        java.lang.String itemSignature = null;
        com.wy.sdk.bean.IMUserProfile item = mItem;
        java.lang.String itemUserName = null;
        java.lang.String tvLiSignatureEtSignature = null;

        // Either the item bit or the refresh bit runs the work; with neither set the pass does
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value stays null and the signature test below is false.
                if (item != null) {
                    // read item.portrait
                    itemPortrait = item.getPortrait();
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.signature
                    itemSignature = item.getSignature();
                }


                // read item.signature.length()
                itemSignatureLength = (itemSignature != null) ? (itemSignature.length()) > (0) : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSignatureLength) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.signature.length() > 0 ? item.signature : "我思"
                tvLiSignatureEtSignature = ((itemSignatureLength) ? (itemSignature) : ("我思"));
        }
        // Example: signature "hi" has length 2, so the text is "hi"; an empty or null signature
        // gives the placeholder literal instead. The name may be set to null, and the portrait
        // string, possibly null, goes to loadRound3Img.
        if ((dirtyFlags & 0x3L) != 0) {

            com.wy.mobile.common.ToolsBandingKt.loadRound3Img(this.ivHeader, itemPortrait);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignature, tvLiSignatureEtSignature);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): item.signature is not empty
        flag 3 (0x8L): item.signature is empty
    flag mapping end*/
}
