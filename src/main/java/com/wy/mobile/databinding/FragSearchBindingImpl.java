/*
 * Binds frag_search, a layout with no variables, so rebinding only clears a flag. The public
 * constructor maps the tree into eleven slots through sViewsWithIds, with the root LinearLayout at
 * 0. The private one casts slots 1 to 10 into the superclass fields, clears the root's tag and
 * tags the root with this binding, then calls invalidateAll. mDirtyFlags holds one bit, read and
 * written only under the instance lock by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public class FragSearchBindingImpl extends FragSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order: the search bar views get 1 to 3, the pager 4, the user
        // card and its children 5 to 9, and the list 10.
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.iv_code, 2);
        sViewsWithIds.put(R.id.tv_cancel_search, 3);
        sViewsWithIds.put(R.id.vp_recommend, 4);
        sViewsWithIds.put(R.id.ll_user_card, 5);
        sViewsWithIds.put(R.id.iv_header, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_signature, 8);
        sViewsWithIds.put(R.id.tv_ok_qun_xiang, 9);
        sViewsWithIds.put(R.id.rv_search, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten id'd views, so the array covers indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots in field order, which jumps around. ivHeader is slot 6 while llUserCard, the
        // next field, is slot 5; tvOkQunXiang is 9 and tvSignature is 8.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.wy.mobile.zbase.recyclerview.GRecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.wy.mobile.zbase.viewpager.StretchPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind; until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag, meaning invalidate all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted without effect.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, change callbacks never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind clears the flag and sets no view values, since no expressions exist.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
