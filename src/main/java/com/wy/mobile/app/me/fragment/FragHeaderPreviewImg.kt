/*
 * Shows one avatar in the header preview. It loads headerImg from initData with apiMedia always
 * prefixed and uses the imagePickerCache Glide options. It reacts to no clicks.
 */
package com.wy.mobile.app.me.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.databinding.FragmentHeaderPreviewImgBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel

class FragHeaderPreviewImg: BaseFragment<FragmentHeaderPreviewImgBinding, NoViewModel>() {
    override fun initView(view: View?, savedInstanceState: Bundle?) {
    }

    override fun initObject() {


        // Every value is treated as relative to apiMedia, including ones starting with /.
        Glide.with(mContext).load(IMUIManager.getInstance().apiMedia + headerImg)
            .apply(GlideOptions.imagePickerCache).into(view!!.findViewById<ImageView>(R.id.iv_header))
    }

    override fun initEvents() {
    }

    override fun onClickEvent(v: View?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_header_preview_img
    }

    var headerImg = ""

    override fun initData(vararg params: Any?): Fragment {
        // params[0] must be a String; an empty array or another type makes this line throw.
        headerImg = params[0] as String
        return super.initData(*params)
    }
}
