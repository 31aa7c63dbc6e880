/*
 * Lists blocked users and lets each one be unblocked. initObject observes the view model's
 * userBlackList, fills the adapter from it and requests the first page. Unblocking calls
 * IMFriendManager.updateUserShield with 0 and removes the row on success. An IMListener registered
 * in initEvents also drops a user whenever a shield change to 0 is reported; it is removed again
 * in onDestroy. onDataChange keeps the empty state in step with the list after every change.
 */
package com.wy.mobile.app.me.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.im.activity.ActIMUserInfo
import com.wy.mobile.app.me.mvvm.VMMe
import com.wy.mobile.databinding.ActBlackListBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.recyclerview.adapter.BaseViewAdapter
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.mobile.zhttp.ApiBaseViewModel
import com.wy.sdk.IMFriendManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.listener.IMListener

class ActBlackList : BaseActivity<ActBlackListBinding, VMMe>(), BaseViewAdapter.Presenter<IMUserProfile> {
    var mAdapter: SingleTypeAdapter<IMUserProfile>? = null
    override fun getLayoutId(): Int {
        return R.layout.act_black_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starts with an empty list; rows arrive later from the userBlackList observer.
        mAdapter = SingleTypeAdapter(mContext, R.layout.item_user_black, ArrayList())
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(mContext)
        rv.adapter = mAdapter
    }

    override fun initEvents() {
        // Tapping the empty view retries the same page load that initObject starts.
        mEmpty.setOnEmptyClick {
            mViewModel.getUserBlackList(ApiBaseViewModel.LoadingType.page)
        }
        mAdapter?.setPresenter(this)
        imListener = object : IMListener() {
            override fun onUpdateShield(userId: String, shield: Int) {
                super.onUpdateShield(userId, shield)
                if (shield == 0 ){
                    // removeAll drops every row with that userId and ignores an id that has no
                    // row.
                    mAdapter?.data?.removeAll({ it.userId == userId })
                    mAdapter?.notifyDataSetChanged()
                    onDataChange(mAdapter?.data)
                }
            }
        }
        // Registered with !!, and onDestroy removes the same instance, so initEvents must run
        // before onDestroy.
        IMUIManager.getInstance().addListener(imListener!!)
    }

    var imListener: IMListener? = null
    override fun initObject() {
        mViewModel.userBlackList.observe(this, {
            mAdapter?.set(it)
            onDataChange(it)
        })
        mViewModel.getUserBlackList(ApiBaseViewModel.LoadingType.page)
    }

    override fun onItemClick(position: Int, v: View?, t: IMUserProfile, mData: MutableList<IMUserProfile>) {
        val userId = t.userId
        startActivity(ActIMUserInfo::class.java, ActIMUserInfo.getBundle("ActBlackList", userId))
    }

    override fun onItemLongClick(
        position: Int,
        v: View?,
        t: IMUserProfile?,
        mData: MutableList<IMUserProfile>?
    ) {

    }

    override fun onClickEvent(v: View?) {

    }

    fun onClickCancel(v: View?, t: IMUserProfile) {
        onLoadingDialog("")
        // Shield value 0 is the same value that onUpdateShield treats as removal from this list.
        IMFriendManager.getInstance().updateUserShield(t.userId, 0, object : IMCallback<Int> {
            override fun onSuccess(value: Int) {
                onLoadingHide()
                mAdapter?.remove(t)
                onDataChange(mAdapter?.data)
            }

            override fun onError(code: String, message: String) {
                onLoadingHide()
                ToastUtils.showShort(code + ": " + message)
            }
        })
    }

    /**
     * A null or empty list shows the no-data view; otherwise only the loading overlay is hidden.
     */
    fun onDataChange(list: List<IMUserProfile>?) {
        if (list == null || list.isEmpty()) {
            onNoData("-1", "这里什么也没有~")
        } else {
            onLoadingHide()
        }
    }

    override fun onDestroy() {
        IMUIManager.getInstance().removeListener(imListener!!)
        super.onDestroy()
    }


}
