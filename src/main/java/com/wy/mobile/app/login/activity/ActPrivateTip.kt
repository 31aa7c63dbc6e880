/*
 * Shows a web document in a WebView, picked by the `from` extra, with a progress bar that tracks
 * loading. For the "zx" cancellation agreement only, an agree button appears behind a countdown;
 * tapping it returns RESULT_OK to the caller and closes the screen. Links load inside the same
 * WebView, and the countdown timer is cancelled in onDestroy.
 */
package com.wy.mobile.app.login.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wy.mobile.R
import com.wy.mobile.common.AppCommon
import com.wy.mobile.databinding.ActPrivateTipBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.ztools.TIMTimer
import kotlinx.android.synthetic.main.act_private_tip.*

class ActPrivateTip : BaseActivity<ActPrivateTipBinding, NoViewModel>() {

    companion object {
        fun getBundle(from: String): Bundle {
            val bundle = Bundle()
            bundle.putString(AppCommon.FROM, from)
            return bundle
        }
    }

    var from = ""
    var timer: TIMTimer? = null
    var url = ""
    override fun initObject() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing or non-String extra falls back to "plan".
        from = (mBundle?.get(AppCommon.FROM) as? String)?:"plan"
        if (from == "xy") {
            toolbar.setTitle("用户协议")
            url = "http://app.example/resources/web/terms.html"
        }
        if (from == "ys") {
            toolbar.setTitle("隐私政策")
            url = "http://app.example/resources/web/privacy.html"
        }
        if (from == "plan") {
            toolbar.setTitle("合伙人计划")
            url = "https://docs.example/docs/partner-plan#"
        }
        // Only "zx" shows tv_ok and starts a timer: 60 * 1500 = 90000 ms, so agreeing unlocks
        // after 90 seconds.
        if (from == "zx") {
            toolbar.setTitle("账户注销协议")
            url = "http://app.example/resources/web/cancellation.html"
            tv_ok.visibility = View.VISIBLE
            timer = TIMTimer()
            starTime(60 * 1500)
        }

        // JavaScript is on, and file access and password saving are off; wide viewport with
        // overview mode fits the page to the screen width.
        var webSetting = web_view.settings
        webSetting.javaScriptEnabled = true
        webSetting.allowFileAccess = false
        webSetting.setBuiltInZoomControls(false);
        webSetting.savePassword = false
        webSetting.useWideViewPort = true;
        webSetting.loadWithOverviewMode = true;

        //5.0以上允许页面加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, http resources may load inside https pages.
            webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        }

        web_view.webViewClient = WYWebViewClient()
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar hides at 100 and shows again on the next value below 100, so it
                // reappears when a followed link loads.
                if (newProgress >= 100) {
                    pb_progress.visibility = View.INVISIBLE
                } else {
                    if (pb_progress.visibility == View.INVISIBLE) {
                        pb_progress.visibility = View.VISIBLE
                    }
                    pb_progress.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        web_view.loadUrl(url)
    }

    override fun initEvents() {
        tv_ok.setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        if (v == tv_ok) {
            // -1 equals Activity.RESULT_OK, which is how the caller learns the agreement was
            // accepted.
            this.setResult(-1)
            this.finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_private_tip
    }

    fun starTime(time: Long) {
        // tv_ok stays disabled until down() fires, so it cannot be tapped mid-countdown.
        tv_ok.isEnabled = false
        timer?.let {
            it.countDown(time, 1000, object : TIMTimer.TIMTimerAction {
                override fun action(number: Long) {
                    // For example, number 30000 shows "同意（30s）".
                    tv_ok.text = "同意（${number / 1000}s）"
                }

                override fun down() {
                    tv_ok.text = "同意"
                    tv_ok.isEnabled = true
                }
            })
        }
    }

    override fun onDestroy() {
        // Cancelling the timer keeps its callbacks from writing tv_ok after destroy; the timer is
        // null on screens other than "zx", so `let` skips it.
        timer?.let {
            it.cancel()
        }
        timer = null
        super.onDestroy()
    }

    private inner class WYWebViewClient : WebViewClient() {
        /**
         * Returning true after loading the URL in the same view keeps link navigation inside this
         * WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "")
            return true
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }


}
