/*
 * Wraps an inner drawable that can be replaced, and passes drawing, size, alpha, color filter,
 * opacity and bounds on to it. All callback work and refresh listeners go to a single
 * InvalidateDelegate. Swapping the inner drawable moves the delegate callback to the new drawable,
 * marks the proxy as needing a resize and invalidates it. A host can therefore keep one proxy in
 * place while its content changes.
 */
package com.wy.imui.component.chatinput.edittext.gif.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.wy.imui.component.chatinput.edittext.gif.listener.RefreshListener

class ProxyDrawable @JvmOverloads constructor(drawable: Drawable? = null, private val invalidateDelegate: InvalidateDelegate = InvalidateDelegate()) : Drawable(), ResizeDrawable, Drawable.Callback, InvalidateDrawable {
    /**
     * With no drawable passed, the proxy refers to an empty transparent drawable. Only a supplied
     * drawable gets invalidateDelegate as its callback.
     */
    var drawable: Drawable = drawable?.apply { callback = invalidateDelegate } ?: ColorDrawable()
        set(value) {
            // Detaches the old drawable so its invalidations no longer reach the delegate.
            field.callback = null
            value.callback = invalidateDelegate
            field = value
            needResize = true
            // Passes the proxy itself, not the inner drawable, to the delegate as the drawable to
            // invalidate.
            invalidateDrawable(this)
        }

    /**
     * Set to true when the inner drawable changes, and cleared only when the proxy's bounds really
     * change.
     */
    override var needResize: Boolean = false

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        drawable.colorFilter = cf
    }

    override fun getOpacity(): Int = drawable.opacity

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Drawable.setBounds calls this only when the new rect differs from the old one. Setting
        // the same bounds again therefore leaves needResize true.
        needResize = false
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        // The inner drawable always takes the proxy's bounds. super runs first, so needResize is
        // updated before the bounds are passed on.
        drawable.bounds = bounds
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        drawable.setBounds(left, top, right, bottom)
    }

    override var mRefreshListeners: MutableCollection<RefreshListener>
        get() = invalidateDelegate.mRefreshListeners
        set(value) {
            invalidateDelegate.mRefreshListeners = value
        }

    override fun addRefreshListener(callback: RefreshListener) {
        invalidateDelegate.addRefreshListener(callback)
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateDelegate.invalidateDrawable(who)
    }

    override fun refresh() {
        invalidateDelegate.refresh()
    }

    override fun removeRefreshListener(callback: RefreshListener) {
        invalidateDelegate.removeRefreshListener(callback)
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        invalidateDelegate.scheduleDrawable(who, what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        invalidateDelegate.unscheduleDrawable(who, what)
    }
}
