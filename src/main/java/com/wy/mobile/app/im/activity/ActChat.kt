package com.wy.mobile.app.im.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.wy.imui.IUIKit
import com.wy.imui.base.IUIEventListener
import com.wy.imui.component.chatinput.model.FileItem
import com.wy.imui.modules.chat.IUIChatLayout
import com.wy.imui.modules.chat.base.IUIChatInfo
import com.wy.imui.modules.chat.base.MessageInfo
import com.wy.imui.modules.chat.layout.InputLayout
import com.wy.imui.modules.chat.layout.message.MessageLayout
import com.wy.imui.utils.ToastUtil
import com.wy.mobile.R
import com.wy.mobile.app.im.view.DialogHtmlUrl
import com.wy.mobile.common.AppData
import com.wy.mobile.common.ChatLayoutHelper
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.common.LinNotify
import com.wy.mobile.databinding.ActTestBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.mobile.zhttp.fileExists
import com.wy.mobile.zhttp.isVideo
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationType
import com.wy.sdk.friend.IIMUserProfile
import com.wy.sdk.http.TIMIMState
import com.wy.sdk.message.IIMElemCustom
import com.wy.sdk.message.IIMMessage
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.Platform
import java.io.File

class ActChat
    : BaseActivity<ActTestBinding, NoViewModel>() {

    /**
     * 缓存图片的回调
     */
    var photoCallBack: IIMValueCallBack<List<FileItem>>? = null
    var type: Int = IIMConversationType.c2c.type
    var identifier: String = ""

    companion object {
        fun getBundle(type: Int, identifier: String): Bundle {
            val bundle = Bundle()
            // Keys must stay "type" and "identifier", because initView reads exactly these two
            // back out of the bundle.
            bundle.putInt("type", type)
            bundle.putString("identifier", identifier)
            return bundle
        }
    }

    override fun getLayoutId(): Int = R.layout.act_test

    override fun onClickEvent(v: View) {

    }

    // Registered in initEvents and removed in onDestroy. The header is rebuilt only when the event
    // concerns this chat's peer.
    var imEventListener: IUIEventListener = object : IUIEventListener() {
        override fun onAvailable() {
            super.onAvailable()
        }

        override fun onNewMessages(msgs: List<IIMMessage>) {
            super.onNewMessages(msgs)
        }

        override fun onFriendProfileUpdate(friendId: String) {
            super.onFriendProfileUpdate(friendId)
            if (friendId == identifier) {
                initUserUi()
            }
        }

        override fun onAddFriend(userId: String) {
            super.onAddFriend(userId)
            if (userId == identifier) {
                initUserUi()
            }
        }

        override fun onConnectStatusUpdate(state: TIMIMState.TIMConnectState, stateHint: String) {
            super.onConnectStatusUpdate(state, stateHint)

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both extras are required: a missing key or a value of another type makes these casts
        // throw while the screen is built.
        type = mBundle["type"] as Int
        identifier = mBundle["identifier"] as String
        findViewById<IUIChatLayout>(R.id.chat_layout).titleBar.leftIcon?.setImageResource(R.drawable.ic_back_black)
        initUserUi()
    }

    // Friends get their friend profile and a hidden notice. Anyone else gets the plain user
    // profile and a notice that stays visible. Runs again from the listener, so both branches must
    // set the notice state fully.
    fun initUserUi() {
        val isFriend = IIMManager.getInstance().friendshipManager.checkFriend(identifier)
        val profile: IIMUserProfile?
        if (isFriend) {
            profile = IIMManager.getInstance().friendshipManager.queryFriendProfile(identifier)
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.content?.text = ""
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.alwaysShow(false)
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.visibility = View.GONE
        } else {
            profile = IIMManager.getInstance().friendshipManager.queryUserProfile(identifier)
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.alwaysShow(true)
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.content?.text = "您还没添加对方为我友，该对话在临时消息中显示"
        }
        Glide.with(findViewById<IUIChatLayout>(R.id.chat_layout).titleBar.leftIcon!!)
            .load("${IUIKit.apiMedia}${profile?.faceUrl}")
            .apply(GlideOptions.headRound)
            .into(findViewById<IUIChatLayout>(R.id.chat_layout).titleBar.leftIcon!!)
        // A non-blank markup takes precedence over the profile name as the title.
        findViewById<IUIChatLayout>(R.id.chat_layout).titleBar.leftTitle?.text =
            if (profile?.markup.isNullOrBlank()) profile?.name else profile?.markup
        findViewById<IUIChatLayout>(R.id.chat_layout).titleBar.leftSubTitle?.text = profile?.signature
        // The subtitle is hidden when the signature is null or blank, so no empty line takes
        // space.
        findViewById<IUIChatLayout>(R.id.chat_layout).titleBar.leftSubTitle?.visibility =
            if (profile?.signature.isNullOrBlank()) View.GONE else View.VISIBLE

    }


    override fun initEvents() {
        IUIKit.addIMEventListener(imEventListener)
        findViewById<IUIChatLayout>(R.id.chat_layout).titleBar?.setOnLeftButtonClickListener {
            finish()
        }
        findViewById<IUIChatLayout>(R.id.chat_layout).titleBar?.setOnLeftGroupClickListener {
            startActivityForResult(ActIMUserInfo::class.java, ActIMUserInfo.getBundle(ActChat::class.java.simpleName, identifier), 1002)
        }

    }

    override fun initObject() {
        val chatInfo = IUIChatInfo()
        chatInfo.chatName = "aaa"
        chatInfo.conversationId = identifier
        chatInfo.sender = IIMManager.getInstance().loginUser
        chatInfo.type = IIMConversationType.get(type)
        findViewById<IUIChatLayout>(R.id.chat_layout).initDefault()
        findViewById<IUIChatLayout>(R.id.chat_layout).setChatInfo(chatInfo)
        // The extra layout setup is applied to one-to-one chats only.
        if (IIMConversationType.get(type) == IIMConversationType.c2c) {
            ChatLayoutHelper.C2CChatLayout(mContext, findViewById<IUIChatLayout>(R.id.chat_layout))
        }
        findViewById<IUIChatLayout>(R.id.chat_layout).inputLayout.setInputListener(object : InputLayout.InputListener {
            override fun isSend(): Boolean = true
            override fun sendPhoto(callBack: IIMValueCallBack<List<FileItem>>) {
                photoCallBack = callBack
                // Up to 9 JPEG, PNG, GIF or MP4 items. The capture authority is package name plus
                // ".fileprovider" and must match the provider declared for the app. Results come
                // back in onActivityResult under request code 1089, and are delivered through the
                // callback stored just above.
                Matisse.from(this@ActChat)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF, MimeType.MP4))
                    .capture(true)
                    .captureStrategy(
                        CaptureStrategy(
                            true,
                            "${Platform.getPackageName(mContext)}.fileprovider"
                        )
                    )
                    .maxSelectable(9)
                    .countable(true)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .showPreview(true)
                    .forResult(1089)
            }

        })

        findViewById<IUIChatLayout>(R.id.chat_layout).messageLayout.onItemClickListener =
            object : MessageLayout.OnItemClickListener {
                override fun onMessageClick(view: View, position: Int, messageInfo: MessageInfo) {
                    // 32/64: image and video messages, 128: custom message
                    if (messageInfo.msgType == 32 || messageInfo.msgType == 64) {
                        // The viewer gets only image and video messages, so the start index is
                        // counted within that filtered list, not the chat position. If the clicked
                        // message is not found, indexOfFirst gives -1.
                        findViewById<IUIChatLayout>(R.id.chat_layout).chatMessageList?.filter {
                            it.msgType == 32 || it.msgType == 64
                        }?.let { data ->
                            val s = data.indexOfFirst {
                                it.msgId == messageInfo.msgId
                            }
                            startActivity(
                                ActIMImage::class.java, ActIMImage.getBundle(
                                    data.toMutableList(), s
                                )
                            )
                        }
                    } else if (messageInfo.msgType == 128) {
                        // Type 128 is treated as a custom element. Gson returns null for empty
                        // text, which the check below skips.
                        val data = Gson().fromJson(
                            (messageInfo.iimMessage.element as IIMElemCustom).text,
                            ChatLayoutHelper.CustomMessageData::class.java
                        )
                        if (data != null) {
                            when (data.type) {
                                ChatLayoutHelper.CustomMessageData.TYPE_USER_CARD -> {
                                    startActivity(
                                        ActIMUserInfo::class.java, ActIMUserInfo.getBundle(
                                            ActChat::class.java.simpleName + "userCard",
                                            data.content.toString()
                                        )
                                    )

                                }
                                else -> {

                                }
                            }
                        }
                    }
                }

                override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo) {
                    findViewById<IUIChatLayout>(R.id.chat_layout).messageLayout.showItemPopMenu(position - 1, messageInfo, findViewById<IUIChatLayout>(R.id.chat_layout))
                }

                override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo) {
                    ToastUtil.toastShortMessage("头像")
                }

                override fun onTextLinkClick(type: Int, str: String) {
                    DialogHtmlUrl(type, str).show(supportFragmentManager, "DialogHtmlUrl")
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // While this chat is in front, notifications are cleared and CHAT_CUR_ID names it. onStop
        // resets it to "" once the screen is no longer visible.
        LinNotify.cancelAll(IUIKit.getAppContext())
        AppData.CHAT_CUR_ID = identifier
    }

    override fun onStop() {
        super.onStop()
        AppData.CHAT_CUR_ID = ""
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if (it.extras != null) {
                // The same conversation keeps its current state. Only a different identifier, with
                // a missing one read as "", re-runs initView and initObject.
                if (identifier != (it.extras?.get("identifier") as? String ?: "")) {
                    mBundle.clear()
                    this.intent.putExtras(it.extras!!)
                    initView(null)
                    initObject()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1089 && resultCode == Activity.RESULT_OK) {
            Matisse.obtainPathResult(data)?.let {
                // Each picked path maps to a FileItem, or to null after a toast when the file does
                // not exist. Nulls are dropped, so the callback can receive fewer items than were
                // picked, or an empty list.
                it.map { itt ->
                    if (fileExists(itt)) {
                        val item = FileItem(itt)
                        if (item.filePath.isVideo()) {
                            item.type = FileItem.Type.Video
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            mediaMetadataRetriever.setDataSource(item.filePath)
                            item.width = mediaMetadataRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                            ).toInt()
                            item.height = mediaMetadataRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                            ).toInt()
                            // METADATA_KEY_DURATION is in milliseconds, e.g. "15320" gives 15320L
                            // for a 15.32 s clip.
                            item.duration = mediaMetadataRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                            ).toLong()
                        } else {
                            item.type = FileItem.Type.Image
                            var bitmap: Bitmap? = null
                            try {
                                // The full bitmap is decoded only to read its size and is recycled
                                // in finally. If decoding fails, the item is still sent with width
                                // and height left unset.
                                bitmap = MediaStore.Images.Media.getBitmap(
                                    contentResolver,
                                    Uri.fromFile(File(item.filePath))
                                )
                                item.width = bitmap.width
                                item.height = bitmap.height
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                bitmap?.recycle()
                            }
                        }
                        item
                    } else {
                        ToastUtil.toastLongMessage("发送失败, 存在无效的图片路径: $itt")
                        null
                    }
                }.filterNotNull().let {
                    photoCallBack?.onSuccess(it)
                }
            }
        }
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // Without a "code" extra, 10021 is assumed. Both 10021 and 10022 close the chat.
            val code = data.getIntExtra("code", 10021)
            if (code == 10021) {
                finish()
            }
            if (code == 10022) {
                finish()
            }
        }
    }

    fun showStrangerTip(isShow: Boolean) {
        if (isShow) {
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.alwaysShow(true)
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.content?.text = "对方还没有回复或添加你为我友，你可以最多发送三条消息"
        } else {
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.alwaysShow(false)
            findViewById<IUIChatLayout>(R.id.chat_layout).noticeLayout.visibility = View.GONE
        }
    }

    // The listener is removed before super.onDestroy, so no profile event reaches this screen
    // after it is torn down.
    override fun onDestroy() {
        IUIKit.removeIMEventListener(imEventListener)
        super.onDestroy()
    }

}
