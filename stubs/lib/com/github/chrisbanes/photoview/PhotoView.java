// Stand-in for PhotoView (com.github.chrisbanes.photoview): the callers only show a picture in it
// and listen for long clicks, so it is an ImageView that fits the picture in its centre.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
