// Stand-in for uCrop's crop view and its crop task (UCropView, BitmapCropTask): it shows the
// image fitted in the view under a crop frame, which starts round the whole image; a drag moves
// the frame edges nearest to where it started. cropAndSave cuts the framed rect out of the
// bitmap and writes it as a PNG.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropView extends ImageView {

    /** The frame, in view coordinates; empty until first drawn. */
    private final RectF mFrame = new RectF();
    private final Paint mPaint = new Paint();
    private final float mMinSize;
    private Bitmap mBitmap;
    private boolean mMovesLeft;
    private boolean mMovesTop;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        mMinSize = 48 * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * density);
    }

    /**
     * This stub decodes the image synchronously on the calling thread, while uCrop loads it in a
     * background task.
     */
    public void setImageUri(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            mBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            mBitmap = null;
        }
        setImageBitmap(mBitmap);
        mFrame.setEmpty();
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getImageMatrix().mapRect(bounds);
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            if (mFrame.isEmpty()) {
                mFrame.set(imageBounds());
            }
            canvas.drawRect(mFrame, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mFrame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mMovesLeft = x < mFrame.centerX();
            mMovesTop = y < mFrame.centerY();
            return true;
        }
        RectF bounds = imageBounds();
        if (mMovesLeft) {
            mFrame.left = Math.max(bounds.left, Math.min(x, mFrame.right - mMinSize));
        } else {
            mFrame.right = Math.min(bounds.right, Math.max(x, mFrame.left + mMinSize));
        }
        if (mMovesTop) {
            mFrame.top = Math.max(bounds.top, Math.min(y, mFrame.bottom - mMinSize));
        } else {
            mFrame.bottom = Math.min(bounds.bottom, Math.max(y, mFrame.top + mMinSize));
        }
        invalidate();
        return true;
    }

    /**
     * In this stub the crop runs synchronously on the calling thread and writes a PNG at quality
     * 100; uCrop crops in a background task that reports through a callback, and by default saves
     * JPEG at quality 90.
     */
    public void cropAndSave(Uri output) throws IOException {
        if (mBitmap == null) {
            throw new IOException("The image to crop could not be read");
        }
        RectF frame = new RectF(mFrame.isEmpty() ? imageBounds() : mFrame);
        Matrix viewToBitmap = new Matrix();
        getImageMatrix().invert(viewToBitmap);
        viewToBitmap.mapRect(frame);
        Rect crop = new Rect();
        frame.round(crop);
        crop.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(mBitmap, crop.left, crop.top, crop.width(), crop.height());
        try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
