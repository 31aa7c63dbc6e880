/*
 * Fills the recommendation card from a BeanUser using dirty bits. setItem and invalidateAll mark
 * mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears the bits, reads portrait, signature and username from the current user, and writes them
 * to the avatar and two text views. Bit 0x1 marks a new user and 0x2 a full refresh, and the 0x3
 * mask accepts either. The chat icon is found by id and never written here.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.mobile.zbean.BeanUser;

public class FragRecommendBindingImpl extends FragRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the chat icon is located by id, in slot 4; slot 0 is the root, and slots 1 to 3
        // hold the views with bound expressions, which are located by binding tags.
        sViewsWithIds.put(R.id.iv_chat, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, cover the root, the three bound views and the chat icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is ivChat from slot 4, following the parent's parameter order rather
        // than slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the tag-located views; ivChat, found by id, is left alone.
        this.ivHeader.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSignature.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with just the refresh bit, so the first pass
                // shows the placeholder signature until a user is set.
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
        // Id 1 matches notifyPropertyChanged(1) below; other ids return false. A value that is not
        // a BeanUser throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((BeanUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BeanUser Item) {
        // Stored before the bit is set, so the scheduled pass reads the new user.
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
        // Taking and clearing the bits together means a setItem after this point sets its bit
        // again and is handled by another pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPortrait = null;
        java.lang.String itemSignature = null;
        boolean itemSignatureLength = false;
        com.wy.mobile.zbean.BeanUser item = mItem;
        java.lang.String itemUsername = null;
        java.lang.String tvLiSignatureEtSignature = null;

        // With neither the user bit nor the refresh bit set, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user keeps all three strings null, so the signature test below gives
                // false.
                if (item != null) {
                    // read item.portrait
                    itemPortrait = item.getPortrait();
                    // read item.signature
                    itemSignature = item.getSignature();
                    // read item.username
                    itemUsername = item.getUsername();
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
        // Example: signature "ok" has length 2 and is shown as is; a null or "" signature shows
        // the placeholder literal. username and portrait are passed through even when null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.wy.mobile.common.ToolsBandingKt.loadRound3Img(this.ivHeader, itemPortrait);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemUsername);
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
