/*
 * Shows one recommended user's profile and sends taps to the chat screen, the signature preview or
 * the portrait preview. The profile must be supplied through initData before the view is built,
 * because initView binds it into the layout and each click branch reads it. initEvents registers
 * the fragment as the listener for three views, and onClickEvent tells them apart by comparing
 * view identity.
 */
package com.wy.mobile.app.main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActChat2
import com.wy.mobile.app.im.activity.ActIMHeaderPreview
import com.wy.mobile.app.main.activity.ActSignaturePreview
import com.wy.mobile.databinding.FragRecommendBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.zbean.BeanUser

class FragRecommend : BaseFragment<FragRecommendBinding, NoViewModel>() {
    var profile: BeanUser? = null

    override fun initObject() {
    }

    override fun initView(v: View?, savedInstanceState: Bundle?) {
        mBinding?.item = profile
    }

    override fun initEvents() {
        requireView().findViewById<ImageView>(R.id.iv_chat).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_signature).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_header).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<ImageView>(R.id.iv_chat)) {
            // Opens chat with the profile's user id, passing 17 as the second argument; a null
            // profile throws at the !! here.
            startActivity(
                ActChat2::class.java,
                ActChat2.getBundle(
                    profile!!.userid,
                    17
                )
            )
        } else if (v == requireView().findViewById<TextView>(R.id.tv_signature)) {
            // The signature is handed over as is; getBundle turns a null signature into empty
            // text.
            startActivity(ActSignaturePreview::class.java, ActSignaturePreview.getBundle(profile!!.signature))
        } else if (v == requireView().findViewById<ImageView>(R.id.iv_header)) {
            // The portrait preview opens only when the portrait is non-null and non-empty;
            // otherwise the tap does nothing.
            if (profile?.portrait?.isNotEmpty() == true) {
                startActivity(ActIMHeaderPreview::class.java, ActIMHeaderPreview.getBundle(profile?.portrait!!))
            }
        }
    }

    override fun initData(vararg o: Any?): Fragment {
        // The first argument must be a BeanUser; a missing or different first argument throws here
        // before the base class sees the arguments.
        profile = o[0] as BeanUser
        return super.initData(*o)
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_recommend
    }
}
