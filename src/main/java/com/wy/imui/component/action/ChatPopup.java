/*
 * Shows a centered popup menu with one tappable text row per PopMenuAction and reports the tapped
 * action to a listener. Callers chain setAction, setOnActionListener and show. While the popup is
 * shown, the activity window is dimmed to 0.8 alpha, and dismiss restores full opacity. The
 * context must be an Activity, because the dimming casts it to one.
 */
package com.wy.imui.component.action;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wy.imui.R;
import com.wy.imui.utils.ScreenUtil;

import java.util.List;

public class ChatPopup extends PopupWindow {
    private Context mContext;
    private OnActionListener onActionListener;
    private View root,parent;
    private List<PopMenuAction> actionList;
    private LinearLayout popBox;

    public interface OnActionListener {
        void onAction(PopMenuAction action);
    }

    public ChatPopup(Context context) {
        super(context);
        mContext = context;
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it, which
        // goes through the overridden dismiss and restores the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        root=LayoutInflater.from(mContext).inflate(R.layout.pop_chat_action,null);
        setContentView(root);
        popBox=root.findViewById(R.id.ll_pop_box);
        // An empty listener still marks this view clickable, so taps on it are consumed with no
        // action and no dismissal.
        root.findViewById(R.id.tv_iii).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setBackgroundDrawable(null);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_white_3_shape));
        setElevation(4);
    }

    public ChatPopup setAction(List<PopMenuAction> actionList) {
        this.actionList = actionList;
        // Clearing first makes repeated calls replace the rows instead of appending to them; a
        // null or empty list leaves the box empty.
        popBox.removeAllViews();
        if (this.actionList != null && this.actionList.size() > 0) {
            for (final PopMenuAction action : this.actionList) {
                TextView menu = new TextView(mContext);
                menu.setWidth(popBox.getWidth());
                menu.setHeight(ScreenUtil.dp2px(40));
                menu.setGravity(Gravity.CENTER);
                menu.setText(action.getActionName());
                menu.setTextSize(17);
                menu.setTextColor(Color.parseColor("#666666"));
                TypedValue value = new TypedValue();
                // Resolves the theme's selectableItemBackground so each row gets the platform
                // touch feedback; the TypedArray is recycled once its single drawable is read.
                mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                int[] attribute = new int[]{android.R.attr.selectableItemBackground};
                TypedArray array = mContext.getTheme().obtainStyledAttributes(value.resourceId, attribute);
                Drawable background = array.getDrawable(0);
                array.recycle();
                menu.setBackground(background);
                menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at tap time, so setOnActionListener may be called
                        // before or after setAction.
                        if (onActionListener != null)
                            onActionListener.onAction(action);
                    }
                });

                popBox.addView(menu);
            }
        }
        return this;
    }

    public ChatPopup show(View parent){
        showAtLocation(parent, Gravity.CENTER,0,0);
        // Dims the host window to 80% opacity; dismiss resets it to 1.
        backgroundAlpha(0.8f);
        return this;
    }

    public ChatPopup setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    /**
     * 灰白比例 1不透明
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha){
        // The cast throws ClassCastException on show or dismiss if the popup was built from a
        // non-Activity context.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)mContext).getWindow().setAttributes(lp);
        ((Activity)mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void dismiss(){
        // Restoring alpha before super.dismiss undoes the dimming on every dismissal, including
        // outside taps.
        backgroundAlpha(1f);
        super.dismiss();
    }
}
