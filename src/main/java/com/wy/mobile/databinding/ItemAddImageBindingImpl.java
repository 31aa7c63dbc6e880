/*
 * Binds one row for a BeanAddImage: a FrameLayout root with a text label, an image, a status label
 * and a second label whose clicks go to the presenter, driven by the item, its position and an
 * ActReport presenter. Setters and observed item changes set bits in mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits under the lock, then recomputes only the
 * expressions whose inputs changed. Item type picks which views show, item status drives the
 * status label, and clicks reach _internalCallbackOnClick through mCallback1, which reads the
 * variables at click time.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemAddImageBindingImpl extends ItemAddImageBinding implements com.wy.mobile.generated.callback.OnClickListener.Listener {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ItemAddImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, the root plus four children, all located by their tags with no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the item so that its property changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.wy.mobile.generated.callback.OnClickListener(this, 1);
        // Sets only 0x10, which executeBindings treats as a change of every input because each
        // mask it tests includes 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "invalidate all" bit; it is part of masks 0x11 and 0x13 and alone
                // gates attaching the click listener.
                mDirtyFlags = 0x10L;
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
     * Ids 1, 2 and 3 route to setItem, setPosition and setPresenter; any other id leaves the
     * binding untouched and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.wy.mobile.zbean.BeanAddImage) variable);
        }
        else if (2 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setPresenter((com.wy.mobile.app.im.activity.ActReport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.wy.mobile.zbean.BeanAddImage Item) {
        // Moves the slot-0 observer from the previous item to the new one before storing it, so
        // that later property changes of this item arrive through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 makes both the type-based block and the status-based block recompute.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // executeBindings never tests bit 0x4; position is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.wy.mobile.app.im.activity.ActReport Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Like position, the presenter bit 0x8 updates no view; the presenter is read only at
            // click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; a change reported for any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.wy.mobile.zbean.BeanAddImage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.wy.mobile.zbean.BeanAddImage Item, int fieldId) {
        // fieldId 0 signals that any property of the item may have changed, so it is handled like
        // a new item with bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    // fieldId 7 sets only bit 0x2, which the flag mapping lists as item.status, so
                    // only the status label is rebuilt.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Returning false marks other property changes as irrelevant, so they request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside the lock, so a change that arrives during the view
        // updates sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so every expression in this pass uses the same item.
        com.wy.mobile.zbean.BeanAddImage item = mItem;
        java.lang.String itemFileUrl = null;
        int itemType = 0;
        boolean itemTypeInt0 = false;
        boolean itemTypeInt1 = false;
        int itemTypeInt0ViewVISIBLEViewGONE = 0;
        int itemTypeInt1ViewVISIBLEViewGONE = 0;
        int itemStatus = 0;
        boolean itemStatusInt0 = false;
        boolean itemStatusInt2 = false;
        int itemStatusInt0ViewGONEViewVISIBLE = 0;
        java.lang.String itemStatusInt2UploadingUploadFailed = null;

        // 0x13 covers item, item.status and invalidate all, and any of them requires the status
        // expressions.
        if ((dirtyFlags & 0x13L) != 0) {


            // 0x11 leaves out the status bit, so a status-only change skips fileUrl and type; for
            // example, after onChangeItem with fieldId 7, dirtyFlags is 0x2 and only the status
            // block runs.
            if ((dirtyFlags & 0x11L) != 0) {

                    // A null item leaves fileUrl null and type 0, which shows mboundView1 and
                    // hides the image and mboundView4.
                    if (item != null) {
                        // read item.fileUrl
                        itemFileUrl = item.getFileUrl();
                        // read item.type
                        itemType = item.getType();
                    }


                    // read item.type == 0
                    itemTypeInt0 = (itemType) == (0);
                    // read item.type == 1
                    itemTypeInt1 = (itemType) == (1);
                if((dirtyFlags & 0x11L) != 0) {
                    if(itemTypeInt0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(itemTypeInt1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read item.type == 0 ? View.VISIBLE : View.GONE
                    itemTypeInt0ViewVISIBLEViewGONE = ((itemTypeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read item.type == 1 ? View.VISIBLE : View.GONE
                    itemTypeInt1ViewVISIBLEViewGONE = ((itemTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // Keeps slot 0 observing the item read for this pass, so its later status changes
                // keep arriving.
                updateRegistration(0, item);


                // A null item leaves status 0, which hides the status label.
                if (item != null) {
                    // read item.status
                    itemStatus = item.getStatus();
                }


                // read item.status == 0
                itemStatusInt0 = (itemStatus) == (0);
                // read item.status == 2
                itemStatusInt2 = (itemStatus) == (2);
            if((dirtyFlags & 0x13L) != 0) {
                if(itemStatusInt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(itemStatusInt2) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read item.status == 0 ? View.GONE : View.VISIBLE
                itemStatusInt0ViewGONEViewVISIBLE = ((itemStatusInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item.status == 2 ? "上传中" : "上传失败"
                itemStatusInt2UploadingUploadFailed = ((itemStatusInt2) ? ("上传中") : ("上传失败"));
        }
        // Type 0 shows mboundView1 and hides the image and mboundView4, type 1 does the reverse,
        // and any other type hides all three; fileUrl, possibly null, is handed to loadRound3Img.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView1.setVisibility(itemTypeInt0ViewVISIBLEViewGONE);
            com.wy.mobile.common.ToolsBandingKt.loadRound3Img(this.mboundView2, itemFileUrl);
            this.mboundView2.setVisibility(itemTypeInt1ViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(itemTypeInt1ViewVISIBLEViewGONE);
        }
        // Status 0 hides mboundView3, status 2 shows it with the first label, and any other status
        // shows it with the second label; for example, status 1 gives VISIBLE and the second
        // string.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemStatusInt2UploadingUploadFailed);
            this.mboundView3.setVisibility(itemStatusInt0ViewGONEViewVISIBLE);
        }
        // Only a full invalidation attaches the listener; mCallback1 never changes, so later
        // passes need not attach it again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView4.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // item
        com.wy.mobile.zbean.BeanAddImage item = mItem;
        // presenter
        com.wy.mobile.app.im.activity.ActReport presenter = mPresenter;
        // androidx.databinding.ViewDataBinding.safeUnbox(position)
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;



        // Without a presenter the click is dropped and neither position nor item is used.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            // safeUnbox turns a null position into 0, so the presenter gets 0 rather than an
            // unboxing failure.
            androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);

            // sourceId is not checked because mCallback1 is the only callback this binding
            // creates.
            presenter.onDelClick(callbackArg_0, androidxDatabindingViewDataBindingSafeUnboxPosition, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.status
        flag 2 (0x4L): position
        flag 3 (0x8L): presenter
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): item.type == 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): item.type == 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): item.type == 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): item.type == 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): item.status == 0 ? View.GONE : View.VISIBLE
        flag 10 (0x400L): item.status == 0 ? View.GONE : View.VISIBLE
        flag 11 (0x800L): item.status == 2 ? "上传中" : "上传失败"
        flag 12 (0x1000L): item.status == 2 ? "上传中" : "上传失败"
    flag mapping end*/
}
