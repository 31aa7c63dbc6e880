/*
 * Offers an app update described by a BeanVersion and drives its download and install from one
 * button. initData must get the BeanVersion as its first argument before the view is built,
 * because initView, the back rule and the click handler all read t. Pressing ok asks for storage
 * permissions, then starts ToolsUpdate2's download with this dialog as the listener. The callbacks
 * turn the button into a percent readout, then into "安装" on success or back to "更新" on failure.
 * The button's label is the state: when it reads "安装", the next press installs.
 */
package com.wy.mobile.app.main.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.databinding.DialogUpdateBinding
import com.wy.mobile.zbase.BaseDialogFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.zhttp.ApiConfig
import com.wy.mobile.ztools.ToolsUpdate2

class DialogUpdate : BaseDialogFragment<DialogUpdateBinding, NoViewModel>(), ToolsUpdate2.DownloadProgressListener {

    /**
     * The version on offer, set by initData and read for the title, the description, the
     * forced-update checks and the download URL.
     */
    var t: BeanVersion? = null
    /**
     * True from onDownloadStart until success or failure; while set, neither the close button nor
     * back closes the dialog.
     */
    var isUpdate = false


    override fun getLayoutId(): Int {
        return R.layout.dialog_update
    }

    override fun initObject() {

    }

    override fun enabledCanceledOnBackBottom(): Boolean {
        // Back cancels only when a version is set, the update is not forced and no download is
        // running. For example, an optional update mid-download gives true && false, which is
        // false.
        return (t != null && !t!!.forceUpdate()) && !isUpdate
    }

    override fun initView() {

        requireView().findViewById<TextView>(R.id.tv_title).setText("有更新 v" + t?.cur_ver_name)
        requireView().findViewById<TextView>(R.id.tv_desc).text = t?.desc

        // A forced update hides the close button and relabels ok; together with the back rule, the
        // only remaining action is to update.
        if (t != null && t!!.forceUpdate()) {
            requireView().findViewById<TextView>(R.id.btn_close).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.btn_ok).setText("需更新")
        }
    }

    override fun initEvents() {
        requireView().findViewById<TextView>(R.id.btn_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {

        if (v == requireView().findViewById<TextView>(R.id.btn_close)) {

            // During a download the close button does nothing.
            if (!isUpdate) dismiss()
        } else if (v == requireView().findViewById<TextView>(R.id.btn_ok)) {

            // This matches the label set by onDownloadSuccess, so a finished download leads to
            // install, not a second download.
            if (requireView().findViewById<TextView>(R.id.btn_ok).text.toString() == "安装") {
                ToolsUpdate2.instance.installAPK()

            } else {

                // With no package_name there is nothing to append to ApiConfig.apiUpdate, so it
                // stops with a toast before asking for permissions.
                if (t!!.package_name.isNullOrEmpty())  {
                    ToastUtils.showShort("无效的更新链接")
                    return
                }

                PermissionUtils.permission(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            // The URL is ApiConfig.apiUpdate followed by package_name, and this
                            // dialog receives the progress callbacks.
                            ToolsUpdate2.instance
                                .setContext(mContext)
                                .setUrl(ApiConfig.apiUpdate + t!!.package_name)
                                .setListener(this@DialogUpdate)
                                .download()
                        }

                        // On denial nothing starts and the button keeps its label, so pressing it
                        // again asks again.
                        override fun onDenied() {

                        }
                    })
                    .request()

            }

        }

    }

    override fun initData(vararg o: Any?): DialogFragment {
        // The first argument is taken as the BeanVersion before all arguments go on to the base
        // initData.
        t = o[0] as BeanVersion
        return super.initData(*o)
    }

    override fun onDownloadStart() {

        isUpdate = true

        if (requireView().findViewById<TextView>(R.id.btn_ok) == null || requireView().findViewById<ProgressBar>(R.id.pb_progress) == null)
            return

        requireView().findViewById<TextView>(R.id.btn_ok).isEnabled = false
        requireView().findViewById<TextView>(R.id.btn_ok).background = null
        requireView().findViewById<TextView>(R.id.btn_ok).text = "0%"

    }

    override fun onDownloadProgress(total: Int, current: Int) {

        // The logged value is current / total * 100 in float math: total 200 and current 50 give
        // 25.0, and a total of 0 gives NaN or infinity instead of an exception.
        LogUtils.d("TAG", " 文件总大小:" + total + " 已经下载:" + current + " 进度:" + (current.toFloat() / total) * 100)

        if (requireView().findViewById<TextView>(R.id.btn_ok) == null || requireView().findViewById<ProgressBar>(R.id.pb_progress) == null)
            return

        requireView().findViewById<TextView>(R.id.btn_ok).isEnabled = false
        // current goes straight to the label and the bar, without scaling by total, so how full
        // the bar draws depends on the bar's max.
        requireView().findViewById<TextView>(R.id.btn_ok).text = "" + current + "%"
        requireView().findViewById<ProgressBar>(R.id.pb_progress).progress = current

    }

    override fun onDownloadSuccess() {

        // Clearing isUpdate lets close and back work again for an optional update.
        isUpdate = false

        if (requireView().findViewById<TextView>(R.id.btn_ok) == null || requireView().findViewById<ProgressBar>(R.id.pb_progress) == null)
            return

        requireView().findViewById<TextView>(R.id.btn_ok).isEnabled = true
        requireView().findViewById<TextView>(R.id.btn_ok).background = resources.getDrawable(R.drawable.btn_login)
        // This label is what onClickEvent checks to make the next press call installAPK.
        requireView().findViewById<TextView>(R.id.btn_ok).text = "安装"

    }

    override fun onDownloadFailed() {

        isUpdate = false

        if (requireView().findViewById<TextView>(R.id.btn_ok) == null || requireView().findViewById<ProgressBar>(R.id.pb_progress) == null)
            return

        requireView().findViewById<TextView>(R.id.btn_ok).isEnabled = true
        requireView().findViewById<TextView>(R.id.btn_ok).background = resources.getDrawable(R.drawable.btn_login)
        // Re-enabling the button with the "更新" label lets the next press start a new download.
        requireView().findViewById<TextView>(R.id.btn_ok).text = "更新"

    }


}
