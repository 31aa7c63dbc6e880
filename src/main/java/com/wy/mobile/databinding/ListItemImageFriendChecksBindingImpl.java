/*
 * Fills one row of a contact-check list. The item's type shows either a row with the item's key,
 * or a contact row with an image loaded from the friend's face URL and a display name, plus a
 * check image whose background follows the item's check LiveData. Setters and the LiveData
 * observer set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits and refreshes only the views whose inputs changed. Clicks on the contact row pass
 * through mCallback1 into _internalCallbackOnClick, which hands the view and the current item to
 * the presenter.
 */
package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

public class ListItemImageFriendChecksBindingImpl extends ListItemImageFriendChecksBinding implements com.wy.mobile.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-to-index table; only the
     * seven bound views are collected.
     */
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
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ListItemImageFriendChecksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 7 views, and indexes 0 to 6 match the mboundView fields
        // assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemImageFriendChecksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the item's check LiveData,
        // registered in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // This stores the binding on the root view, so a later bind() on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.wy.mobile.generated.callback.OnClickListener(this, 1);
        // This runs after the field initializer, so mDirtyFlags ends as 0x10 rather than all ones.
        // The first executeBindings then fills every view and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks a full refresh: it satisfies the 0x13 and 0x12 masks in
                // executeBindings, and on its own it triggers the click-listener assignment.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are 1 for item, 3 for position and 2 for presenter. A value of the wrong
        // type throws ClassCastException, and an unknown id returns false without changing
        // anything.
        if (1 == variableId) {
            setItem((com.wy.mobile.zbean.BeanContactsInfo) variable);
        } else if (3 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (2 == variableId) {
            setPresenter((com.wy.mobile.app.im.view.DialogIMImageFriend) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.wy.mobile.zbean.BeanContactsInfo Item) {
        // Bit 0x2 means the item changed, so executeBindings recomputes all text, image and
        // visibility values and registers the new item's check LiveData.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // This only stores the value: it sets no dirty bit and requests no rebind, so changing the
        // position updates no view.
        this.mPosition = Position;
    }
    @Override
    public void setPresenter(@Nullable com.wy.mobile.app.im.view.DialogIMImageFriend Presenter) {
        // Bit 0x8 is set, but no mask in executeBindings tests it; the presenter is read only when
        // a click arrives.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ItemCheck, int fieldId) {
        // 0 is the id of a change to the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called while binding
            // runs leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wy.mobile.zbean.BeanContactsInfo item = mItem;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> itemCheck = null;
        java.lang.Boolean itemCheckGetValue = null;
        boolean itemCheckChecked = false;
        com.wy.sdk.friend.IIMUserProfile itemFriend = null;
        java.lang.String stringItemKey = null;
        int itemTypeInt0ViewVISIBLEViewGONE = 0;
        java.lang.String itemFriendFaceUrl = null;
        int itemTypeInt1ViewVISIBLEViewGONE = 0;
        java.lang.String itemFriendName = null;
        boolean itemTypeInt0 = false;
        java.lang.String itemFriendMarkupOrName = null;
        java.lang.String itemFriendMarkup = null;
        boolean itemTypeInt1 = false;
        int itemType = 0;
        android.graphics.drawable.Drawable itemCheckBgBordeBgEmpty = null;
        boolean itemFriendIsEmpty = false;

        // After invalidateAll the flags are 0x10, and 0x10 & 0x13 is nonzero, so this whole block
        // runs. After only a LiveData change (0x1), the inner 0x12 part is skipped.
        if ((dirtyFlags & 0x13L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {



                    // With a null item, the key and friend stay null and the type stays 0, so the
                    // type-0 view is shown.
                    if (item != null) {
                        // read item.key
                        stringItemKey = item.getKey();
                        // read item.friend
                        itemFriend = item.getFriend();
                        // read item.type
                        itemType = item.getType();
                    }


                if (itemFriend != null) {
                    // read item.friend.faceUrl
                    itemFriendFaceUrl = itemFriend.getFaceUrl();
                    // read item.friend.markup
                    itemFriendMarkup = itemFriend.getMarkup();
                }


                // read (item.type) == (0)
                itemTypeInt0 = (itemType) == (0);
                // read (item.type) == (1)
                itemTypeInt1 = (itemType) == (1);
            // Type 0 makes mboundView1 VISIBLE and mboundView3 GONE, type 1 does the reverse, and
            // any other type hides both. The high bits set here only record which branch was
            // taken.
            if((dirtyFlags & 0x12L) != 0) {
                if(itemTypeInt0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(itemTypeInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read TextUtils.isEmpty(item.friend.markup)
                itemFriendIsEmpty = android.text.TextUtils.isEmpty(itemFriendMarkup);
                // read (item.type) == (0) ? (View.VISIBLE) : (View.GONE)
                itemTypeInt0ViewVISIBLEViewGONE = ((itemTypeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (item.type) == (1) ? (View.VISIBLE) : (View.GONE)
                itemTypeInt1ViewVISIBLEViewGONE = ((itemTypeInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Bit 0x100 marks an empty or null markup; only then is the friend's name read below.
            if((dirtyFlags & 0x12L) != 0) {
                if(itemFriendIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            }


                // This is read on every pass of this block, including a check-only change, so the
                // observed LiveData always belongs to the current item.
                if (item != null) {
                    // read item.check
                    itemCheck = item.getCheck();
                }
            // This observes the check LiveData as local field 0, replacing the one observed for
            // the previous item.
            updateLiveDataRegistration(0, itemCheck);


                if (itemCheck != null) {
                    // read item.check.getValue()
                    itemCheckGetValue = itemCheck.getValue();
                }
                // A null LiveData or a null value counts as unchecked.
                if (itemCheckGetValue != null) {
                    itemCheckChecked = itemCheckGetValue.booleanValue();
                }
            // Checked selects bg_borde_8bc34a_2_shap and unchecked selects bg_empty_8bc34a_2_shap,
            // both resolved through mboundView6's resources.
            if((dirtyFlags & 0x13L) != 0) {
                if(itemCheckChecked) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read item.check.getValue() ? @drawable/bg_borde_8bc34a_2_shap : @drawable/bg_empty_8bc34a_2_shap
                itemCheckBgBordeBgEmpty = ((itemCheckChecked) ? (getDrawableFromResource(mboundView6, R.drawable.bg_borde_8bc34a_2_shap)) : (getDrawableFromResource(mboundView6, R.drawable.bg_empty_8bc34a_2_shap)));
        }
        // The name is read only for an empty markup; otherwise itemFriendName stays null and is
        // not shown.
        if ((dirtyFlags & 0x100L) != 0) {
                if (itemFriend != null) {
                    // read item.friend.name
                    itemFriendName = itemFriend.getName();
                }
        }
        // A markup of "abc" shows "abc". An empty or null markup shows the friend's name, which is
        // null when there is no friend.
        if ((dirtyFlags & 0x12L) != 0) {
                // read TextUtils.isEmpty(item.friend.markup) ? item.friend.name : item.friend.markup
                itemFriendMarkupOrName = ((itemFriendIsEmpty) ? (itemFriendName) : (itemFriendMarkup));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView1.setVisibility(itemTypeInt0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringItemKey);
            this.mboundView3.setVisibility(itemTypeInt1ViewVISIBLEViewGONE);
            // The face URL is null when the item or its friend is null.
            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView4, itemFriendFaceUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemFriendMarkupOrName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener never changes, so it is set only on a full refresh; only mboundView3,
            // the type-1 row, responds to clicks.
            this.mboundView3.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, itemCheckBgBordeBgEmpty);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.wy.mobile.app.im.view.DialogIMImageFriend presenter = mPresenter;
        // item
        com.wy.mobile.zbean.BeanContactsInfo item = mItem;


        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter the click is dropped; the item is passed as it is, even when null.
        if (presenterJavaLangObjectNull) {



            presenter.onCheckClick(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
