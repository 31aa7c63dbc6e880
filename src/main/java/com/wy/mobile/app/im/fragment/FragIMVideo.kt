/*
 * Plays one video message in a page of ActIMImage with the TIMStd player. initData supplies the
 * message and the page position. initObject then picks a source and a Glide poster. It uses the
 * local file named by medUuid if that exists, else element.path if it starts with "/", else
 * apiMedia plus the path. After 100 ms it starts playback only when the host's index equals
 * position. onFragmentVisibleChange starts it again each time the page becomes visible.
 */
package com.wy.mobile.app.im.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.calravio.core.CoreConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActIMImage
import com.wy.mobile.app.im.view.TIMStd
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.databinding.FragImVideoBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.bean.IMElementVideo
import com.wy.sdk.bean.IMMessage

/**
 * @see com.wy.mobile.app.im.activity.ActIMImage
 */
class FragIMVideo : BaseFragment<FragImVideoBinding, NoViewModel>() {

    /**
     * Must be set by initData before initObject reads it, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var message: IMMessage
    var position: Int = 0 // 用于多条视频是否播放

    override fun getLayoutId(): Int {
        return R.layout.frag_im_video
    }

    override fun initView(v: View?, savedInstanceState: Bundle?) {
    }

    override fun initData(vararg o: Any?): Fragment {
        // Needs an IMMessage followed by an Int; other types throw ClassCastException.
        message = o[0] as IMMessage
        position = o[1] as Int
        return super.initData(*o)
    }

    override fun initEvents() {
        view!!.findViewById<TIMStd>(R.id.video).setLongClick {
            (activity as ActIMImage).showDialog()
            true
        }
    }

    override fun initObject() {
        // medUuid is treated as a local file path, and null is turned into "" so the existence
        // check gets a non-null string.
        val medUuid = if (!message.medUuid.isNullOrEmpty()) message.medUuid!! else ""
        if (FileUtils.isFileExists(medUuid)) {
            // In this branch the same local file is the source for both the poster and the video.
            Glide.with(mContext).load(medUuid).apply(GlideOptions.round0)
                    .into(view!!.findViewById<TIMStd>(R.id.video).posterImageView)
            view!!.findViewById<TIMStd>(R.id.video).setUp(medUuid, "")
        } else {
            // FIT_CENTER is set only on this path; the local-file branch keeps the poster's
            // existing scale type.
            view!!.findViewById<TIMStd>(R.id.video).posterImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val element = message.element as IMElementVideo
            // For example "v/a.mp4" becomes apiMedia + "v/a.mp4", while "/storage/a.mp4" is used
            // unchanged.
            val posterPath = if (element.path.startsWith("/")) element.path else IMUIManager.getInstance().apiMedia + element.path
            Glide.with(mContext).load(posterPath).apply(GlideOptions.round0)
                    .into(view!!.findViewById<TIMStd>(R.id.video).posterImageView)
            if (element.path.startsWith("/")) {
                view!!.findViewById<TIMStd>(R.id.video).setUp(element.path, "")
            } else {
                // 直接播放要使用代理
                if (FileUtils.isFileExists(CoreConstants.DIRECTORY_MOVIES)) {
                    val proxyUrl = IMUIManager.getInstance().apiMedia + element.path
                    view!!.findViewById<TIMStd>(R.id.video).setUp(proxyUrl, "")
                } else {
                    ToastUtils.showShort("file directory not exists: ${CoreConstants.DIRECTORY_MOVIES}")
                    // Returning here also skips the delayed autostart below.
                    return
                }
            }
        }

        // 当前页才自动播放
        view!!.findViewById<TIMStd>(R.id.video).postDelayed(Runnable {
            if ((activity as ActIMImage).index == position)
                view!!.findViewById<TIMStd>(R.id.video).clickStart()
        }, 100)
    }

    /**
     * Starts playback whenever the page becomes visible; nothing here pauses it on hide.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        if (isVisible) {
            view!!.findViewById<TIMStd>(R.id.video).clickStart()
        }
    }

    override fun onClickEvent(v: View?) {
    }
}
