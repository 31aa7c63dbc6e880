/*
 * Shows one round header image inside a fragment. The caller passes the image path, and optionally
 * a click listener, through initData. initObject then loads that path with Glide into iv_header.
 * headerImg must be set before initObject runs, and both initObject and initEvents need the
 * fragment's view to exist.
 */
package com.wy.mobile.app.me.fragment

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.wy.imui.IUIKit
import com.wy.mobile.R
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.databinding.FragmentHeaderImgBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel

class FragmentHeaderImg : BaseFragment<FragmentHeaderImgBinding, NoViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_header_img

    override fun initObject() {
        // Relative paths are resolved against the media API base
        Glide.with(mContext)
            .load(if (headerImg.startsWith("/")) headerImg else IUIKit.apiMedia + headerImg)
            .apply(GlideOptions.headRound)
            .into(view!!.findViewById<ImageView>(R.id.iv_header))
    }

    var headerImg: String = ""
    var listener: OnClickListener? = null

    override fun initData(vararg o: Any?): Fragment {
        // The first argument must be a String; a missing argument or another type throws here.
        headerImg = o[0] as String
        if (o.size > 1) {
            // The safe cast leaves listener null when the second argument is not an
            // OnClickListener.
            listener = o[1] as? OnClickListener
        }
        return super.initData(*o)
    }

    override fun initView(v: View, savedInstanceState: Bundle?) {
    }

    override fun initEvents() {
        view!!.findViewById<ImageView>(R.id.iv_header).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        if (v == view!!.findViewById<ImageView>(R.id.iv_header)) {
        }
    }
}
