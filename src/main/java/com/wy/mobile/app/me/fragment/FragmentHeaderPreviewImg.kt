/*
 * Shows a single round header image in a fragment, using a path that initData receives before
 * initObject loads it with Glide. Nothing responds to clicks here.
 */
package com.wy.mobile.app.me.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.wy.mobile.R
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.databinding.FragmentHeaderPreviewImgBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel

class FragmentHeaderPreviewImg : BaseFragment<FragmentHeaderPreviewImgBinding, NoViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_header_preview_img

    override fun initObject() {
        // The path goes to Glide exactly as given, with no media base prefix, unlike
        // FragmentHeaderImg.
        Glide.with(mContext)
            .load(headerImg)
            .apply(GlideOptions.headRound)
            .into(view!!.findViewById<ImageView>(R.id.iv_header))
    }

    override fun initView(v: View, savedInstanceState: Bundle?) {
    }

    var headerImg: String = ""

    override fun initData(vararg o: Any?): Fragment {
        // Only the first argument is read, and it must be a String or the cast throws.
        headerImg = o[0] as String
        return super.initData(*o)
    }

    override fun initEvents() {
    }

    override fun onClickEvent(v: View) {
    }
}
