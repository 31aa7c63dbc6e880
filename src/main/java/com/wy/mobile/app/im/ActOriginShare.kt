package com.wy.mobile.app.im

import android.os.Bundle
import android.view.View

import com.calravio.core.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.LogUtils
import com.wy.mobile.R
import com.wy.mobile.databinding.ActOriginShareBinding
import com.wy.mobile.widget.BaseToolBar
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel

class ActOriginShare :
    BaseActivity<ActOriginShareBinding, NoViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        setSwipeBackEnable(false)
    }

    override fun initEvents() {
        findViewById<BaseToolBar>(R.id.toolbar)?.apply {
            setLeftButtonListener {
                // The left toolbar button posts 0 on the "com.calravio.share" channel, delivered
                // across apps.
                LiveEventBus
                    .get("com.calravio.share", Int::class.java)
                    .postAcrossApp(0)
            }
        }
    }

    override fun onClickEvent(v: View) {}

    override fun initObject() {
        // The "com.calravio.share" extra must be present and a String, otherwise this cast throws.
        val share = mBundle["com.calravio.share"] as String
        LogUtils.e(share)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_origin_share
    }
}
