/*
 * Shows a bottom-sheet list of conversations to forward one IM message to, with a send and a
 * withdraw button on each row. initObject loads and observes the friend list through the view
 * model, and initEvents registers an IM listener and ties the search box to view-model searches.
 * send rebuilds a new message from the source message's element, sends it to the row's user and
 * keeps the sent message on the row so cancel can delete it. Row progress lives in each item's
 * state field: 1 while sending, 2 after success, 3 after failure, 0 after withdrawal.
 */
package com.wy.mobile.app.im.view

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.im.mvvm.VMIMImage
import com.wy.mobile.databinding.DialogImMessageTransmitBinding
import com.wy.mobile.zbase.BaseDialogFragmentBottomSheet
import com.wy.mobile.zbase.recyclerview.adapter.SingleTypeAdapter
import com.wy.mobile.zbean.BeanIMFriendTransmit
import com.wy.sdk.IMMessageManager
import com.wy.sdk.bean.IMElementCustom
import com.wy.sdk.bean.IMElementImage
import com.wy.sdk.bean.IMElementText
import com.wy.sdk.bean.IMElementVideo
import com.wy.sdk.bean.IMMessage
import com.wy.sdk.bean.IMMessageStatus
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.callback.IMSendCallback
import com.wy.sdk.listener.IMListener

/**
 * 转发对话框
 */
class DialogIMMessageTransmit(
    var filterUserIdList: List<String>?,
    var message: IMMessage
) : BaseDialogFragmentBottomSheet<DialogImMessageTransmitBinding, VMIMImage>() {

    /**
     * Registered with IMUIManager in initEvents and removed in onDismiss, so it must be set before
     * the dialog is dismissed.
     */
    var imListener: IMListener? = null
    var mAdapter: SingleTypeAdapter<BeanIMFriendTransmit>? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_im_message_transmit
    }

    override fun getWindowAnimations(): Int {
        return R.style.DialogBottomToTopAnim
    }

    override fun initView() {
        mAdapter = SingleTypeAdapter<BeanIMFriendTransmit>(
            mContext,
            R.layout.item_im_message_transmit_friend,
            ArrayList()
        ).apply {
            // Each click looks the row up in data at click time, using the position captured when
            // the row was bound.
            setOnBindViewHolder { holder, position ->
                val btnSend = holder.itemView.findViewById<TextView>(R.id.tv_send)
                val btnCancel = holder.itemView.findViewById<TextView>(R.id.btn_cancel)

                btnSend.setOnClickListener {
                    val obj = data!![position]
                    send(obj)
                }
                btnCancel.setOnClickListener {
                    val obj = data!![position]
                    cancel(obj)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    override fun initEvents() {
        imListener = object : IMListener() {
            override fun onNewMessage(message: IMMessage) {
                super.onNewMessage(message)

                // Only messages sent from this account count: a successful one whose
                // conversationId equals a row's userId sets that row to state 2.
                if (!message.isSelf) return

                mAdapter?.data?.forEach {
                    if (it.userId == message.conversationId && message.status == IMMessageStatus.SEND_SUCCESS) {
                        it.state = 2
                    }
                }
            }
        }
        IMUIManager.getInstance().addListener(imListener!!)

        // The search action only hides the keyboard; returning false leaves the event unconsumed,
        // so default handling still runs.
        requireView().findViewById<EditText>(R.id.et_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(requireActivity())
            }
            return@setOnEditorActionListener false
        }

        requireView().findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit schedules its own search 200 ms later. The Editable is read when the
            // runnable runs, so the query uses the text as it is at that moment.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<EditText>(R.id.et_search).postDelayed({
                    mViewModel.searchFriend(s.toString())
                }, 200)
            }
        })
    }

    override fun initObject() {
        // Each emission replaces the adapter's whole list.
        mViewModel.listFriendTemp.observe(this) {
            mAdapter?.set(it as List<BeanIMFriendTransmit>)
        }
        mViewModel.getConversationList(filterUserIdList)
    }

    override fun onClickEvent(v: View) {
    }

    /**
     * Sets the row to state 1 and shows a loading dialog before sending; both send callbacks hide
     * the dialog.
     */
    fun send(friendTransmit: BeanIMFriendTransmit) {
        onLoadingDialog("")
        friendTransmit.state = 1
        val msg: IMMessage?
        when (message.element!!.type) {
            1 -> {
                msg = IMMessageManager.getInstance().buildTextMessage((message.element as IMElementText).text)
            }

            3 -> {
                msg = IMMessageManager.getInstance().buildImageMessage(
                    (message.element as IMElementImage).path,
                    (message.element as IMElementImage).width,
                    (message.element as IMElementImage).height,
                    (message.element as IMElementImage).size
                )
            }

            5 -> {
                msg = IMMessageManager.getInstance().buildVideoMessage(
                    (message.element as IMElementVideo).path,
                    (message.element as IMElementVideo).width,
                    (message.element as IMElementVideo).height,
                    (message.element as IMElementVideo).duration,
                    (message.element as IMElementVideo).size,
                    (message.element as IMElementVideo).rotation
                )
            }

            18 -> {
                msg = IMMessageManager.getInstance().buildCustomMessage((message.element as IMElementCustom).text)
            }

            else -> {
                msg = null
            }
        }
        // On success the returned message is stored on the row for cancel to delete; on error the
        // row goes to state 3 and nothing is stored.
        IMMessageManager.getInstance()
            .send(friendTransmit.userId, 17, msg!!, object : IMSendCallback() {
                override fun onSuccess(message: IMMessage) {
                    onLoadingHide()
                    ToastUtils.showShort("发送成功")
                    friendTransmit.state = 2
                    friendTransmit.message = message
                }

                override fun onError(message: IMMessage, code: String, msg: String) {
                    onLoadingHide()
                    ToastUtils.showShort("发送失败")
                    friendTransmit.state = 3
                }

            })
    }

    /**
     * Needs the message stored by a successful send. On success the row goes back to state 0 and
     * the message is cleared; on failure only a toast is shown and the row keeps its state.
     */
    fun cancel(friendTransmit: BeanIMFriendTransmit) {
        IMMessageManager.getInstance().delete(friendTransmit.message!!, object : IMCallback<String> {
            override fun onSuccess(result: String?) {
                ToastUtils.showShort("已撤回")
                friendTransmit.state = 0
                friendTransmit.message = null
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showShort("撤回失败")
            }
        })

    }

    /**
     * Removes the listener so IMUIManager no longer holds this dialog after it is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        IMUIManager.getInstance().removeListener(imListener!!)
    }
}
