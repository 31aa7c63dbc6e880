/*
 * Shows one image message in a zoomable PhotoView, loading it with Glide, and hands long presses
 * to the host ActIMImage's showDialog. initData stores the message and initObject later reads it,
 * so initData must run first. A path starting with "/" is loaded as a local file. Any other path
 * is prefixed with IMUIManager's apiMedia base.
 */
package com.wy.mobile.app.im.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActIMImage
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.databinding.FragImImageBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.bean.IMElementImage
import com.wy.sdk.bean.IMMessage

/**
 * 图片显示
 * 调用 @see com.wy.mobile.app.im.activity.ActIMImage
 */
class FragIMImage : BaseFragment<FragImImageBinding, NoViewModel>() {

    /**
     * Stays null when initData's first argument is not an IMMessage, and initObject then loads
     * nothing.
     */
    var message: IMMessage? = null

    override fun getLayoutId(): Int {
        return R.layout.frag_im_image
    }

    override fun initView(v: View?, savedInstanceState: Bundle?) {
    }

    override fun initData(vararg o: Any?): Fragment {
        // Needs at least one argument. The as? cast gives null instead of throwing when the
        // argument has another type.
        message = o[0] as? IMMessage
        return super.initData(*o)
    }

    override fun initEvents() {
        // The host activity must be ActIMImage or the cast throws; returning true marks the long
        // press as handled.
        view!!.findViewById<PhotoView>(R.id.iv_image).setOnLongClickListener {
            (activity as ActIMImage).showDialog()
            true
        }
    }

    override fun initObject() {
        message?.apply {
            // Inside apply, the right-hand element is the message's; a non-image element throws
            // ClassCastException here.
            val element = element as IMElementImage

            val path: String = element.path
            // The suffix test is case-sensitive: "a.gif" goes through asGif so it animates, while
            // "a.GIF" takes the static branch.
            if (path.endsWith("gif")) {
                Glide.with(mContext)
                    .asGif()
                    .load(if (path.startsWith("/")) element.path else IMUIManager.getInstance().apiMedia + element.path)
                        .apply(GlideOptions.gif)
                        .into(view!!.findViewById<PhotoView>(R.id.iv_image))
            } else {
                // For example "img/x.jpg" becomes apiMedia + "img/x.jpg", while "/sdcard/x.jpg" is
                // loaded as it stands.
                Glide.with(mContext)
                    .load(if (path.startsWith("/")) element.path else IMUIManager.getInstance().apiMedia + element.path)
                        .apply(GlideOptions.round0)
                        .into(view!!.findViewById<PhotoView>(R.id.iv_image))
            }
        }
    }

    override fun onClickEvent(v: View?) {
    }

}
