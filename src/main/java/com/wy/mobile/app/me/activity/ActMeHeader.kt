/*
 * Lets the user choose a new avatar from a paged gallery of images and save it. The pager is
 * filled in initObject from the view model's list for the portrait passed in the bundle, and
 * curIndex follows the visible page. The arrow icons page back and forth, the photo icon opens a
 * Matisse picker whose result is inserted at the current page, and the confirm button or a 10086
 * result submits the chosen image. Both submit paths skip the request when the image equals the
 * starting portrait.
 */
package com.wy.mobile.app.me.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.me.fragment.FragHeaderImg
import com.wy.mobile.app.me.mvvm.VMMe
import com.wy.mobile.databinding.ActMeHeaderBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.recyclerview.adapter.BasePagerAdapter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.Platform

class ActMeHeader : BaseActivity<ActMeHeaderBinding, VMMe>() {

    companion object {
        /**
         * Builds the launch extras; the "portrait" key must match the one read in initView.
         */
        fun getBundle(portrait: String): Bundle {
            val bundle = Bundle()
            bundle.putString("portrait", portrait)
            return bundle
        }
    }

    /**
     * Lazy pager adapter over a mutable list of image strings, one FragHeaderImg per entry; its
     * data list is changed in place when a photo is picked.
     */
    val mAdapter: BasePagerAdapter<String> by lazy {
        object : BasePagerAdapter<String>(supportFragmentManager, mutableListOf()) {
            override fun getItem(position: Int): Fragment {
                return FragHeaderImg().initData(data[position])
            }
        }
    }
    /**
     * Position of the visible page, updated only by onPageSelected; both submit logic and photo
     * insertion index into mAdapter.data with it.
     */
    var curIndex = 0;
    /**
     * Avatar the screen was opened with, used to detect "no change" before calling modifyFaceUrl.
     */
    var portrait = "";

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to an empty string when the extra is missing or not a String.
        portrait = mBundle.get("portrait") as? String ?: ""

        val vp = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)
        vp.adapter = mAdapter
        vp.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                curIndex = position
            }

        })
    }

    override fun initEvents() {
        findViewById<ImageView>(R.id.btn_iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_tv_right).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_photo).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_right).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        if (v == findViewById<ImageView>(R.id.btn_iv_left)) {
            finish()
        } else if (v == findViewById<TextView>(R.id.btn_tv_right)) {
            // Confirm: takes the image on the current page, rejects blank entries with a toast,
            // finishes without a request if it equals the starting portrait, and otherwise
            // finishes only from modifyFaceUrl's callback.
            val portrait = mAdapter.data[curIndex]
            if (portrait.isNullOrBlank()) {
                ToastUtils.showShort("请选择头像")
                return
            }
            if (portrait == this.portrait) {
                finish()
                return
            }
            mViewModel.modifyFaceUrl(portrait) {
                finish()
            }
        } else if (v == findViewById<ImageView>(R.id.iv_left)) {
            val vp = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)
            // Steps the pager one page back; iv_right does the same forward.
            vp.arrowScroll(View.FOCUS_BACKWARD)
        } else if (v == findViewById<ImageView>(R.id.iv_photo)) {
            // 打开相册
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        // Single JPEG or PNG pick with camera capture allowed; captures are
                        // exposed through the app's "<package>.fileprovider" authority, and the
                        // result returns to onActivityResult with code 10088.
                        Matisse.from(this@ActMeHeader)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, Platform.getPackageName(mContext) + ".fileprovider"))
                            .countable(false)
                            .maxSelectable(1)
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showPreview(true)
                            .forResult(10088)
                    }

                    override fun onDenied() {
                        // Both callbacks passed to the dialog are empty, so nothing follows a
                        // denial.
                        showPermissionDialog(mContext, "相机、相册", {}, {})
                    }
                }).request()

        } else if (v == findViewById<ImageView>(R.id.iv_right)) {
            val vp = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)
            vp.arrowScroll(View.FOCUS_FORWARD)
        }
    }

    override fun initObject() {
        // Loads the gallery for the portrait read in initView.
        mAdapter.set(mViewModel.getHeaderImg(portrait))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10088 && resultCode == Activity.RESULT_OK) {
            val path = Matisse.obtainPathResult(data)
            if (path != null) {
                LogUtils.d("TAG", "obtainPathResult---" + path[0])
                // Inserts the first picked path at curIndex, pushing the old entry right: with [a,
                // b, c] and curIndex 1 the list becomes [a, p, b, c].
                mAdapter.data.add(curIndex, path[0]);
                mAdapter.notifyDataSetChanged()
                // After 500 ms the pager is set back to curIndex without animation, so the
                // inserted image (p in the example) is the one shown.
                findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp).postDelayed({
                    findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp).setCurrentItem(curIndex, false)
                }, 500)
            }
        }
        // Reads the "index" extra, the same key ActMeHeaderPreview returns, selects that page,
        // then applies the same blank, unchanged and submit checks as the confirm button, using
        // index instead of curIndex.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            val index = data.getIntExtra("index", 0)
            findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp).setCurrentItem(index)
            val portrait = mAdapter.data[index]
            if (portrait.isNullOrBlank()) {
                ToastUtils.showShort("请选择头像")
                return
            }
            if (portrait == this.portrait) {
                finish()
                return
            }
            mViewModel.modifyFaceUrl(portrait) {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_me_header
    }

}
