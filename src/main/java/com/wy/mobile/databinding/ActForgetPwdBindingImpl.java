/*
 * Binds act_forget_pwd by finding its root LinearLayout and three views that carry ids, then
 * passing them to the parent constructor. The class holds no variables, so its single dirty bit
 * only tracks whether a rebind pass is still pending; that pass does nothing but clear the bit.
 */
package com.wy.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActForgetPwdBindingImpl extends ActForgetPwdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives toolbar, et_mobile and tv_send_code slots 1 to 3 of the bindings array; slot 0 is the
     * root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wy.mobile.R.id.toolbar, 1);
        sViewsWithIds.put(com.wy.mobile.R.id.et_mobile, 2);
        sViewsWithIds.put(com.wy.mobile.R.id.tv_send_code, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActForgetPwdBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActForgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in the order etMobile, toolbar, tvSendCode, so the slots are
        // passed in the order 2, 1, 3.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.wy.mobile.widget.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1, so hasPendingBindings reports true until
        // the scheduled pass runs.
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
        // No value is kept, and any id yields true.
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
