package com.wy.mobile.zbase.glideoptions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.content.res.Resources
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners (top-left, top-right, bottom-right, bottom-left, in dp).
 */
class RoundTransform(
    private val leftTop: Float,
    private val rightTop: Float,
    private val rightBottom: Float,
    private val leftBottom: Float
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val d = Resources.getSystem().displayMetrics.density
        val radii = floatArrayOf(
            leftTop * d, leftTop * d, rightTop * d, rightTop * d,
            rightBottom * d, rightBottom * d, leftBottom * d, leftBottom * d
        )
        val path = Path()
        path.addRoundRect(
            RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()),
            radii, Path.Direction.CW
        )
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}$leftTop$rightTop$rightBottom$leftBottom".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundTransform && other.leftTop == leftTop &&
            other.rightTop == rightTop && other.rightBottom == rightBottom && other.leftBottom == leftBottom

    override fun hashCode() = "${javaClass.name}$leftTop$rightTop$rightBottom$leftBottom".hashCode()
}
