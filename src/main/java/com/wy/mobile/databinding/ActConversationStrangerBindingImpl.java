/*
 * Binds act_conversation_stranger by looking up its root FrameLayout and six views that carry ids,
 * then hands the six to the parent constructor. There are no variables or expressions, so the
 * dirty flag is only set by invalidateAll and cleared by executeBindings.
 */
package com.wy.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActConversationStrangerBindingImpl extends ActConversationStrangerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Two ids come from com.wy.imui.R and
     * four from com.wy.mobile.R, and slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wy.mobile.R.id.v_padding, 1);
        sViewsWithIds.put(com.wy.imui.R.id.btn_iv_left, 2);
        sViewsWithIds.put(com.wy.imui.R.id.tv_title, 3);
        sViewsWithIds.put(com.wy.mobile.R.id.title_line, 4);
        sViewsWithIds.put(com.wy.mobile.R.id.conversation_layout, 5);
        sViewsWithIds.put(com.wy.mobile.R.id.tv_im_status, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActConversationStrangerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers the root at slot 0 plus slots 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActConversationStrangerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with its parent parameter. For example, slot 2, the btn_iv_left
        // view, becomes btnIvLeft, and slot 1, v_padding, becomes vPadding.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.wy.imui.conversation.UIConversationLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Stores nothing and returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
