/*
 * Binds a LinearLayout-rooted layout by finding ten views by id and passing them to the
 * superclass, with no variables or observed fields. The static table assigns ids to slots 1 to 10,
 * and mapBindings fills an eleven-slot array with the root at 0. The private constructor hands the
 * slots to the superclass, clears the root tag, registers the binding on the root and calls
 * invalidateAll. executeBindings only zeroes mDirtyFlags, so hasPendingBindings turns false after
 * the first pass.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public class ActMain2BindingImpl extends ActMain2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot the view will occupy in the bindings array; they run 1 to 10 with
        // no gaps, matching the eleven slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_im_status, 1);
        sViewsWithIds.put(R.id.ll_async, 2);
        sViewsWithIds.put(R.id.tv_async_tip, 3);
        sViewsWithIds.put(R.id.tv_async_try, 4);
        sViewsWithIds.put(R.id.fl_box, 5);
        sViewsWithIds.put(R.id.tv_conversation, 6);
        sViewsWithIds.put(R.id.tv_unread_num, 7);
        sViewsWithIds.put(R.id.tv_discover, 8);
        sViewsWithIds.put(R.id.tv_unread_num2, 9);
        sViewsWithIds.put(R.id.tv_me, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts all ones so the binding counts as pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActMain2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 for the root plus ten table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActMain2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass parameter order, not slot order: slot 5 (fl_box) is
        // first, slot 1 (tv_im_status) is seventh, and slot 9 (tv_unread_num2) is last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag once mapping no longer needs it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is written under the lock so a concurrent executeBindings cannot clear it
                // halfway; requestRebind runs outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Every id is accepted and nothing is stored.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0 in the constructor), so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing under the lock ends the pending state; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
