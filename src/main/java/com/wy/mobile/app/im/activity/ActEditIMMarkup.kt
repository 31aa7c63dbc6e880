/*
 * Edits a friend's remark. The field is filtered and prefilled from the "markup" extra. Tapping OK
 * sends the trimmed text with the "userId" extra to IMFriendManager. Loading is hidden in both
 * callbacks, and only success closes the screen.
 */
package com.wy.mobile.app.im.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActMeEditImMarkupBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.IMFriendManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback

/**
 * 修改备注: a friend's remark, saved through the IM server; ActIMUserInfo shows it on return.
 */
class ActEditIMMarkup : BaseActivity<ActMeEditImMarkupBinding, NoViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        // setFilters replaces any filters the layout declared, so only these two apply.
        this.findViewById<EditText>(R.id.et_markup).setFilters(arrayOf(AppData.markUpFilter, AppData.getEditLengthFilter(32)))
    }

    override fun initEvents() {
        this.findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        if (v == this.findViewById<TextView>(R.id.tv_ok)) {
            onLoadingDialog("")
            // userId must be a String extra or this cast throws. Whitespace-only input is trimmed
            // to an empty remark.
            IMFriendManager.getInstance().updateFriendMarkup(
                mBundle["userId"] as String,
                this.findViewById<EditText>(R.id.et_markup).text.toString().trim(),
                object : IMCallback<IMUserProfile> {
                    override fun onSuccess(data: IMUserProfile) {
                        onLoadingHide()
                        ToastUtils.showShort("备注已修改")
                        finish()
                    }

                    override fun onError(code: String, hit: String) {
                        onLoadingHide()
                        // The screen stays open with the typed text, so the user can retry.
                        ToastUtils.showShort("$code: $hit")
                    }
                })
        }
    }

    override fun initObject() {
        // A missing or non-String extra leaves the field empty instead of throwing.
        this.findViewById<EditText>(R.id.et_markup).setText(mBundle["markup"] as? String ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.act_me_edit_im_markup
    }

    companion object {
        /**
         * These keys must match the ones read in onClickEvent and initObject.
         */
        fun getBundle(userId: String, markup: String): Bundle {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            bundle.putString("markup", markup)
            return bundle
        }
    }
}
