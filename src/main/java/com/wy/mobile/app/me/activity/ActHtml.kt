/*
 * Shows a web page whose address arrives in the launch bundle, with a progress bar that tracks
 * loading and a join button that opens a chat screen. initView configures the WebView settings and
 * installs a client that keeps every navigation inside this view. It also installs a chrome client
 * that drives the progress bar, then loads the URL.
 */
package com.wy.mobile.app.me.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActChat2
import com.wy.mobile.common.AppCommon
import com.wy.mobile.databinding.ActHtmlBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import kotlinx.android.synthetic.main.act_html.*

class ActHtml : BaseActivity<ActHtmlBinding, NoViewModel>() {

    var url = ""

    var from = ""
    override fun getLayoutId(): Int {
        return R.layout.act_html
    }

    companion object {

        fun getBundle(from: String, url: String): Bundle {
            val bundle = Bundle()
            bundle.putString(AppCommon.FROM, from)
            bundle.putString("url", url)
            return bundle
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        url = mBundle["url"] as? String ?: ""
        // This is a hard cast, so the launch bundle must carry a String under AppCommon.FROM, as
        // getBundle always provides.
        from = mBundle[AppCommon.FROM] as String
        val webSettings = web_view.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        //设置可以访问文件
        webSettings.builtInZoomControls = false
        webSettings.savePassword = false
        //不保存密码
        webSettings.useWideViewPort = true
        //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true)

        // mixedContentMode only exists from Lollipop, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        web_view.webViewClient = WYWebViewClient()
        web_view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar hides, and any lower value shows it again and updates it, so a
                // later page load brings the bar back.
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
        tv_join.setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        if (v == tv_join) {
            // Opens the chat screen with AppCommon.DEF_HR and 17 as its bundle arguments.
            startActivity(
                ActChat2::class.java, ActChat2.getBundle(
                    AppCommon.DEF_HR,
                    17
                )
            )
        }
    }

    override fun initObject() {

    }


    private inner class WYWebViewClient : WebViewClient() {
        /**
         * Loads every requested URL in this same view and returns true, so links do not hand off
         * to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "")
            return true
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

}
