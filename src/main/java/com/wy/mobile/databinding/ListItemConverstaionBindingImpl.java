package com.wy.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;

/**
 * Binds a conversation row: header image, nick name, last message time, last message, and an
 * unread count shown on one of two badges depending on the item type. Only item changes refresh
 * the views.
 */
public class ListItemConverstaionBindingImpl extends ListItemConverstaionBinding {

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
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ListItemConverstaionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views, indices 0 to 6, are collected from the layout, with no included layouts and
        // no extra ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemConverstaionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing inside the item is observed. Edits to the bean after
        // setItem appear only after another setItem or invalidateAll.
        super(bindingComponent, root, 0
            );
        // Each view's layout tag is cleared once the view has been mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means everything. Every refresh block tests mask 0x9, so 0x8 alone is
                // enough and older bits can be overwritten.
                mDirtyFlags = 0x8L;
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
        // Ids are 1 for item, 2 for presenter and 3 for position. Other ids return false, and a
        // value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setItem((com.wy.mobile.zbean.BeanConverstaion) variable);
        } else if (3 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (2 == variableId) {
            setPresenter((com.wy.mobile.app.conversation.fragment.FragmentConverstaion) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.wy.mobile.zbean.BeanConverstaion Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item dirty. Together with 0x8 it forms the 0x9 mask that drives
            // every view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // The position is only stored: no dirty bit is set and no rebind is requested, so a new
        // position changes nothing on screen.
        this.mPosition = Position;
    }
    @Override
    public void setPresenter(@Nullable com.wy.mobile.app.conversation.fragment.FragmentConverstaion Presenter) {
        // Stored only, like the position; no update in executeBindings reads it.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setItem arriving during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wy.mobile.zbean.BeanConverstaion item = mItem;
        java.lang.String stringItemLastMsgTime = null;
        java.lang.String stringItemUnderNum = null;
        java.lang.String itemNickName = null;
        java.lang.String itemLastMsg = null;
        boolean itemTypeInt0 = false;
        int itemType = 0;
        int itemUnderNum = 0;
        boolean itemTypeNotInt0 = false;
        boolean itemMute = false;
        java.lang.String itemHeaderImg = null;
        boolean itemUnderNumInt0 = false;
        int itemUnderNumColor = 0;
        int underNumVisibility5 = 0;
        int underNumVisibility6 = 0;
        android.graphics.drawable.Drawable itemMuteBgShape5 = null;
        android.graphics.drawable.Drawable itemMuteBgShape6 = null;

        // Runs after setItem (0x1) or invalidateAll (0x8). With a null item the defaults hold:
        // null texts, type 0, unread count 0, not muted.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.lastMsgTime
                    stringItemLastMsgTime = item.getLastMsgTime();
                    // read item.lastMsg
                    itemLastMsg = item.getLastMsg();
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.underNum
                    itemUnderNum = item.getUnderNum();
                    // read item.type
                    itemType = item.getType();
                    // read item.mute
                    itemMute = item.getMute();
                    // read item.headerImg
                    itemHeaderImg = item.getHeaderImg();
                }
            // Branch bits go only into the local copy to record which side of each condition was
            // taken; they never reach mDirtyFlags.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemMute) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (item.type) == (0)
                itemTypeInt0 = (itemType) == (0);
                // read "" + (item.underNum)
                stringItemUnderNum = "" + itemUnderNum;
                // read (item.type) != (0)
                itemTypeNotInt0 = (itemType) != (0);
                // read (item.mute) ? (@drawable/bg_bebebe_50_shape) : (@drawable/bg_blue_50_shape)
                itemMuteBgShape6 = ((itemMute) ? (getDrawableFromResource(mboundView6, R.drawable.bg_bebebe_50_shape)) : (getDrawableFromResource(mboundView6, R.drawable.bg_blue_50_shape)));
                // read (item.mute) ? (@drawable/bg_bebebe_50_shape) : (@drawable/bg_blue_50_shape)
                itemMuteBgShape5 = ((itemMute) ? (getDrawableFromResource(mboundView5, R.drawable.bg_bebebe_50_shape)) : (getDrawableFromResource(mboundView5, R.drawable.bg_blue_50_shape)));
            // The unread text is "" + underNum, so 5 gives "5" and a null item gives "0". Both
            // badges use bg_bebebe_50_shape when muted and bg_blue_50_shape otherwise.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemTypeInt0) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemTypeNotInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The type branches always set 0x800 or 0x20, so this block runs whenever the item or
        // everything is dirty. That keeps itemUnderNumInt0 ready for the visibility block below.
        if ((dirtyFlags & 0x80820L) != 0) {



                // read (item.underNum) > (0)
                itemUnderNumInt0 = (itemUnderNum) > (0);
            // 0x80000 is set only for type 0, so the count-based color is chosen only there.
            if((dirtyFlags & 0x80000L) != 0) {
                if(itemUnderNumInt0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // For example, type 0 with underNum 3 gives C0184FF, and type 0 with underNum 0 gives
            // C666666.
            if((dirtyFlags & 0x80000L) != 0) {
                // read (item.underNum) > (0) ? (@color/C0184FF) : (@color/C666666)
                itemUnderNumColor = ((itemUnderNumInt0) ? (getColorFromResource(mboundView4, R.color.C0184FF)) : (getColorFromResource(mboundView4, R.color.C666666)));
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // the unread count shows on mboundView6 for type != 0 and on mboundView5 for type == 0
                boolean underNumShown6 = itemTypeNotInt0 && itemUnderNumInt0;
                // A badge needs underNum above 0, so zero or negative counts hide both. For
                // example, type 2 with underNum 4 shows mboundView6 only.
                boolean underNumShown5 = itemTypeInt0 && itemUnderNumInt0;
                // Any type other than 0 colors the last message C666666, whatever the count.
                if (!itemTypeInt0) {
                    itemUnderNumColor = getColorFromResource(mboundView4, R.color.C666666);
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(underNumShown6) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(underNumShown5) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // GONE rather than INVISIBLE, so a hidden badge takes no space.
                underNumVisibility6 = ((underNumShown6) ? (View.VISIBLE) : (View.GONE));
                underNumVisibility5 = ((underNumShown5) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringItemLastMsgTime);
            // mboundView4 carries the last message, colored by the rules above.
            this.mboundView4.setTextColor(itemUnderNumColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemLastMsg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringItemUnderNum);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, itemMuteBgShape5);
            this.mboundView5.setVisibility(underNumVisibility5);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, itemMuteBgShape6);
            this.mboundView6.setVisibility(underNumVisibility6);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null item passes null to loadHeadRoundImg.
            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.mboundView1, itemHeaderImg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
