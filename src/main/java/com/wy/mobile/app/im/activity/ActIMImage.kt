/*
 * Pages through a list of IM messages, showing an image or video fragment for each. getBundle
 * packs the list as JSON with a start index. initView decodes both, builds an empty pager adapter
 * and keeps index and the "n/total" title in step with the current page. initObject then fills the
 * adapter and jumps to index, so it needs initView to have run first. Save downloads the current
 * message after storage permission is granted, and More opens a forwarding dialog for it; videos
 * are released on page change and on pause.
 */
package com.wy.mobile.app.im.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.jzvd.Jzvd

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calravio.core.CoreConstants
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.im.fragment.FragIMImage
import com.wy.mobile.app.im.fragment.FragIMVideo
import com.wy.mobile.app.im.mvvm.VMIMImage
import com.wy.mobile.app.im.view.DialogIMMessageTransmit
import com.wy.mobile.app.im.view.ViewPagerPhotoView
import com.wy.mobile.databinding.ActImImageBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.recyclerview.adapter.BasePagerAdapter
import com.wy.sdk.IMMessageManager
import com.wy.sdk.bean.IMElementType
import com.wy.sdk.bean.IMMessage
import com.wy.sdk.callback.IMDownloadCallback

import java.io.File

class ActIMImage : BaseActivity<ActImImageBinding, VMIMImage>() {

    /**
     * Assigned only in initView, so any use before that throws an uninitialized-property error.
     */
    lateinit var messageList: List<IMMessage>
    /**
     * Position of the page on screen; save and showDialog both read it to pick the message.
     */
    var index: Int = 0
    var mAdapter: BasePagerAdapter<IMMessage>? = null

    companion object {
        /**
         * The list travels as a JSON String extra, so IMMessage must survive a Gson round trip.
         */
        fun getBundle(messageList: List<IMMessage>, index: Int): Bundle {
            val mBundle = Bundle()
            mBundle.putString("messageList", Gson().toJson(messageList))
            mBundle.putInt("index", index)
            return mBundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(window, false)
        BarUtils.transparentStatusBar(window)
        setEnableGesture(false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The TypeToken gives Gson the List element type, which erasure would otherwise lose.
        messageList = Gson().fromJson(
            mBundle["messageList"] as String,
            object : TypeToken<List<IMMessage>>() {}.type
        )
        // Cast to Int throws if the "index" extra is missing.
        index = mBundle["index"] as Int
        // Example: index 0 in a list of 3 shows "1/3".
        findViewById<TextView>(R.id.tv_title).text = "${index + 1}/${messageList.size}"
        // INVISIBLE hides the counter for zero or one message but keeps its layout space.
        if (messageList.size <= 1)
            findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE

        // Starts with an empty list; initObject supplies the messages through set.
        mAdapter = object : BasePagerAdapter<IMMessage>(
            supportFragmentManager,
            mutableListOf()
        ) {
            // element type 3 is an image, 5 is a video
            override fun getItem(position: Int): Fragment {
                // Any type that is neither image nor video gets a blank Fragment, so page
                // positions still line up with the list.
                if (data[position].element.type == IMElementType.IMAGE)
                    return FragIMImage().initData(data[position])
                return if (data[position].element.type == IMElementType.VIDEO)
                    FragIMVideo().initData(
                        data[position],
                        position
                    )
                else Fragment()
            }
        }
        findViewById<ViewPagerPhotoView>(R.id.vp).apply {
            setAdapter(mAdapter)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Swiping to position 2 of 5 sets index to 2 and shows "3/5"; releasing all videos
                // stops playback left on the previous page.
                override fun onPageSelected(position: Int) {
                    index = position
                    this@ActIMImage.findViewById<TextView>(R.id.tv_title).text = "${index + 1}/${messageList.size}"
                    Jzvd.releaseAllVideos()
                }
            })
        }
    }

    override fun initEvents() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_save).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
            findViewById<ImageView>(R.id.iv_save) -> {
                // The download starts only once WRITE_EXTERNAL_STORAGE is granted, showing the
                // progress box and resetting it to 0.
                PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            findViewById<LinearLayout>(R.id.ll_pb_box).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.pb_progress).progress = 0
                            // Downloads whichever message index points to when permission is
                            // granted, into CoreConstants.DIRECTORY_DOWNLOAD_PUBLIC.
                            IMMessageManager.getInstance()
                                .download(messageList[index],
                                    CoreConstants.DIRECTORY_DOWNLOAD_PUBLIC,
                                    object : IMDownloadCallback {
                                        override fun onSuccess(file: File) {
                                            ToastUtils.showShort("保存成功")
                                            findViewById<LinearLayout>(R.id.ll_pb_box).visibility =
                                                View.INVISIBLE
                                            val intent =
                                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                                            // The media-scan broadcast for the file's URI lets
                                            // gallery apps index the saved file.
                                            intent.data = Uri.fromFile(file)
                                            mContext.sendBroadcast(intent)
                                        }

                                        override fun onProgress(progress: Float, total: Long) {
                                            // The Float is truncated toward zero, so 42.7 becomes
                                            // 42.
                                            findViewById<ProgressBar>(R.id.pb_progress).progress =
                                                progress.toInt()
                                        }

                                        // Shows the code and message in a toast and hides the
                                        // progress box.
                                        override fun onError(code: String, message: String) {
                                            ToastUtils.showShort("${code}：${message}")
                                            findViewById<LinearLayout>(R.id.ll_pb_box).visibility =
                                                View.INVISIBLE
                                        }
                                    })
                        }

                        override fun onDenied() {
                            // Both callbacks passed to the permission dialog are empty, so nothing
                            // else happens after a refusal.
                            showPermissionDialog(mContext, "相机、相册", {
                            }, {
                            })
                        }
                    }).request()
            }
            findViewById<ImageView>(R.id.iv_more) -> {
                showDialog()
            }
        }
    }

    fun showDialog() {
        // Passes null as the first argument and the message on screen as the second.
        val dialog = DialogIMMessageTransmit(null, messageList[index])
        dialog.show(supportFragmentManager, "DialogIMMessageTransmit")
    }

    override fun initObject() {
        // Fills the adapter that initView left empty, then animates to the starting page.
        mAdapter?.set(messageList)
        findViewById<ViewPagerPhotoView>(R.id.vp)
            .setCurrentItem(index, true)
    }

    override fun onPause() {
        super.onPause()
        // Stops video playback when the activity leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_im_image
    }
}
