/*
 * Compound title bar: it reads XML attributes once in the constructor, inflates its own layout
 * into itself, and applies those attribute values to the back button, title, divider, status
 * padding and right-hand icon or text. Public setters change the same child views afterwards. The
 * right-side listener logic depends on the icon resource read from XML, so later icon changes made
 * in code do not affect which button gets the listener.
 */
package com.wy.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wy.mobile.R;

public class BaseToolBar extends LinearLayout {

    private int toolbar_title_color;   //标题颜色
    private String toolbar_title;     //标题
    private int toolbar_back_res;    //返回按钮
    private int toolbar_right_res;   //右侧按钮
    private int toolbar_background;   //背景
    private Context mContext;
    private LinearLayout rl_bar;

    private ImageView btn_iv_left;
    private TextView title_name;
    private View title_line;
    private ImageView btn_iv_right;
    private TextView btn_tv_right;
    private View v_padding;

    private int title_line_visibility;
    /**
     * The visibility attributes are passed straight to setVisibility, so their values must be View
     * constants; the default 0 is VISIBLE.
     */
    private int toolbar_back_visibility;
    private int toolbar_status_visibility;
    private String toolbar_right_text;
    private int toolbar_right_text_color;

    public BaseToolBar(Context context) {
        this(context, null);
    }

    public BaseToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every value is copied into a field before recycle, because the TypedArray cannot be read
        // afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseToolBar, defStyleAttr, 0);
        toolbar_title_color = typedArray.getColor(R.styleable.BaseToolBar_toolbar_title_color, context.getResources().getColor(R.color.C333333));
        toolbar_title = typedArray.getString(R.styleable.BaseToolBar_toolbar_title);
        toolbar_back_res = typedArray.getResourceId(R.styleable.BaseToolBar_toolbar_back_res, R.drawable.ic_back);
        // -1 marks "no right icon" and is tested again in initView and setRightButtonListener.
        toolbar_right_res = typedArray.getResourceId(R.styleable.BaseToolBar_toolbar_right_res, -1);
        toolbar_background = typedArray.getColor(R.styleable.BaseToolBar_toolbar_background, context.getResources().getColor(R.color.white));
        title_line_visibility = typedArray.getInt(R.styleable.BaseToolBar_toolbar_line_visibility, 0);
        toolbar_back_visibility = typedArray.getInt(R.styleable.BaseToolBar_toolbar_back_visibility, 0);
        toolbar_status_visibility = typedArray.getInt(R.styleable.BaseToolBar_toolbar_status_visibility, 0);
        toolbar_right_text = typedArray.getString(R.styleable.BaseToolBar_toolbar_right_text);
        toolbar_right_text_color = typedArray.getColor(R.styleable.BaseToolBar_toolbar_right_text_color, context.getResources().getColor(R.color.C333333));
        typedArray.recycle();
        mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the parent attaches the inflated children directly to this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_tool_bar, this);
        v_padding = (View) view.findViewById(R.id.v_padding);
        rl_bar = (LinearLayout) view.findViewById(R.id.rl_bar);
        rl_bar.setBackgroundColor(toolbar_background);
        // This id is taken from the R class of a different package from the other views.
        btn_iv_left = (ImageView) view.findViewById(com.wy.imui.R.id.btn_iv_left);
        btn_iv_left.setVisibility(toolbar_back_visibility);

        title_name = (TextView) view.findViewById(R.id.title_name);
        title_line = (View) view.findViewById(R.id.title_line);
        title_line.setVisibility(title_line_visibility);
        btn_iv_right = (ImageView) view.findViewById(R.id.btn_iv_right);
        btn_tv_right = (TextView) view.findViewById(R.id.btn_tv_right);
        btn_iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });

        title_name.setText(toolbar_title);
        title_name.setTextColor(toolbar_title_color);

        v_padding.setVisibility(toolbar_status_visibility);

        btn_iv_left.setImageResource(toolbar_back_res);

        if (toolbar_right_res != -1) {
            btn_iv_right.setImageResource(toolbar_right_res);
            btn_iv_right.setVisibility(VISIBLE);
        }

        // The text and its color are applied, but the text view's visibility is left as the layout
        // defines it until a listener is set.
        if (!TextUtils.isEmpty(toolbar_right_text)) {
            btn_tv_right.setText(toolbar_right_text);
            btn_tv_right.setTextColor(toolbar_right_text_color);
        }
    }

    /**
     * 隐藏线条
     */
    public void setLineHidden() {
        title_line.setVisibility(INVISIBLE);
    }

    /**
     * 左边按钮的显示
     */
    public void setLeftHidden() {
        btn_iv_left.setVisibility(View.GONE);
    }

    public void setLeftShow() {
        btn_iv_left.setVisibility(VISIBLE);
    }

    /**
     * 设置ToolBar的背景色
     */
    public void setToolbarBackgroundColorRes(int colorId) {
        // Takes a color resource id and resolves it; use setToolbarBackgroundColorInt for a ready
        // color value.
        rl_bar.setBackgroundColor(mContext.getResources().getColor(colorId));
    }

    public void setToolbarBackgroundColorInt(int color) {
        rl_bar.setBackgroundColor(color);
    }

    /**
     * 左边按钮的修改
     */
    public void setLeftButtonIcon(int resId) {
        btn_iv_left.setImageResource(resId);
    }

    public void setLeftButtonListener(OnClickListener onClickListener) {
        btn_iv_left.setOnClickListener(onClickListener);
    }

    /**
     * ToolBar标题文字
     */
    public void setTitle(String title) {
        // The title is forced visible, because the layout may start it hidden.
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(title);
    }

    public void setTitleColor(int colorId) {
        // Expects a color resource id, not a color value.
        title_name.setTextColor(mContext.getResources().getColor(colorId));
    }

    /**
     * 右边按钮的设置
     */
    public void setRightButtonIcon(int resId) {
        // This does not update toolbar_right_res, so setRightButtonListener still treats the bar
        // as having no icon when none was set in XML.
        btn_iv_right.setImageResource(resId);
    }

    public void setRightButtonText(String text) {
        btn_tv_right.setText(text);
    }

    public void setRightButtonTextColor(int colorId) {
        btn_tv_right.setTextColor(mContext.getResources().getColor(colorId));
    }

    public void setRightButtonListener(OnClickListener onClickListener) {
        // A null listener hides both right-side views and removes their listeners.
        if (onClickListener == null) {
            btn_iv_right.setVisibility(INVISIBLE);
            btn_iv_right.setOnClickListener(null);
            btn_tv_right.setVisibility(INVISIBLE);
            btn_tv_right.setOnClickListener(null);
            return;
        }
        // The icon takes priority; the text button is used only when no XML icon exists and its
        // text is non-empty, otherwise the listener is not attached at all.
        if(toolbar_right_res != -1){
            btn_iv_right.setVisibility(VISIBLE);
            btn_iv_right.setOnClickListener(onClickListener);
        } else if(!btn_tv_right.getText().toString().isEmpty()){
            btn_tv_right.setVisibility(VISIBLE);
            btn_tv_right.setOnClickListener(onClickListener);
        }
    }

    public TextView getRightButtonText(){
        // Returns the live view, so callers can change its text or style directly.
        return btn_tv_right;
    }

    public TextView getTitleText(){
        return title_name;
    }
}
