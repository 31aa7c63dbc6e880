/*
 * Finds the four views of this layout that have ids in one pass over the inflated tree and hands
 * them to the parent binding, keeping the root LinearLayout itself. No variables or observable
 * fields exist, so the binding's only state is mDirtyFlags. The constructor marks it dirty through
 * invalidateAll, which also requests a rebind, and executeBindings clears it, after which
 * hasPendingBindings reports false.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public class ActPrivateTipBindingImpl extends ActPrivateTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot order here differs from the parent's parameter order, so the constructor reads
        // bindings[2] for the progress bar and bindings[1] for the toolbar. Slot 0 is the root,
        // making 5 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pb_progress, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The field starts with all bits set. Instance initializers run before the constructor body,
     * so the invalidateAll call there narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActPrivateTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActPrivateTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the layout's view type at that id. A different type throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (com.wy.mobile.widget.BaseToolBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.webkit.WebView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding so it can
        // be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Every id is reported as handled though nothing is stored, since the layout declares
            // no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock as invalidateAll keeps them consistent across
            // threads. No view needs updating.
            mDirtyFlags = 0;
        }
    }
}
