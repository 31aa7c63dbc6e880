/*
 * Shows a full-screen pager of avatar images and reports back which one was on screen. The caller
 * passes a start index and a list of image strings through getBundle; initObject fills the adapter
 * and jumps to that index, and onPageSelected keeps curIndex current. Only the top-left back
 * button sets a RESULT_OK result, carrying curIndex as "index".
 */
package com.wy.mobile.app.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.wy.mobile.R
import com.wy.mobile.app.im.view.ViewPagerPhotoView
import com.wy.mobile.app.me.fragment.FragHeaderPreviewImg
import com.wy.mobile.databinding.ActMeHeaderPreviewBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.zbase.recyclerview.adapter.BasePagerAdapter
import java.io.Serializable

class ActMeHeaderPreview : BaseActivity<ActMeHeaderPreviewBinding, NoViewModel>() {

    companion object {
        /**
         * The list is cast to Serializable, so callers must pass a serializable implementation
         * such as the ArrayList from mutableListOf, or the cast throws.
         */
        fun getBundle(index: Int, data: MutableList<String>): Bundle {
            val bundle = Bundle()
            bundle.putInt("index", index)
            bundle.putSerializable("data", data as Serializable)
            return bundle
        }
    }

    /**
     * One FragHeaderPreviewImg per image string in the adapter's data list.
     */
    val mAdapter: BasePagerAdapter<String> by lazy {
        object : BasePagerAdapter<String>(supportFragmentManager, mutableListOf()) {
            override fun getItem(position: Int): Fragment {
                return FragHeaderPreviewImg().initData(data[position])
            }
        }
    }
    var curIndex = 0;


    override fun initView(savedInstanceState: Bundle?) {
        // Turns off light status-bar mode and makes the bar transparent so the images fill the
        // screen behind it.
        BarUtils.setStatusBarLightMode(window, false)
        BarUtils.transparentStatusBar(window)

        val vp = findViewById<ViewPagerPhotoView>(R.id.vp)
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
    }

    override fun onClickEvent(v: View) {
        if (v == findViewById<ImageView>(R.id.btn_iv_left)) {
            // Returns the visible page as "index"; leaving any other way sets no result.
            val intent = Intent()
            intent.putExtra("index", curIndex)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun initObject() {
        // Defaults to page 0 when "index" is missing; setCurrentItem then moves the pager there
        // and onPageSelected keeps curIndex in step.
        curIndex = mBundle.get("index") as? Int ?: 0
        val data = mBundle.get("data") as MutableList<String>
        if (data != null) {
            mAdapter.set(data)
            findViewById<ViewPagerPhotoView>(R.id.vp).setCurrentItem(curIndex)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_me_header_preview
    }

}
