/*
 * Shows a bottom-sheet card with a QR code built from the identifier, plus the avatar, the name
 * and an optional signature. The user can save or share a JPEG snapshot of that card. Setup
 * renders the QR code and the texts and turns on the card container's drawing cache. Both actions
 * then read that cache through the shared snapshot helper, which writes a uniquely named file and
 * returns its path or an empty string. Saving announces the file to the media scanner, while
 * sharing first asks for storage write permission and hands the file to the system share sheet.
 */
package com.wy.mobile.app.me.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.calravio.core.CoreConstants
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.databinding.DialogMeCodeBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.BaseDialogFragmentBottomSheet
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.zbase.share.ShareApp
import com.wy.mobile.ztools.ToolsCom

import java.io.File
import java.util.UUID

/**
 * All four fields default to empty strings and are read only in initObject, so changing them
 * afterwards does not alter the card already shown.
 */
class DialogMeCode(
    var identifier: String = "",
    var portrait: String = "",
    var name: String = "",
    var signature: String = ""
) :
    BaseDialogFragmentBottomSheet<DialogMeCodeBinding, NoViewModel>() {

    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.iv_save).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.iv_share).setOnClickListener(this)
    }

    override fun initObject() {
        // The QR bitmap is requested at 200dp square, converted to pixels; at a density of 3.0
        // that is 600 x 600 px.
        requireView().findViewById<SquareImageView>(R.id.iv_code).setImageBitmap(
            ToolsCom.createQRImage(
                identifier, SizeUtils.dp2px(200F), SizeUtils.dp2px(200F)
            )
        )
        // A null or blank portrait falls back to the bundled default head icon. Otherwise the
        // value is appended to the IM media base address, so it must be a path relative to that
        // base.
        if (portrait.isNullOrBlank()) {
            Glide.with(mContext).load(R.drawable.aurora_headicon_default)
                .apply(GlideOptions.headRound)
                .into(requireView().findViewById<ImageView>(R.id.iv_header))
        } else {
            Glide.with(mContext).load(IMUIManager.getInstance().apiMedia + portrait)
                .apply(GlideOptions.headRound)
                .into(requireView().findViewById<ImageView>(R.id.iv_header))
        }
        requireView().findViewById<TextView>(R.id.tv_name).text = name
        requireView().findViewById<TextView>(R.id.tv_signature).text = signature
        // This checks the text just assigned, so an empty signature hides the row instead of
        // leaving a blank line.
        if (requireView().findViewById<TextView>(R.id.tv_signature).text.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_signature).visibility = View.GONE
        }

        // This must be enabled before getShareBitmap reads drawingCache from this container.
        requireView().findViewById<LinearLayout>(R.id.ll_code_box).isDrawingCacheEnabled = true
    }

    override fun initView() {

    }

    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<TextView>(R.id.iv_save)) {
            val shareBitmap = getShareBitmap(requireView().findViewById<LinearLayout>(R.id.ll_code_box))
            // An empty path means the save failed, so neither the toast nor the media scan
            // happens.
            if (!shareBitmap.isNullOrBlank()) {
                ToastUtils.showShort("已保存至: $shareBitmap")

                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(File(shareBitmap))
                mContext.sendBroadcast(intent)
            }
        } else if (v == requireView().findViewById<TextView>(R.id.iv_share)) {
            PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE").callback(object :
                PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    val shareBitmap =
                        getShareBitmap(requireView().findViewById<LinearLayout>(R.id.ll_code_box))
                    if (!shareBitmap.isNullOrBlank()) {
                        ShareApp.Builder(activity as Activity)
                            .setContentType("*/*")
                            .setShareFileUri(ShareApp.getFileUri(mContext, "*/*", File(shareBitmap)))
                            .setTitle("我友").build().shareBySystem()
                    }
                }

                override fun onDenied() {
                    (mContext as BaseActivity<*, *>).showPermissionDialog(
                        mContext, "存储", {}, {})
                }

            }).request()

        }
    }

    // Saves the view's drawing cache as a JPEG in the public download directory and returns its path
    fun getShareBitmap(view: LinearLayout): String {
        onLoadingDialog("正在保存...")
        val cacheBitmap = view.drawingCache
        val cachePath = CoreConstants.DIRECTORY_DOWNLOAD_PUBLIC + "shar_" + UUID.randomUUID() + ".jpg"
        val saved = ImageUtils.save(cacheBitmap, cachePath, Bitmap.CompressFormat.JPEG)
        onLoadingHide()
        return if (saved) cachePath else ""
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_me_code
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogBottomToTopAnim
    }
}
