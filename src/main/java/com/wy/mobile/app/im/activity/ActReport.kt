/*
 * Lets the user file a report against another user with a required text description and up to
 * three pictures. The picture grid's adapter holds picture entries (type 1) followed by one add
 * slot (type 0). Tapping the slot asks for storage and camera permission and opens the Matisse
 * picker. Its result comes back through onActivityResult into add, which compresses and uploads
 * the file in the background. Each entry's status tracks its upload, and the url list derived from
 * the adapter is what the report and the preview screen receive.
 */
package com.wy.mobile.app.im.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calravio.core.okhttp.callback.StringCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.utils.CompressUtil
import com.wy.mobile.R
import com.wy.mobile.app.im.mvvm.VMUserInfo
import com.wy.mobile.app.me.activity.ActMeHeaderPreview
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActReportBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.recyclerview.adapter.BaseViewAdapter
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.mobile.zbean.BeanAddImage
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.Platform

import okhttp3.Call
import org.json.JSONObject

import java.io.File

/**
 * 举报
 */
class ActReport : BaseActivity<ActReportBinding, VMUserInfo>(), BaseViewAdapter.Presenter<BeanAddImage> {
    /**
     * Created in initView; the delete and add handlers dereference it with !!.
     */
    var mAdapter: SingleTypeAdapter<BeanAddImage>? = null
    var userId = ""
    /**
     * Starts with a single add slot, so the grid opens with only the tile that starts picking.
     */
    var images: MutableList<BeanAddImage> = mutableListOf(BeanAddImage(0))

    companion object {
        // Builds the extras this screen reads in initView; the key must match the one read there.
        fun getBundle(userId: String): Bundle {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            return bundle
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_report
    }

    override fun initObject() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reads the reported user's id from the bundle built by getBundle.
        userId = mBundle.get("userId") as String
        mAdapter = SingleTypeAdapter(mContext, R.layout.item_add_image, images).apply {
            this.setPresenter(this@ActReport)
        }
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = GridLayoutManager(context, 3)
            // The decoration is one shared instance, so removing it first keeps it from being
            // applied twice if it is already attached.
            this.removeItemDecoration(AppData.addImageItemDecoration)
            this.addItemDecoration(AppData.addImageItemDecoration)
            adapter = mAdapter
        }
    }

    override fun initEvents() {
        findViewById<TextView>(R.id.tv_ok).setOnClickListener(this)
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The submit button is enabled only while the description is non-empty; the click
                // handler repeats the check.
                findViewById<TextView>(R.id.tv_ok).isEnabled = !(p0 == null || p0.isEmpty())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    override fun onClickEvent(v: View) {
        when (v) {
            findViewById<TextView>(R.id.tv_ok) -> {
                if (findViewById<EditText>(R.id.et_content).getText().toString().isEmpty()) {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u95ee\u9898\u63cf\u8ff0")
                    return
                } else if (images.any { it.type == 1 && it.status == 2 }) {
                    ToastUtils.showShort("\u56fe\u7247\u4e0a\u4f20\u4e2d")
                    return
                } else {
                    // Sends the current user's id, the reported id, the description and only the
                    // pictures that already have a server url; the trailing lambda toasts and
                    // closes the screen.
                    mViewModel.report(AppData.userId, userId, findViewById<EditText>(R.id.et_content).getText().toString(), image.toMutableList()) {
                        ToastUtils.showShort("\u5df2\u4e3e\u62a5")
                        finish()
                    }
                }
            }
        }
    }

    override fun onItemClick(position: Int, v: View, t: BeanAddImage, mData: MutableList<BeanAddImage>) {
        // Only a tap on the last item, when it is the add slot, opens the picker; every other tap
        // goes to the preview branch.
        if (position == mData.size - 1 && t.type == 0) {
            // Caps the grid at three pictures.
            if (mData.any { it.type == 1 } && mData.filter { it.type == 1 }.size >= 3) {
                ToastUtils.showShort("\u6700\u591a3\u5f20\u56fe")
                return
            }
            PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // Single-image picker with camera capture through this app's file
                            // provider; the request code must match the one checked in
                            // onActivityResult.
                            Matisse.from(this@ActReport)
                                    .choose(MimeType.ofImage())
                                    .capture(true)
                                    .captureStrategy(
                                            CaptureStrategy(true, Platform.getPackageName(mContext) + ".fileprovider")
                                    )
                                    .countable(false)
                                    .spanCount(3)
                                    .maxSelectable(1)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .showPreview(true)
                                    .imageEngine(GlideEngine())
                                    .forResult(10086)
                        }

                        override fun onDenied() {
                            showPermissionDialog(mContext, "\u76f8\u673a\u3001\u76f8\u518c", {}, {})
                        }
                    }).request()
        } else {
            val arrayOf: MutableList<String> = image.toMutableList()
            // Converts the grid position into an index into the url list by counting only earlier
            // entries that have a url. Example: with [picture with url, uploading picture, picture
            // with url, slot], tapping position 2 counts one url before it, giving index 1, which
            // is the third picture's url in arrayOf.
            val index = mData.take(position).count { !it.url.isNullOrBlank() }
            // Entries without a url yet, whether still uploading or failed, open no preview.
            if (arrayOf.isNotEmpty() && !t.url.isNullOrBlank()) startActivity(ActMeHeaderPreview::class.java, ActMeHeaderPreview.getBundle(index, arrayOf))
        }
    }

    override fun onItemLongClick(position: Int, v: View, t: BeanAddImage, mData: MutableList<BeanAddImage>) {
    }

    fun onDelClick(v: View, position: Int, t: BeanAddImage) {
        mAdapter!!.remove(position)
        // Example: with three pictures and no slot, deleting one drops the count to 2, and if
        // images holds no type-0 item a new slot is appended at the end.
        if (mAdapter!!.getItemCount() < 3) {
            val o = images.firstOrNull { image -> image.type == 0 }
            if (o == null) {
                mAdapter!!.add(BeanAddImage(0))
            }
        }
    }

    fun add(item: BeanAddImage) {
        // Marks the entry as uploading until compression or upload ends.
        item.status = 2
        // Inserts the entry just before the add slot. Example: two pictures plus the slot give a
        // count of 3, so the new entry goes to index 2. The count becomes 4, and the slot at the
        // end is dropped, leaving three pictures.
        mAdapter?.add(mAdapter!!.getItemCount() - 1, item)
        if (mAdapter!!.getItemCount() > 3) {
            mAdapter?.remove(mAdapter!!.getItemCount() - 1)
        }
        CompressUtil.image(item.fileUrl, object : CompressUtil.CompressListener {
            override fun onStart() {}
            override fun onSuccess(file: File) {
                mViewModel.upload(file.canonicalPath, object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        // Status 1 marks a failed upload; the entry keeps no url, so image skips
                        // it.
                        item.status = 1
                        ToastUtils.showShort("\u4e0a\u4f20\u5931\u8d25")
                    }

                    override fun onResponse(response: String?, id: Int) {
                        // The upload answers {"file_path":{"filename":...}}; the file name is the
                        // picture's address on the media server, as the avatar upload reads it.
                        item.url = JSONObject(response ?: "").getJSONObject("file_path").getString("filename")
                        // Status 0 together with a url makes the picture count toward the report
                        // and the preview.
                        item.status = 0
                    }

                    override fun onProgress(progress: Float, total: Long, id: Int) {
                        super.onProgress(progress, total, id)
                        item.progress = progress.toInt()
                    }
                })
            }

            override fun onProgress(progress: Int) {}
            override fun onError(message: String) {
                item.status = 1
                ToastUtils.showShort(message)
            }
        })
    }

    /**
     * Server urls of all grid entries in display order, with missing and blank ones dropped; empty
     * while the adapter is not yet created.
     */
    val image: List<String>
        get() = mAdapter?.data?.mapNotNull { it.url }?.filter { it.isNotBlank() } ?: listOf()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            LogUtils.d("TAG", "requestCode-----10086")
            // Only the first path is used, matching maxSelectable(1); the entry is created as type
            // 1 and handed to add.
            Matisse.obtainPathResult(data)?.get(0)?.run {
                add(BeanAddImage(this, 1))
            }
        }
    }
}
