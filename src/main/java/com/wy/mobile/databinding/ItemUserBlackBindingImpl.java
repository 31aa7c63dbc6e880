/*
 * Binds a row: the portrait and show name of an IMUserProfile go to an ImageView and a TextView,
 * and a click on a second TextView goes to the ActBlackList presenter. Each setter stores its
 * variable, sets dirty bit 0x1 for the item or 0x2 for the presenter, notifies the property id and
 * requests a rebind; invalidateAll sets 0x4. executeBindings rebinds the image and name when bit
 * 0x1 or 0x4 is set. It attaches the click listener only on invalidate-all, because the handler
 * reads the current item and presenter when tapped.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemUserBlackBindingImpl extends ItemUserBlackBinding implements com.wy.mobile.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemUserBlackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemUserBlackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.wy.mobile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 1 selects the item and id 3 the presenter, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setItem((com.wy.sdk.bean.IMUserProfile) variable);
        }
        else if (3 == variableId) {
            setPresenter((com.wy.mobile.app.me.activity.ActBlackList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.wy.sdk.bean.IMUserProfile Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.wy.mobile.app.me.activity.ActBlackList Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The presenter bit is outside the 0x5 mask in executeBindings, so a new presenter
            // causes a rebind pass that updates no view; clicks read the new value from the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wy.sdk.bean.IMUserProfile item = mItem;
        java.lang.String itemPortrait = null;
        java.lang.String itemShowName = null;

        // Example: setItem leaves the flags at 0x1, and 0x1 & 0x5 is nonzero, so the portrait and
        // name are read again; setPresenter alone gives 0x2, and 0x2 & 0x5 is zero.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.portrait
                    itemPortrait = item.getPortrait();
                    // read item.showName
                    itemShowName = item.getShowName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView1, itemPortrait);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemShowName);
        }
        // Only the invalidate-all bit attaches the listener, which is normally once after
        // construction, because the listener takes no data from the variables.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        com.wy.sdk.bean.IMUserProfile item = mItem;
        // presenter
        com.wy.mobile.app.me.activity.ActBlackList presenter = mPresenter;



        // The null check is made on the local copy, so the presenter cannot turn null between the
        // check and the call; the item is passed on even when it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onClickCancel(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
