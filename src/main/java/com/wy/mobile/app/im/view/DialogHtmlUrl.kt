/*
 * A bottom action dialog for the link or phone number held in str. When type is 1, str is treated
 * as a number and dialled with ACTION_CALL once the CALL_PHONE permission is granted. Any other
 * type opens str with a VIEW intent. The copy button puts str on the clipboard as plain text.
 * Every button ends by dismissing the dialog. initView fills in the text and button labels, and
 * initEvents wires up all three buttons.
 */
package com.wy.mobile.app.im.view

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogHtmlUrlBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel

class DialogHtmlUrl(var type: Int = 0, var str: String = "") :
    BaseDialogFragment<DialogHtmlUrlBinding, NoViewModel>() {
    override fun getLayoutId() = R.layout.dialog_html_url;
    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_str).text = str
        // Labels are set only for types 0 and 1. Any other type keeps the layout's labels, yet
        // btn_do still takes the browser path.
        if (type == 0) {
            requireView().findViewById<TextView>(R.id.btn_do).text = "打开链接"
            requireView().findViewById<TextView>(R.id.btn_copy).text = "复制链接"
        } else if (type == 1) {
            requireView().findViewById<TextView>(R.id.btn_do).text = "拨打号码"
            requireView().findViewById<TextView>(R.id.btn_copy).text = "复制号码"
        }
    }

   override fun initObject() {
    }

    override fun getWindowAnimations(): Int = R.style.DialogBottomToTopAnim
    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.btn_do).setOnClickListener {
            if (type == 1) {
                PermissionUtils.permission( Manifest.permission.CALL_PHONE)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // The tel: scheme is added when it is missing, so "12345" becomes
                            // "tel:12345".
                            val phone = if (!str.startsWith("tel:")) "tel:$str" else str
                            val aintent = Intent(Intent.ACTION_CALL, Uri.parse(phone))
                            mContext.startActivity(aintent)
                        }

                        override fun onDenied() {
                            ToastUtils.showShort("你拒绝了权限,请在手机设置中打开")
                        }
                    }).request()
            } else {
                try {
                    if (!str.startsWith("http://") && !str.startsWith("https://")) str = "http://$str"
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val content_url: Uri = Uri.parse(str)
                    intent.data = content_url
                    ContextCompat.startActivity(mContext, intent ,null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("请检查设备是否已安装浏览器")
                }
            }
            // Runs once the branch above returns, whether or not a permission result has arrived
            // yet.
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_copy).setOnClickListener {
            val clipboard: ClipboardManager =
                mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = ClipData.newPlainText("text", str)
            clipboard.setPrimaryClip(clip)
            ToastUtils.showShort("已复制到剪贴板")
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }

    }

    override fun onClickEvent(v: View) {

    }
}
