/*
 * Shows one avatar image inside ActMeHeader. On tap, it opens ActMeHeaderPreview from that
 * activity, passing its current index and adapter data. The image path arrives through initData
 * and is resolved in initObject.
 */
package com.wy.mobile.app.me.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.me.activity.ActMeHeader
import com.wy.mobile.app.me.activity.ActMeHeaderPreview
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.databinding.FragmentHeaderImgBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel

class FragHeaderImg: BaseFragment<FragmentHeaderImgBinding, NoViewModel>() {
    override fun initView(view: View?, savedInstanceState: Bundle?) {
    }

    override fun initObject() {


        Glide.with(mContext)
            .load(if (headerImg.startsWith("/")) {
                headerImg
            } else {
                IMUIManager.getInstance().apiMedia + headerImg
            })
            .apply(GlideOptions.headRound)
            .into(view!!.findViewById<ImageView>(R.id.iv_header))
    }

    override fun initEvents() {
        view!!.findViewById<ImageView>(R.id.iv_header).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        // 预览: ActMeHeader takes the page chosen there back (request 10086) and saves it.
        val header = activity as ActMeHeader
        // Requires the host to be ActMeHeader; any other host makes the cast throw
        // ClassCastException.
        header.startActivityForResult(ActMeHeaderPreview::class.java, ActMeHeaderPreview.getBundle(header.curIndex, header.mAdapter.data), 10086)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_header_img
    }

    var headerImg = ""

    override fun initData(vararg params: Any?): Fragment {
        // params[0] must be a String; an empty params array or a value of another type throws
        // here.
        headerImg = params[0] as String
        return super.initData(*params)
    }
}
