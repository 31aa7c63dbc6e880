/*
 * Image view that forces its height from a width-to-height ratio when its width is exact. The
 * ratio is read from the ucrop_ratio attribute or set later through setRatio. A ratio of 0 or
 * less, the default, leaves normal measuring in place.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.zhihu.matisse.R;

public class LoweImageView extends AppCompatImageView {

    private float mRatio;

    public LoweImageView(Context context) {
        this(context, null);
    }

    public LoweImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoweImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public float getRatio() {
        return mRatio;
    }

    /**
     * Only stores the value; it takes effect at the next measure pass.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    private void init(Context context, AttributeSet attrs) {
        // The styled attributes are read once and the TypedArray is recycled right after, as the
        // platform requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ucrop_LoweImageView);
        mRatio = a.getFloat(R.styleable.ucrop_LoweImageView_ucrop_ratio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize;
        // With AT_MOST or UNSPECIFIED width, or no positive ratio, the incoming height spec passes
        // through untouched.
        if (widthMode == View.MeasureSpec.EXACTLY && mRatio > 0) {
            // 固定宽度
            heightSize = (int) (widthSize / mRatio + 0.5f);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
