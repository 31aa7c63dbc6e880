/*
 * Binds act_html by looking up the root LinearLayout and four views that carry ids, which go to
 * the parent constructor. There are no variables, so one dirty bit is all the state: invalidateAll
 * sets it and schedules a pass, and executeBindings clears it.
 */
package com.wy.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActHtmlBindingImpl extends ActHtmlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold toolbar, web_view, pb_progress and tv_join, and slot 0 is the root, hence
     * the count of 5 below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wy.mobile.R.id.toolbar, 1);
        sViewsWithIds.put(com.wy.mobile.R.id.web_view, 2);
        sViewsWithIds.put(com.wy.mobile.R.id.pb_progress, 3);
        sViewsWithIds.put(com.wy.mobile.R.id.tv_join, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActHtmlBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActHtmlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 3, 1, 4, 2 to match the parent's pbProgress, toolbar, tvJoin,
        // webView order.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (com.wy.mobile.widget.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the all-ones start value with 0x1.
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
        boolean variableSet = true;
        // Returns true for any id without keeping the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the bit; no view is changed.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
