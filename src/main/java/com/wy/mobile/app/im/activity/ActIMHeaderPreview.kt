/*
 * Shows one image full screen: getBundle stores a path under "url", and initObject appends it to
 * IMUIManager's apiMedia base and loads the result with Glide into iv_header, while initView makes
 * the status bar transparent and the left icon closes the screen.
 */
package com.wy.mobile.app.im.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.BarUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.databinding.ActMeHeaderPreviewBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel

class ActIMHeaderPreview : BaseActivity<ActMeHeaderPreviewBinding, NoViewModel>() {

    companion object {
        /**
         * The stored value is read back in initObject with a String cast, so a bundle without
         * "url" makes that cast throw.
         */
        fun getBundle(url: String): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            return bundle
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(window, false)
        BarUtils.transparentStatusBar(window)
    }

    override fun initEvents() {
        findViewById<ImageView>(R.id.btn_iv_left).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        when (v) {
            findViewById<ImageView>(R.id.btn_iv_left) -> {
                finish()
            }
        }
    }

    override fun initObject() {
        // The bundle value is concatenated directly after apiMedia, so it should hold only the
        // part that follows that base.
        Glide.with(mContext).load(
            IMUIManager.getInstance().apiMedia + mBundle["url"] as String
        ).into(findViewById<ImageView>(R.id.iv_header))
    }

    override fun getLayoutId(): Int {
        return R.layout.act_im_header_preview
    }
}
