/*
 * Shows the current user's QR code and profile card: the code encodes the IM user id, and the
 * profile loaded from IMFriendManager fills the header image, name and signature. The loaded
 * portrait, name and signature are kept in fields so the toolbar's right button can pass them to
 * DialogMeCode. The scanner button opens ActCapture once camera permission is granted.
 */
package com.wy.mobile.app.me.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.me.view.DialogMeCode
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.databinding.ActMeCodeBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.ztools.ToolsCom
import com.wy.sdk.IMFriendManager
import com.wy.sdk.IMManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import kotlinx.android.synthetic.main.act_me_code.*

class ActMeCode : BaseActivity<ActMeCodeBinding, NoViewModel>() {
    var userId = ""
    var portrait = ""
    var userName = ""
    var signature = ""

    override fun getLayoutId(): Int = R.layout.act_me_code

    override fun initView(savedInstanceState: Bundle?) {
        userId = IMManager.getInstance().userId
    }

    override fun initEvents() {
        tv_scanner.setOnClickListener(this)
        toolbar.setRightButtonListener {
            // Both guards keep the dialog closed until the user id is known and the profile
            // request has returned a non-blank name.
            if (userId.isBlank()) return@setRightButtonListener
            if (userName.isBlank()) return@setRightButtonListener
            DialogMeCode(userId, portrait, userName, signature).show(
                supportFragmentManager,
                "DialogMeCode"
            )
        }
    }

    override fun onClickEvent(v: View?) {
        if (v == tv_scanner) {
            PermissionUtils.permission(Manifest.permission.CAMERA)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        startActivity(ActCapture::class.java)
                    }

                    override fun onDenied() {
                        // Denial only shows the permission explanation dialog, and both of its
                        // callbacks do nothing.
                        showPermissionDialog(
                            mContext,
                            "相机、相册",
                            {}, {})
                    }
                })
                .request()
        }
    }

    override fun initObject() {
        // The QR image is 200dp square, converted to pixels, and built from userId alone before
        // the profile arrives.
        iv_code.setImageBitmap(
            ToolsCom.createQRImage(
                userId,
                SizeUtils.dp2px(200f),
                SizeUtils.dp2px(200f)
            )
        )

        IMFriendManager.getInstance()
            .getUser(userId, object : IMCallback<IMUserProfile> {
                override fun onSuccess(it: IMUserProfile) {
                    // Null profile fields become empty strings, so the toolbar guard and the
                    // dialog get non-null values.
                    portrait = it.portrait ?: ""
                    userName = it.userName ?: ""
                    signature = it.signature ?: ""
                    // The image address is the media base URL from IMUIManager followed by the
                    // portrait path.
                    Glide.with(iv_header).load(IMUIManager.getInstance().apiMedia + it.portrait).apply(GlideOptions.headRound).into(iv_header)
                    tv_name.text = it.userName
                    tv_signature.text = signature
                    // An empty signature hides its row entirely.
                    if (tv_signature.text.isNullOrEmpty()) {
                        tv_signature.visibility = View.GONE
                    }
                }

                override fun onError(code: String, message: String) {
                    ToastUtils.showShort("$code: $message")
                }

            })
    }
}
