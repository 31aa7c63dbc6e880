/*
 * Scans QR codes either live from the camera through CaptureManager or from a single image picked
 * from the gallery, and sends the decoded text to goFriend. Camera hits arrive through the result
 * listener set in onCreate. Gallery picks come back in onActivityResult and are decoded on an IO
 * thread. goFriend hides the loading dialog; for blank text or the current IM user's own id it
 * shows a toast and restarts decoding after one second, and otherwise opens ActIMUserInfo with the
 * text and closes the capture. Lifecycle and key events are forwarded to the capture manager and
 * scanner view.
 */
package com.wy.mobile.app.me.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActIMUserInfo
import com.wy.mobile.databinding.ActMeCaptureBinding
import com.wy.mobile.ztools.CaptureManager
import com.wy.mobile.ztools.ToolsCom
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.IMManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

/**
 * 二维码
 */
class ActCapture : BaseActivity<ActMeCaptureBinding, NoViewModel>() {

    /**
     * Built in onCreate; every other use goes through a null-safe call.
     */
    var capture: CaptureManager? = null
    /**
     * Only decides which icon iv_bright shows, and flips on every openFlash call.
     */
    var isFlash: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result listener is attached before initializeFromIntent and decode run, so the first
        // scan already has a handler.
        capture = CaptureManager(
            this,
            this.findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner)
        ).apply {
            setOnResultListener {
                it?.let {
                    // Wraps the scan intent as an OK result so IntentIntegrator can pull out its
                    // contents; the loading dialog opened here is hidden at the start of goFriend.
                    val result = IntentIntegrator.parseActivityResult(Activity.RESULT_OK, it)
                    onLoadingDialog("")
                    goFriend(result.contents)
                }
            }
        }
        capture?.initializeFromIntent(intent, savedInstanceState)
        // decode
        this.capture?.decode()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initEvents() {
        // The activity itself is the click listener, and onClickEvent tells the three views apart.
        this.findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.iv_bright).setOnClickListener(this)
        this.findViewById<ImageView>(R.id.iv_photo).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        when (v) {
            // Matches by comparing v with the view looked up by the same id.
            this.findViewById<ImageView>(R.id.iv_back) ->
                finish()

            this.findViewById<ImageView>(R.id.iv_bright) ->
                openFlash()

            // Storage and camera permission must both be granted before the picker opens.
            this.findViewById<ImageView>(R.id.iv_photo) ->
                PermissionUtils.permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ).callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        // One image only, with no in-picker camera; the pick returns to
                        // onActivityResult under request code 10086.
                        Matisse.from(this@ActCapture)
                            .choose(MimeType.ofImage())
                            .capture(false)
                            .countable(false)
                            .maxSelectable(1)
                            // 竖屏
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showPreview(true)
                            .forResult(10086)
                    }

                    override fun onDenied() {
                        // Both dialog callbacks are empty, so a denial just leaves the scanner
                        // running.
                        showPermissionDialog(mContext, "相机、相册", {}, {})
                    }
                }).request()
        }
    }

    override fun onResume() {
        super.onResume()
        capture?.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture?.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the key first, and super runs only if the view does not consume
        // it.
        return this.findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner)
            .onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    fun openFlash() {
        // Both branches make the same flashHandler call and differ only in isFlash and the icon
        // drawable.
        if (isFlash) {
            isFlash = false
            this.findViewById<ImageView>(R.id.iv_bright).background =
                resources.getDrawable(R.drawable.ic_wb_incandescent_white_24dp)
            this.capture?.flashHandler()
        } else {
            isFlash = true
            this.findViewById<ImageView>(R.id.iv_bright).background =
                resources.getDrawable(R.drawable.ic_wb_incandescent_blue_24dp)
            this.capture?.flashHandler()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10086 -> {
                if (resultCode == RESULT_OK) {
                    onLoadingDialog("")
                    // Camera scanning is paused while the picked image is decoded, and goFriend
                    // resumes it if the result is invalid.
                    capture?.onPause()
                    ThreadUtils.executeByIo(object :
                        ThreadUtils.SimpleTask<String>() {
                        override fun doInBackground(): String? {
                            // Takes the first picked path, loads it as a bitmap bounded to 800 by
                            // 800, and returns the decoded text, or null when no code is found.
                            return ToolsCom.decodeQRCode(
                                ImageUtils.getBitmap(
                                    Matisse.obtainPathResult(
                                        data
                                    )[0], 800, 800
                                )
                            )?.text
                        }

                        override fun onSuccess(result: String?) {
                            // A null result here means nothing was decoded, and goFriend treats it
                            // as an invalid code.
                            goFriend(result)
                        }

                        override fun onFail(t: Throwable?) {
                            super.onFail(t)
                            // Any exception takes the same invalid-code path, so scanning restarts
                            // instead of staying paused.
                            goFriend(null)
                        }
                    })
                }
            }
        }
    }

    /**
     * This is the single sink for camera and gallery results, so it always hides the loading
     * dialog first.
     */
    fun goFriend(content: String?) {
        onLoadingHide()
        // Null, empty or whitespace-only text, such as "  ", gets a toast, then resume, then a
        // fresh decode 1000 ms later.
        if (content == null || content.isBlank()) {
            ToastUtils.showShort("无效二维码")
            capture?.onResume()
            this.findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).postDelayed({
                capture?.decode()
            }, 1000)
        } else {
            LogUtils.d("TAG", "Scanned--------$content")
            // The user's own id is rejected with the same resume-and-retry sequence.
            if (content == IMManager.getInstance().userId) {
                ToastUtils.showShort("不能添加自己")
                capture?.onResume()
                this.findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).postDelayed({
                    capture?.decode()
                }, 1000)
            } else {
                startActivity(
                    ActIMUserInfo::class.java,
                    ActIMUserInfo.getBundle(
                        ActCapture::class.java.simpleName, content
                    )
                )
                // The capture is closed right after the profile screen starts, so this screen does
                // not stay behind it.
                capture?.closeAndFinish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        capture?.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_me_capture
    }

    override fun initObject() {
    }
}
