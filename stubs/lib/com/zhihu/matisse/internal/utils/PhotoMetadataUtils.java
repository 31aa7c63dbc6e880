// Stand-in for Matisse's PhotoMetadataUtils: the pixel size of the image behind a uri.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class PhotoMetadataUtils {

    /** Width and height in pixels; not positive when the uri holds no readable image. */
    public static Point getBitmapSizeCrop(Uri uri, Activity activity) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // unreadable: the size stays unknown
        }
        return new Point(options.outWidth, options.outHeight);
    }
}
