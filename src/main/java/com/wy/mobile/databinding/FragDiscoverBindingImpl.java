/*
 * Provides the concrete binding for frag_discover, which only collects views and binds no data.
 * The static table maps each view id to a slot in the bindings array that mapBindings fills, and
 * the constructor hands those slots to the parent fields. invalidateAll and executeBindings still
 * keep the dirty-flag protocol, so hasPendingBindings turns false after the first rebind.
 * executeBindings itself writes nothing to any view.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public class FragDiscoverBindingImpl extends FragDiscoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 11 are found by id, which is why the array passed to
        // mapBindings has twelve entries. Adding a view means adding an entry here and raising
        // that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_search, 1);
        sViewsWithIds.put(R.id.iv_left_search, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.iv_code, 4);
        sViewsWithIds.put(R.id.vp_recommend, 5);
        sViewsWithIds.put(R.id.ll_user_card, 6);
        sViewsWithIds.put(R.id.iv_header, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_signature, 9);
        sViewsWithIds.put(R.id.tv_ok_qun_xiang, 10);
        sViewsWithIds.put(R.id.rv_search, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so each cast picks the slot
        // assigned to that id above; for example, etSearch comes from slot 3 and vpRecommend from
        // slot 5.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.wy.mobile.zbase.recyclerview.GRecyclerView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.wy.mobile.zbase.viewpager.StretchPager) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the other views were located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets just the refresh bit, replacing the all-ones initial value.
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

    /**
     * Accepts any id and reports success without storing the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; nothing is written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
