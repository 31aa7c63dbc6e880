/*
 * Converts four dp corner radii into pixels at transform time, and identifies itself to Glide's
 * caches by those radii.
 */
package com.wy.mobile.zbase.glideoptions

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the corners (top-left, top-right, bottom-right, bottom-left, in dp) with Glide's
 * TransformationUtils.roundedCorners.
 */
class RoundTransform(
    private val leftTop: Float,
    private val rightTop: Float,
    private val rightBottom: Float,
    private val leftBottom: Float
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Uses the system density, not the view's; for example, 8 dp at density 2.0 becomes 16 px.
        val d = Resources.getSystem().displayMetrics.density
        return TransformationUtils.roundedCorners(pool, toTransform, leftTop * d, rightTop * d, rightBottom * d, leftBottom * d)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The class name and the four radii form the disk cache key, so images with other radii
        // are cached separately.
        messageDigest.update("${javaClass.name}$leftTop$rightTop$rightBottom$leftBottom".toByteArray())
    }

    /**
     * equals and hashCode both depend on the same four radii, so Glide's memory cache treats two
     * instances with equal radii as the same transformation.
     */
    override fun equals(other: Any?) = other is RoundTransform && other.leftTop == leftTop &&
            other.rightTop == rightTop && other.rightBottom == rightBottom && other.leftBottom == leftBottom

    override fun hashCode() = "${javaClass.name}$leftTop$rightTop$rightBottom$leftBottom".hashCode()
}
