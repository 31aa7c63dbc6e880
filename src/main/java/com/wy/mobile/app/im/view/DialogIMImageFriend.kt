/*
 * Shows a bottom-sheet list of friends to share a chat image with, where the user ticks up to nine
 * friends and then sends to them. The view model's listFriend fills the full list
 * (mAdapterChecks), and onCheckClick toggles a friend's check flag while adding or removing the
 * same object in the horizontal chosen strip (mAdapterChecked). Tapping an item in that strip
 * unticks the matching friend and removes it. uiCheckCount refreshes the send button after each
 * change. Sending passes the chosen identifiers to the send callback and dismisses the dialog.
 */
package com.wy.mobile.app.im.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wy.imui.utils.ToastUtil
import com.wy.mobile.R
import com.wy.mobile.app.im.mvvm.MVIMImage
import com.wy.mobile.databinding.DialogImImageFriendBinding
import com.wy.mobile.zbase.BaseDialogFragmentBottomSheet
import com.wy.mobile.zbase.recyclerview.adapter.BaseViewAdapter
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.mobile.zbean.BeanContactsInfo

/**
 * 聊天私信，图片分享朋友
 */
class DialogIMImageFriend(
    var filterIdentifier: List<String>?,
    var send: (identifiers: List<String>) -> Unit,
) :
    BaseDialogFragmentBottomSheet<DialogImImageFriendBinding?, MVIMImage>(),
    BaseViewAdapter.Presenter<BeanContactsInfo> {

    //好友列表adapter
    val mAdapterChecks: SingleTypeAdapter<BeanContactsInfo> by lazy {
        SingleTypeAdapter<BeanContactsInfo>(
            getMContext(),
            R.layout.list_item_image_friend_checks,
            mutableListOf()
        ).apply {
            // The dialog is the presenter, so item events from the full list are delivered to this
            // dialog.
            setPresenter(this@DialogIMImageFriend)
            setLifecycleOwner(this@DialogIMImageFriend)
        }
    }

    //已选中的adapter
    val mAdapterChecked: SingleTypeAdapter<BeanContactsInfo> by lazy {
        val adapter = SingleTypeAdapter<BeanContactsInfo>(
            getMContext(),
            R.layout.list_item_friend2_check,
            mutableListOf()
        )
        // The chosen strip has its own presenter, because a tap there removes a friend instead of
        // toggling one.
        adapter.setPresenter(object : BaseViewAdapter.Presenter<BeanContactsInfo> {
            override fun onItemClick(
                position: Int,
                v: View?,
                t: BeanContactsInfo,
                mData: MutableList<BeanContactsInfo>?
            ) {
                //取消选中
                mAdapterChecks.getData()
                    ?.firstOrNull { it.friend?.identifier == t.friend?.identifier }
                    ?.check?.value = false
                // Matching in the full list goes by identifier, not by object, and only the first
                // match is unticked; if nothing matches, the item is still removed here by its
                // position.
                mAdapterChecked.remove(position)
                uiCheckCount()
            }

            override fun onItemLongClick(
                position: Int,
                v: View?,
                t: BeanContactsInfo?,
                mData: MutableList<BeanContactsInfo>?
            ) {
            }
        })
        adapter
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv_checked).apply {
            layoutManager = LinearLayoutManager(getMContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapterChecked
            isNestedScrollingEnabled = false
        }

        requireView().findViewById<RecyclerView>(R.id.irv).apply {
            layoutManager = LinearLayoutManager(getMContext())
            adapter = mAdapterChecks
        }
    }

    override fun initEvents() {
        requireView().findViewById<LinearLayout>(R.id.ll_send).setOnClickListener(this)
    }

    override fun onClickEvent(v: View) {
        if (v == requireView().findViewById<LinearLayout>(R.id.ll_send)) {
            // With no friends chosen, tapping send does nothing and the dialog stays open.
            if (mAdapterChecked.getData()?.size ?: 0 <= 0) {
                return
            }
            // A friend with a null identifier is sent as an empty string, so the sent list keeps
            // the chosen order and size.
            mAdapterChecked.getData()
                ?.map { it.friend?.identifier ?: "" }
                ?.toMutableList()
                ?.let {
                    send(it)
                    dismiss()
                }
        }
    }

    override fun initObject() {
        // The observer is registered before the request, and each result replaces the whole friend
        // list.
        mViewModel.listFriend.observe(this) {
            mAdapterChecks.set(it)
        }

        mViewModel.getFriend(filterIdentifier)
    }

    //显示选中数量
    fun uiCheckCount(): Int {
        // The count comes from the check flags in the full list, not from the chosen strip, so the
        // two must stay in sync; for example, three ticked friends enable the button and label it
        // with (3).
        val count = mAdapterChecks.getData()?.count { it.check.value == true }
        val checkCount = count ?: 0
        if (checkCount > 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_send).isEnabled = true
            requireView().findViewById<TextView>(R.id.tv_send).isEnabled = true
            requireView().findViewById<TextView>(R.id.tv_send).text = "发送($checkCount)"
            requireView().findViewById<TextView>(R.id.tv_send).setTextColor(resources.getColor(R.color.colorWhit))
            requireView().findViewById<TextView>(R.id.tv_send_hint).text = "已选择"
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_send).isEnabled = false
            requireView().findViewById<TextView>(R.id.tv_send).isEnabled = false
            requireView().findViewById<TextView>(R.id.tv_send).text = "发送"
            requireView().findViewById<TextView>(R.id.tv_send)
                .setTextColor(resources.getColor(R.color.colorHui2))
            requireView().findViewById<TextView>(R.id.tv_send_hint).text = "发送给"
        }

        return checkCount
    }

    //点击check
    fun onCheckClick(v: View?, t: BeanContactsInfo) {
        //已选中的可以取消，未选中的受数量限制
        if (t.check.value != true && (mAdapterChecked.getData()?.size ?: 0) >= 9) {
            ToastUtil.toastShortMessage("最多只能选择9个好友")
            return
        }

        // A null flag counts as unticked, so the first tap sets it to true.
        t.check.value = !(t.check.value ?: false)
        if (t.check.value == true) {
            // The same object is added to the chosen strip, so its check flag is shared by both
            // lists.
            mAdapterChecked.add(t)
        } else {
            mAdapterChecked.remove(t)
        }

        uiCheckCount()
    }

    override fun getLayoutId() = R.layout.dialog_im_image_friend

    //对话框动画
    override fun getWindowAnimations(): Int = R.style.DialogBottomToTopAnim

    /**
     * Tapping or long-pressing a whole row in the full list does nothing; in the shown code, only
     * onCheckClick ticks a friend.
     */
    override fun onItemClick(
        position: Int,
        v: View?,
        t: BeanContactsInfo,
        mData: MutableList<BeanContactsInfo>
    ) {
    }

    override fun onItemLongClick(
        position: Int,
        v: View?,
        t: BeanContactsInfo?,
        mData: MutableList<BeanContactsInfo>?
    ) {
    }
}
