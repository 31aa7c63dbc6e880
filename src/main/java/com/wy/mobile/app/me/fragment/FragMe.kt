/*
 * Fills the profile screen from two view-model lists and one profile fetch. listFriend feeds the
 * list adapter and listLastFriend feeds the header, while the user's own profile is loaded once
 * and then kept current by IM profile events. When a friend is added or deleted, an IM listener
 * asks for the friend list again, so both lists update through the same observers. The listener is
 * registered in initEvents and removed in onDestroy, and one presenter serves the rows of both
 * lists.
 */
package com.wy.mobile.app.me.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActIMUserInfo
import com.wy.mobile.app.me.activity.ActMeSetting
import com.wy.mobile.app.me.mvvm.VMMe
import com.wy.mobile.app.me.view.ViewMeHeader
import com.wy.mobile.common.loadHeadRoundImg
import com.wy.mobile.databinding.FragmentMeBinding
import com.wy.mobile.zbase.BaseFragment
import com.wy.mobile.zbase.recyclerview.GRecyclerView
import com.wy.mobile.zbase.recyclerview.adapter.BaseViewAdapter
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.mobile.zbean.BeanContactsInfo
import com.wy.sdk.IMFriendManager
import com.wy.sdk.IMManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.listener.IMListener

/**
 * 我的: my header (tap → settings), the friends added in the last 15 days, then all friends
 * grouped A–Z; a friend row opens the profile.
 */
class FragMe : BaseFragment<FragmentMeBinding, VMMe>() {
    /**
     * Set in initEvents; onDestroy dereferences it with !!, so initEvents must have run first.
     */
    var imListener: IMListener? = null
    /**
     * Created on first use; the same header instance is added to the list, filled by showMe and
     * given the recent friends.
     */
    val viewMeHeader: ViewMeHeader by lazy {
        ViewMeHeader(mContext)
    }
    val presenter = object : BaseViewAdapter.Presenter<BeanContactsInfo> {
        override fun onItemClick(position: Int, v: View, t: BeanContactsInfo, mData: MutableList<BeanContactsInfo>) {
            // Letter rows carry no friend and open nothing.
            if (t.friend?.userId.isNullOrEmpty().not()) {
                startActivity(ActIMUserInfo::class.java, ActIMUserInfo.getBundle("FragMe", t.friend!!.userId))
            }
        }

        override fun onItemLongClick(position: Int, v: View, t: BeanContactsInfo, mData: MutableList<BeanContactsInfo>) {
        }
    }
    /**
     * Starts empty; each listFriend emission replaces its rows through set.
     */
    val mAdapter: SingleTypeAdapter<BeanContactsInfo> by lazy {
        val adapter = SingleTypeAdapter<BeanContactsInfo>(mContext, R.layout.list_item_friend, mutableListOf())
        adapter.setPresenter(presenter)
        return@lazy adapter
    }

    override fun initView(v: View?, savedInstanceState: Bundle?) {
        // view!! requires the fragment's view to exist here; the header is added as a list header
        // so it scrolls with the friends.
        view!!.findViewById<GRecyclerView>(R.id.rv_friend).apply {
            setLayoutManager(LinearLayoutManager(mContext))
            setAdapter(mAdapter)
            addHeaderView(viewMeHeader)
        }
    }

    override fun initEvents() {
        // Both this icon and the header's ll_me go to onClickEvent, which ignores which view was
        // tapped.
        view!!.findViewById<ImageView>(R.id.iv_setting).setOnClickListener(this)
        viewMeHeader.findViewById<LinearLayout>(R.id.ll_me).setOnClickListener(this)
        imListener = object : IMListener() {
            override fun onUpdateUserProfile(profile: IMUserProfile) {
                super.onUpdateUserProfile(profile)
                // Only updates to the logged-in user's own profile touch the header; other users'
                // updates are ignored.
                if (profile.userId == IMManager.getInstance().userId) showMe(profile)
            }

            override fun onAddFriend(info: String) {
                super.onAddFriend(info)
                // Fetches the whole friend list again rather than patching the adapter; the result
                // arrives through the observers set up in initObject.
                mViewModel.getFriend()
            }

            override fun onDeleteFriend(value: String) {
                super.onDeleteFriend(value)
                mViewModel.getFriend()
            }
        }
        IMUIManager.getInstance().addListener(imListener!!)
    }

    override fun initObject() {
        mViewModel.listFriend.observe(viewLifecycleOwner) { mAdapter.set(it) }
        mViewModel.listLastFriend.observe(viewLifecycleOwner) { viewMeHeader.setData(it, presenter) }
        // On failure the header keeps its layout defaults and only a code:message toast is shown.
        IMFriendManager.getInstance().getUser(IMManager.getInstance().userId, object : IMCallback<IMUserProfile> {
            override fun onSuccess(data: IMUserProfile) {
                showMe(data)
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showShort("$code:$message")
            }
        })
        mViewModel.getFriend()
    }

    fun showMe(profile: IMUserProfile) {
        loadHeadRoundImg(viewMeHeader.findViewById(R.id.iv_header), profile.portrait)
        viewMeHeader.findViewById<TextView>(R.id.tv_name).text = profile.userName
        viewMeHeader.findViewById<TextView>(R.id.tv_signature).text = profile.signature
    }

    override fun onClickEvent(v: View?) {
        startActivity(ActMeSetting::class.java, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        IMUIManager.getInstance().removeListener(imListener!!)
    }

    override fun getLayoutId() = R.layout.fragment_me
}
