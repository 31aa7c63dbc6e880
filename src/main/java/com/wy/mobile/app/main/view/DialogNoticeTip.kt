/*
 * Prompts the user to turn on notifications, sliding in with DialogBottomToTopAnim. initEvents
 * sends the ok button and the close image to onClickEvent. Ok hands off to
 * IMPushUtil.toNotifySetting with the dialog's context and then closes; close only closes.
 */
package com.wy.mobile.app.main.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.wy.mobile.R
import com.wy.mobile.common.IMPushUtil
import com.wy.mobile.databinding.DialogNoticeTipBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

class DialogNoticeTip() : BaseDialogFragment<DialogNoticeTipBinding, NoViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_notice_tip
    }

    override fun initObject() {

    }


    override fun initView() {

    }

    override fun initEvents() {

        requireView().findViewById<TextView>(R.id.btn_ok).setOnClickListener(this)
        // iv_close is looked up as an ImageView here and in onClickEvent, so both lookups find the
        // same view.
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)

    }

    override fun onClickEvent(v: View?) {

        when (v) {

            requireView().findViewById<TextView>(R.id.btn_ok) -> {
                // Opening the settings is left entirely to IMPushUtil, and the dialog closes right
                // after, whatever the user then does there.
                IMPushUtil.get().toNotifySetting(mContext, null)

                this.dismiss()
            }

            requireView().findViewById<ImageView>(R.id.iv_close) -> {

                this.dismiss()
            }

        }
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogBottomToTopAnim
    }


}
