/*
 * Shows one IM user's profile screen and turns taps on its rows into friend and message
 * operations. The user id and a caller tag arrive in the bundle built by getBundle and are read in
 * initView. initObject loads the block status into the binding's shield, and every onResume
 * refetches the profile through getUserInfo, which passes it to showUser. showUser stores the
 * profile in the binding and picks which rows are visible, based on friendship and on whether the
 * id equals AppCommon.DEF_FRIEND. onClickEvent matches the tapped view to a row and calls the SDK,
 * and the callbacks write results back to the binding, show a toast or leave the screen.
 */
package com.wy.mobile.app.im.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.R
import com.wy.mobile.app.im.view.DialogIMClearMessageTip
import com.wy.mobile.app.im.view.DialogIMMessageTransmit
import com.wy.mobile.app.im.view.DialogIMTip
import com.wy.mobile.common.AppCommon
import com.wy.mobile.databinding.ActImUserinfoBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.zbean.BeanCustomMessage
import com.wy.mobile.zhttp.ApiBaseViewModel
import com.wy.sdk.IMFriendManager
import com.wy.sdk.IMMessageManager
import com.wy.sdk.bean.IMMessage
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.callback.IMSendCallback

class ActIMUserInfo : BaseActivity<ActImUserinfoBinding, NoViewModel>() {
    companion object {
        /**
         * Builds the extras that initView reads. "from" names the caller, and the chat and add
         * actions compare it to decide between finishing and navigating on.
         */
        fun getBundle(from: String, userId: String): Bundle {
            val bundle = Bundle()
            bundle.putString("from", from)
            bundle.putString("userId", userId)
            return bundle
        }
    }

    /**
     * Stays empty until initView runs, which is why the note-name and report actions check
     * isNotEmpty before using it.
     */
    var userId = ""
    var from = ""
    /**
     * Starts as page so the first profile fetch shows a full-page loading state and a page-level
     * error. After the first success it becomes no, so later fetches on resume run silently and
     * failures only toast.
     */
    var loadingType = ApiBaseViewModel.LoadingType.page

    override fun getLayoutId(): Int {
        return R.layout.act_im_userinfo
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both keys must be present as strings, as getBundle supplies them, because the casts use
        // as String on a nullable lookup.
        userId = mBundle?.get("userId") as String
        from = mBundle?.get("from") as String
    }

    override fun initEvents() {
        // Every row registers this activity as its listener, so all taps reach onClickEvent, which
        // finds the row by comparing against the same findViewById lookups.
        findViewById<ImageView>(R.id.iv_header).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.ll_note_name).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_chat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_send_user_card).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_mute).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_clear_msg).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_shield).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_report).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_del).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.tv_add).setOnClickListener(this)
    }

    override fun onClickEvent(v: View?) {
        // Each branch compares v with the view found by id, so exactly one branch runs for a
        // registered row and nothing runs for any other view.
        when (v) {
            findViewById<ImageView>(R.id.iv_header) -> {
                // item is null until getUserInfo succeeds, and the portrait may be empty, so the
                // preview opens only once a non-empty portrait is loaded.
                if (mBinding?.item?.portrait.isNullOrEmpty().not())
                    startActivity(
                        ActIMHeaderPreview::class.java,
                        ActIMHeaderPreview.getBundle(mBinding?.item?.portrait!!)
                    )
            }
            findViewById<FrameLayout>(R.id.ll_note_name) -> {
                if (userId.isNotEmpty()) {
                    // Passes the note name currently on screen so the editor starts with it; the
                    // new value shows here after returning, because onResume refetches the
                    // profile.
                    startActivity(
                        ActEditIMMarkup::class.java,
                        ActEditIMMarkup.getBundle(
                            userId,
                            findViewById<TextView>(R.id.tv_note_name).text.toString()
                        )
                    )
                }

            }
            findViewById<LinearLayout>(R.id.ll_chat) -> {
                // When this screen was opened from ActChat2, finishing returns to that chat
                // instead of stacking a second one. Otherwise goMain opens it with the same 17
                // that the add branch uses when sending.
                if (from == ActChat2::class.java.simpleName) {
                    finish()
                } else {
                    goMain(
                        ActChat2::class.java,
                        ActChat2.getBundle(userId, 17)
                    )
                }
            }

            findViewById<LinearLayout>(R.id.ll_send_user_card) -> {
                // The user card built from userId is serialized to JSON and wrapped as a custom
                // message, which the transmit dialog receives together with a one-element list
                // holding userId.
                var json = Gson().toJson(BeanCustomMessage().getUserCard(userId))

                var message = IMMessageManager.getInstance().buildCustomMessage(json)
                DialogIMMessageTransmit(mutableListOf(userId), message).show(
                    supportFragmentManager,
                    "DialogIMMessageTransmit"
                )
            }
            findViewById<LinearLayout>(R.id.ll_mute) -> {
                mBinding?.item?.let {
                    // Toggles the flag: 0 becomes 1 and any other value becomes 0. For example, a
                    // stored silence of 1 sends 0 to the server.
                    val silence = if (it.silence == 0) 1 else 0
                    IMFriendManager.getInstance().updateFriendSilence(
                        userId,
                        silence,
                        object : IMCallback<IMUserProfile> {
                            override fun onSuccess(imUserProfile: IMUserProfile) {
                                // Writes the requested value onto the returned profile before
                                // binding it, so the row shows the new state no matter what
                                // silence the callback's profile carries.
                                imUserProfile.setSilence(silence)
                                mBinding?.item = imUserProfile
                            }

                            // On failure the binding is left as it was, so the row keeps showing
                            // the old state.
                            override fun onError(code: String, desc: String) {
                            }
                        })
                }
            }

            findViewById<LinearLayout>(R.id.ll_clear_msg) -> {
                mBinding?.item?.let {
                    // The dialog gets the display name, and the lambda passed to it deletes the
                    // whole conversation with userId, reporting the result by toast.
                    DialogIMClearMessageTip(it.showName,
                        {
                            IMMessageManager.getInstance()
                                .deleteByConversation(
                                    userId,
                                    object : IMCallback<Boolean> {
                                        override fun onSuccess(aBoolean: Boolean) {
                                            ToastUtils.showShort("聊天记录已清空")
                                        }

                                        override fun onError(code: String, desc: String) {
                                            ToastUtils.showShort(desc)
                                        }
                                    })
                        }).show(supportFragmentManager, "DialogIMClearMessageTip")
                }
            }

            findViewById<ImageView>(R.id.iv_shield) -> {
                // shield stays null until initObject's status query succeeds, so taps before then
                // do nothing. The toggle sends 0 when the value is 1 and 1 otherwise, for example
                // 0 to 1, and updates the binding only after the server confirms.
                if (mBinding?.shield != null) {
                    onLoadingDialog("")
                    val shield = if (mBinding?.shield == 1) 0 else 1
                    IMFriendManager.getInstance().updateUserShield(
                        userId,
                        shield,
                        object : IMCallback<Int> {
                            override fun onSuccess(integer: Int) {
                                onLoadingHide()
                                mBinding?.shield = shield
                            }

                            override fun onError(code: String, desc: String) {
                                onLoadingHide()
                                ToastUtils.showShort("$code: $desc")
                            }
                        })
                }
            }
            findViewById<LinearLayout>(R.id.ll_report) -> {
                if (userId.isNotEmpty()) {
                    startActivity(ActReport::class.java, ActReport.getBundle(userId))
                }
            }

            findViewById<LinearLayout>(R.id.tv_del) -> {
                // The lambda passed to the dialog deletes the friend and, on success, finishes,
                // since this profile screen no longer matches a friend.
                DialogIMTip("确认移除我友联系人", "删除我友后，对方向您发送的消息只在“临时消息中提示”，不在进行通知。", "确认移除", {
                    IMFriendManager.getInstance().deleteFriend(userId, object : IMCallback<String> {
                        override fun onSuccess(s: String) {
                            ToastUtils.showShort("我友已移除")
                            finish()
                        }

                        override fun onError(code: String, desc: String) {
                            ToastUtils.showShort("$code: $desc")
                        }
                    })
                }).show(supportFragmentManager, "DialogIMTip")
            }
            findViewById<LinearLayout>(R.id.tv_add) -> {

                // The add flow runs in order: show loading, add the friend, toast, send a greeting
                // text to userId with 17, and only after that send succeeds either finish or open
                // the chat.
                onLoadingDialog("")
                IMFriendManager.getInstance().addFriend(userId, object : IMCallback<String> {
                    override fun onSuccess(it: String) {
                        onLoadingHide()
                        ToastUtils.showShort("我友已添加")
                        var message = IMMessageManager.getInstance().buildTextMessage("你好哇")
                        IMMessageManager.getInstance().send(
                            userId,
                            17,
                            message,
                            object : IMSendCallback() {
                            override fun onSuccess(message: IMMessage) {
                                super.onSuccess(message)
                                // A caller tag of ActChat2's simple name plus "userCard" makes the
                                // screen finish after the greeting is sent. Any other tag opens
                                // the chat through goMain.
                                if (from == ActChat2::class.java.simpleName + "userCard"){
                                    finish()
                                }else
                                goMain(ActChat2::class.java, ActChat2.getBundle(userId, 17))

                            }
                        })
                    }

                    // Hides the loading started for the add request and shows the failure code
                    // with its message.
                    override fun onError(code: String, desc: String) {
                        onLoadingHide()
                        ToastUtils.showShort("$code: $desc")
                    }

                })

            }
        }
    }

    override fun initObject() {
        // Queried once at setup; the returned value fills the binding's shield, which the shield
        // toggle needs before it will act.
        IMFriendManager.getInstance().getUserBlackListStatus(userId, object : IMCallback<Int> {
            override fun onSuccess(it: Int) {
                mBinding?.shield = it
            }

            override fun onError(code: String, desc: String) {
                LogUtils.e(code, desc)
            }

        })
    }

    fun getUserInfo() {
        // Only the first fetch shows the page loading state, because success switches loadingType
        // to no.
        if (loadingType == ApiBaseViewModel.LoadingType.page)
            onLoading("")
        IMFriendManager.getInstance().getUser(userId, object : IMCallback<IMUserProfile> {
            override fun onSuccess(imUserProfile: IMUserProfile) {
                loadingType = ApiBaseViewModel.LoadingType.no
                onLoadingHide()
                showUser(imUserProfile)
            }

            override fun onError(code: String, msg: String) {
                if (loadingType == ApiBaseViewModel.LoadingType.page) {
                    // A failure on first load goes to the activity's page-level error handler.
                    // Later failures only toast, since content from the earlier fetch is still
                    // showing.
                    this@ActIMUserInfo.onError(code, msg)
                } else {
                    ToastUtils.showShort("$code: $msg")
                }
            }
        })
    }

    fun showUser(imUserProfile: IMUserProfile) {
        mBinding?.item = imUserProfile

        // The friend branch shows every friend action and hides add. The non-friend branch hides
        // the note name, mute and delete rows and shows add, and it leaves ll_clear_msg and
        // ll_report as they were.
        if (imUserProfile.isFriend) {
            findViewById<FrameLayout>(R.id.ll_note_name).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_chat_hint).text = "发送消息"
            findViewById<LinearLayout>(R.id.ll_chat).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_send_user_card).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_mute).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_clear_msg).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tv_del).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tv_add).visibility = View.GONE
        } else {
            findViewById<FrameLayout>(R.id.ll_note_name).visibility = View.GONE
            findViewById<TextView>(R.id.tv_chat_hint).text = "发送临时消息"
            findViewById<LinearLayout>(R.id.ll_chat).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_send_user_card).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_mute).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tv_del).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tv_add).visibility = View.VISIBLE
        }
        // Runs after the friendship branch so it overrides it: for DEF_FRIEND it hides note name,
        // card, report, delete and add, and it forces mute visible even when the user is not a
        // friend.
        if (userId == AppCommon.DEF_FRIEND) {
            findViewById<FrameLayout>(R.id.ll_note_name).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_send_user_card).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_mute).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_send_user_card).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_report).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tv_del).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tv_add).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume so that changes made in screens opened from here, such as an
        // edited note name, show on return.
        getUserInfo()
    }

}
