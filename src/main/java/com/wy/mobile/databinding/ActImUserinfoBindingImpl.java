/*
 * Binds an IM user profile and an integer shield state into the views of the user-info layout. The
 * constructor maps 18 view slots from the root, clears the tags on the bound views and calls
 * invalidateAll, which sets mDirtyFlags to 0x4 and requests a rebind. setItem and setShield store
 * their value, set bit 0x1 or 0x2, notify and request a rebind. executeBindings then takes and
 * clears the flags under the lock and writes only the views whose inputs changed. Bit 0x4 is
 * inside both masks 0x5 and 0x6, so a full invalidation refreshes every bound view.
 */
package com.wy.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.R;
import com.wy.sdk.bean.IMUserProfile;

public class ActImUserinfoBindingImpl extends ActImUserinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids name views that have no binding expression and get slots 8 to 17. Slots 0 to 7
        // hold the root and the views bound by expression, so the bindings array needs 18 entries
        // to reach slot 17.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.ll_note_name, 9);
        sViewsWithIds.put(R.id.ll_chat, 10);
        sViewsWithIds.put(R.id.tv_chat_hint, 11);
        sViewsWithIds.put(R.id.tv_add, 12);
        sViewsWithIds.put(R.id.ll_send_user_card, 13);
        sViewsWithIds.put(R.id.ll_mute, 14);
        sViewsWithIds.put(R.id.ll_clear_msg, 15);
        sViewsWithIds.put(R.id.ll_report, 16);
        sViewsWithIds.put(R.id.tv_del, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starting with every bit set makes hasPendingBindings true even before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActImUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root at 0 plus views 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActImUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never has work
        // to do. The casts follow the superclass parameter order, not slot order: slot 10 comes
        // before slot 15, for example.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[6]
            , (com.wy.mobile.widget.BaseToolBar) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared only on the views that expressions write to, plus the root
        // LinearLayout.
        this.ivHeader.setTag(null);
        this.ivMute.setTag(null);
        this.ivShield.setTag(null);
        this.llShield.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNoteName.setTag(null);
        this.tvQm.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is assigned, so the first binding pass can
        // reach every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is set only here, never by a setter. It matches both masks used in
                // executeBindings, so both blocks run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it was set by a setter or by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 1 = item, 5 = shield
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 1 and 5 map to item and shield, and any other id returns false. A value of the wrong
        // type for those ids fails at the cast.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((IMUserProfile) variable);
        }
        else if (5 == variableId) {
            // A null shield is accepted and kept. executeBindings later unboxes it to 0 through
            // safeUnbox.
            setShield((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable IMUserProfile Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. Combined with 0x4 it forms the 0x5 mask for the
            // item-driven views.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable maps to item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setShield(@Nullable Integer Shield) {
        this.mShield = Shield;
        synchronized(this) {
            // Bit 0x2 marks the shield as changed. Combined with 0x4 it forms the 0x6 mask for the
            // shield views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // The flags are copied and zeroed under the lock. A setter that runs during this pass
            // then sets fresh bits and triggers another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.wy.sdk.bean.IMUserProfile item = mItem;
        int shieldSafeUnbox = 0;
        boolean itemSilence0 = false;
        java.lang.String itemPortrait = null;
        java.lang.String itemSignature = null;
        java.lang.String itemMarkup = null;
        java.lang.String itemShowName = null;
        int itemSilence = 0;
        java.lang.Integer shield = mShield;
        android.graphics.drawable.Drawable itemSilence0IvMuteDrawable = null;
        boolean shieldEq0 = false;
        int shieldNeqMinus1ViewVisibleViewGone = 0;
        android.graphics.drawable.Drawable shieldEq0IvShieldDrawable = null;

        // When item is null, the strings stay null and silence stays 0. The mute icon then gets
        // icon_notice_guanbi.
        if ((dirtyFlags & 0x5L) != 0) {


                if (item != null) {
                    // read item.portrait
                    itemPortrait = item.getPortrait();
                    // read item.signature
                    itemSignature = item.getSignature();
                    // read item.markup
                    itemMarkup = item.getMarkup();
                    // read item.showName
                    itemShowName = item.getShowName();
                    // read item.silence
                    itemSilence = item.getSilence();
                }


                // read (item.silence) == (0)
                itemSilence0 = (itemSilence) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemSilence0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // A silence of 0 selects icon_notice_guanbi, and any other value selects
                // icon_notice_kaiqi. For example, silence 2 gives kaiqi.
                if (itemSilence0) {
                    itemSilence0IvMuteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivMute.getContext(), R.drawable.icon_notice_guanbi);
                } else {
                    itemSilence0IvMuteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivMute.getContext(), R.drawable.icon_notice_kaiqi);
                }
        }

        // safeUnbox turns a null shield into 0. Examples: -1 gives llShield GONE with the kaiqi
        // icon; null or 0 gives VISIBLE with the guanbi icon; 3 gives VISIBLE with kaiqi.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(shield)
                shieldSafeUnbox = ViewDataBinding.safeUnbox(shield);
                // read (ViewDataBinding.safeUnbox(shield)) == (0)
                shieldEq0 = (shieldSafeUnbox) == (0);
                // read (ViewDataBinding.safeUnbox(shield)) != (-1)
                boolean shieldNeqMinus1 = (shieldSafeUnbox) != (-1);
            if((dirtyFlags & 0x6L) != 0) {
                if(shieldNeqMinus1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(shieldEq0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (ViewDataBinding.safeUnbox(shield)) != (-1) ? View.VISIBLE : View.GONE
                shieldNeqMinus1ViewVisibleViewGone = ((shieldNeqMinus1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ivShield.getContext()
                android.content.Context ivShieldContext = ivShield.getContext();
                // read (ViewDataBinding.safeUnbox(shield)) == (0) ? @drawable/icon_notice_guanbi : @drawable/icon_notice_kaiqi
                shieldEq0IvShieldDrawable = ((shieldEq0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivShieldContext, R.drawable.icon_notice_guanbi)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(ivShieldContext, R.drawable.icon_notice_kaiqi)));
        }

        // The shield views are written only when bit 0x2 or 0x4 was set. This leaves them
        // untouched after a setItem alone.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivShield, shieldEq0IvShieldDrawable);
            this.llShield.setVisibility(shieldNeqMinus1ViewVisibleViewGone);
        }
        // The item views are written only for bits 0x1 or 0x4. The portrait string goes to the
        // project's loadHeadRoundImg helper, which may receive null.
        if ((dirtyFlags & 0x5L) != 0) {

            com.wy.mobile.common.ToolsBandingKt.loadHeadRoundImg(this.ivHeader, itemPortrait);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivMute, itemSilence0IvMuteDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoteName, itemMarkup);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQm, itemSignature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, itemShowName);
        }
    }
}
