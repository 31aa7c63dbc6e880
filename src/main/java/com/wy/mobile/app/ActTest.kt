/*
 * An empty screen built on BaseActivity that shows the act_test layout with no view model; none of
 * its lifecycle hooks does any work.
 */
package com.wy.mobile.app

import android.os.Bundle
import android.view.View
import com.wy.mobile.R
import com.wy.mobile.databinding.ActTestBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel

class ActTest : BaseActivity<ActTestBinding, NoViewModel>() {

    override fun getLayoutId() = R.layout.act_test
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initEvents() {
    }

    override fun initObject() {
    }

    override fun onClickEvent(v: View?) {
    }
}
