package com.wy.mobile.app.main.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.mobile.R
import com.wy.mobile.app.conversation.fragment.FragmentConversation2
import com.wy.mobile.app.discover.FragDiscover
import com.wy.mobile.app.im.activity.ActChat2
import com.wy.mobile.app.main.mvvm.VMMain
import com.wy.mobile.app.main.s.ForegroundService
import com.wy.mobile.app.main.view.DialogUpdate
import com.wy.mobile.app.me.fragment.FragMe
import com.wy.mobile.common.AppData
import com.wy.mobile.common.IMPushUtil
import com.wy.mobile.common.getMessageText
import com.wy.mobile.databinding.ActMain2Binding
import com.wy.mobile.widget.EmptyView
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbean.BeanVersion
import com.wy.push.PUtils
import com.wy.push.WYPush
import com.wy.sdk.IMFriendManager
import com.wy.sdk.bean.IMMessage
import com.wy.sdk.bean.IMState
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.listener.IMListener

import androidx.recyclerview.widget.RecyclerView

class ActMain : BaseActivity<ActMain2Binding, VMMain>() {
    var fragConversation: FragmentConversation2? = null
    var fragDiscover: FragDiscover? = null
    var fragMe: FragMe? = null
    /**
     * Starts true, so until the first onAppBackground the app counts as foreground for the alert
     * check.
     */
    var isForeground = true

    override fun getLayoutId(): Int {
        return R.layout.act_main2
    }

    override fun getEmptyStatusLoading(): Int {
        return EmptyView.LOADING_NOTITLE
    }

    var intentForegroundService: Intent? = null
    override fun initView(savedInstanceState: Bundle?) {
        setEnableGesture(false)
        IMPushUtil.get()
        IMPushUtil.get().reset()
    }

    var imListener: IMListener? = null
    override fun initEvents() {
        imListener = object : IMListener() {
            override fun onNewMessage(message: IMMessage) {
                super.onNewMessage(message)
                // A notice value of 0 turns off both vibration and notifications.
                if (AppData.notice == 0) {
                    return
                }
                // Own messages and messages from non-friends never alert.
                if (!message.isSelf) {
                    if (!message.isFriend) {
                        return
                    }

                    //判断当前聊天用户不相同，消息提醒，app处于 前台，当前页面不是消息页面
                    if ((!isForeground || !(AppData.CHAT_CUR_ID.length > 0) || AppData.CHAT_CUR_ID != message.conversationId)
                        && (!isForeground || AppData.CHAT_CUR_PAGE_POSITION != 0 || !(message.isFriend && AppData.CHAT_CUR_ID.length == 0))
                    ) {
                        //震动
                        if (AppData.vibrate) {
                            // Reached for a friend's message unless the app is in the foreground
                            // with that conversation open, or in the foreground on the
                            // conversation tab (position 0) with no chat open. In the background
                            // every friend message gets here.
                            vibrate(60)
                        }
                        IMFriendManager.getInstance().getUser(
                            message.sender,
                            object : IMCallback<IMUserProfile> {
                                override fun onSuccess(data: IMUserProfile) {
                                    // Only users with silence 0 get a system notification. The
                                    // vibration above has already run either way.
                                    if (data.silence == 0) {
                                        IMPushUtil.get().showNotify(
                                            data.userId,
                                            data.showName,
                                            message.getMessageText(),
                                            IMUIManager.getInstance().apiMedia + data.portrait,
                                            ActChat2.Companion.getBundle(
                                                data.userId,
                                                17
                                            )
                                        )
                                    }
                                }

                                // If the profile lookup fails, no notification is shown.
                                override fun onError(
                                    errCode: String,
                                    errMsg: String
                                ) {

                                }
                            })
                    }
                }
            }

            override fun onDebugHint(hint: String) {
                super.onDebugHint(hint)
            }

            override fun onState(state: IMState) {
                super.onState(state)
                // postValue may be called from any thread. Observers get the latest value on the
                // main thread, so states posted in quick succession can be merged.
                AppData.TIMIMSTATE.postValue(state)
            }

            override fun onAppForeground() {
                super.onAppForeground()
                isForeground = true
            }

            override fun onAppBackground() {
                super.onAppBackground()
                isForeground = false
            }

            override fun onAsync(status: Int, throwable: Throwable?) {
                super.onAsync(status, throwable)

                // Status 1 hides the sync bar. Status 2 shows the error message and the retry
                // button. Any other value shows the syncing text, with retry invisible but still
                // taking space.
                findViewById<View>(R.id.ll_async).visibility =
                    if (status == 1) View.GONE else View.VISIBLE
                findViewById<TextView>(R.id.tv_async_tip).text =
                    if (status == 2) throwable?.message else "数据同步中..."
                findViewById<View>(R.id.tv_async_try).visibility =
                    if (status == 2) View.VISIBLE else View.INVISIBLE
            }
        }
        // Removed in onDestroy, which dereferences imListener with !!, so it must be set here
        // first.
        IMUIManager.getInstance().addListener(imListener!!)
        findViewById<TextView>(R.id.tv_conversation).setOnClickListener { v: View -> showFrag(v) }
        // A tap on the already visible discover tab refreshes recommendations instead of
        // switching.
        findViewById<TextView>(R.id.tv_discover).setOnClickListener { v: View ->
            if ((fragDiscover == null || fragDiscover!!.isHidden)) {
                showFrag(v)
            } else {
                fragDiscover!!.showRecommend(true)
            }
        }
        findViewById<TextView>(R.id.tv_me).setOnClickListener { v: View -> showFrag(v) }
        findViewById<TextView>(R.id.tv_async_try).setOnClickListener { v: View? -> IMLogin() }
    }

    override fun onClickEvent(v: View?) {

    }

    fun setRecyclerView(rv: RecyclerView?, position: Int) {}
    override fun initObject() {
        mViewModel.appversion { version: BeanVersion? ->
            if (version != null) {
                (DialogUpdate().initData(version)).show(
                    supportFragmentManager,
                    "DialogUpdate"
                )
            }
        }
        // Nothing happens unless AppData.isLogin. The first tab is shown only after a successful
        // IM login.
        IMLogin()
        //未读标记
        AppData.FRIEND_UNREADNUM.observe(
            this
        ) { integer: Int ->
            findViewById<View>(R.id.tv_unread_num).visibility =
                if (integer > 0) View.VISIBLE else View.INVISIBLE
            (findViewById<View>(R.id.tv_unread_num) as TextView).text = "$integer"
        }
        // The stranger badge only toggles visibility; its count is not displayed.
        AppData.STRANGER_UNREADNUM.observe(
            this
        ) { integer: Int ->
            findViewById<View>(R.id.tv_unread_num2).visibility =
                if (integer > 0) View.VISIBLE else View.INVISIBLE
        }
    }

    fun IMLogin() {
        if (AppData.isLogin) {
            onLoadingDialog("")
            IMUIManager.getInstance()
                .login(AppData.userId, AppData.token, object : IMCallback<Boolean> {
                    override fun onSuccess(data: Boolean) {
                        onLoadingHide()

                        //注册推送
                        mViewModel.pushRegister(
                            AppData.userId,
                            WYPush.getInstance(mContext).uuid, PUtils.getBrand(),
                            AppData.PUSH_TOKEN, AppData.DEVICE_TYPE
                        )
                        // Every successful login, including a retry, returns to the conversation
                        // tab.
                        showFrag(findViewById(R.id.tv_conversation))
                        if (AppData.PUSH_MESSAGE != null) {
                            // A pending push with a user_id extra opens that chat after login.
                            val uid = AppData.PUSH_MESSAGE?.extras?.get("user_id")
                            if (uid != null) {
                                val id = AppData.PUSH_MESSAGE?.extras?.get("user_id")
                                startActivity(
                                    ActChat2::class.java,
                                    ActChat2.Companion.getBundle(id.toString(), 17)
                                )
                            }
                        }
                    }

                    override fun onError(errCode: String, errMsg: String) {
                        ToastUtils.showShort("IM登录失败，$errCode : $errMsg")
                        onLoadingHide()
                    }
                })
        }
    }

    /**
     * 显示选中的页面
     */
    fun showFrag(v: View) {
        // All existing tabs are hidden first, then the chosen one is added on first use or shown.
        // CHAT_CUR_PAGE_POSITION (0, 1, 2) feeds the alert check in onNewMessage. A view that is
        // none of the tabs leaves everything hidden.
        val transaction = supportFragmentManager.beginTransaction()
        if (fragConversation != null) {
            transaction.hide(fragConversation!!)
        }
        if (fragDiscover != null) {
            transaction.hide(fragDiscover!!)
        }
        if (fragMe != null) {
            transaction.hide(fragMe!!)
        }
        findViewById<TextView>(R.id.tv_conversation).isSelected =
            (findViewById<TextView>(R.id.tv_conversation) === v)
        findViewById<TextView>(R.id.tv_discover).isSelected =
            (findViewById<TextView>(R.id.tv_discover) === v)

        findViewById<TextView>(R.id.tv_me).isSelected =
            (findViewById<TextView>(R.id.tv_me) === v)
        if (v === findViewById<View>(R.id.tv_conversation)) {
            if (fragConversation == null) {
                fragConversation = FragmentConversation2()
                transaction.add(R.id.fl_box, fragConversation!!)
            } else {
                transaction.show(fragConversation!!)
            }
            AppData.CHAT_CUR_PAGE_POSITION = 0
        } else if (v === findViewById<View>(R.id.tv_discover)) {
            if (fragDiscover == null) {
                fragDiscover = FragDiscover()
                transaction.add(R.id.fl_box, fragDiscover!!)
            } else {
                transaction.show(fragDiscover!!)
            }
            AppData.CHAT_CUR_PAGE_POSITION = 1
        } else if (v === findViewById<View>(R.id.tv_me)) {
            if (fragMe == null) {
                fragMe = FragMe()
                transaction.add(R.id.fl_box, fragMe!!)
            } else {
                transaction.show(fragMe!!)
            }
            AppData.CHAT_CUR_PAGE_POSITION = 2
        }
        // Allows committing after state is saved, as can happen from the login callback. The
        // change may then be lost instead of throwing.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 启动服务
     */
    fun starForegroundService() {
        try {
            // The service is started only on API 26 and above. The Intent is kept so onDestroy
            // stops the same service. Failures are only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (intentForegroundService == null) {
                    intentForegroundService = Intent(this, ForegroundService::class.java)
                }
                startForegroundService(intentForegroundService)
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Back moves the task to the background instead of finishing this activity.
        moveTaskToBack(true)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 10076) {
            val transaction = supportFragmentManager.beginTransaction()
            fragDiscover?.let { transaction.remove(it) }
            fragMe?.let { transaction.remove(it) }
            fragDiscover = FragDiscover()
            fragMe = FragMe()
            transaction.add(R.id.fl_box, fragDiscover!!).hide(fragDiscover!!)
            transaction.add(R.id.fl_box, fragMe!!).hide(fragMe!!)
            transaction.commitAllowingStateLoss()
            showFrag(findViewById(R.id.tv_conversation))
        }
    }

    override fun onDestroy() {
        IMPushUtil.get().reset()
        IMUIManager.getInstance().removeListener(imListener!!)
        IMUIManager.getInstance().onDestroy()
        if (intentForegroundService != null) {
            stopService(intentForegroundService)
        }
        super.onDestroy()
    }
}
