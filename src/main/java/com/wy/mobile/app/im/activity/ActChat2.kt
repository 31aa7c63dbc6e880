/*
 * Runs one chat screen for the peer and conversation type that getBundle writes and initView
 * reads. initUserUi fills the header from the peer's profile. imEventListener, added in initEvents
 * and removed in onDestroy, calls it again when that profile changes or the peer becomes a friend.
 * initObject wires a UIChatPresenter and the app's UIChatSetting into UIChatLayout and routes
 * taps, long presses, failed-send taps and link taps to viewers, menus and dialogs. Media for the
 * input is picked with Matisse under request 1089. onActivityResult turns the picked paths into
 * image or video elements and hands them to the callback the layout left in photoCallBack. The
 * user-info screen answers under request 1002 and can close the chat.
 */
package com.wy.mobile.app.im.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.wy.imui.IMUIManager
import com.wy.imui.chat.UIChatAdapter
import com.wy.imui.chat.UIChatInfo
import com.wy.imui.chat.UIChatLayout
import com.wy.imui.chat.UIChatPresenter
import com.wy.imui.chat.UIChatSetting
import com.wy.mobile.R
import com.wy.mobile.app.im.view.ChatUserCardHolder
import com.wy.mobile.app.im.view.DialogChatMenu
import com.wy.mobile.app.im.view.DialogHtmlUrl
import com.wy.mobile.app.im.view.DialogIMMessageTransmit
import com.wy.mobile.common.AppData
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.common.LinNotify
import com.wy.mobile.common.fileExists
import com.wy.mobile.common.isVideo
import com.wy.mobile.databinding.ActChat2Binding
import com.wy.mobile.zbean.BeanCustomMessage
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.IMFriendManager
import com.wy.sdk.bean.IMConversationType
import com.wy.sdk.bean.IMElement
import com.wy.sdk.bean.IMElementCustom
import com.wy.sdk.bean.IMElementImage
import com.wy.sdk.bean.IMElementText
import com.wy.sdk.bean.IMElementType
import com.wy.sdk.bean.IMElementVideo
import com.wy.sdk.bean.IMMessage
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.listener.IMListener
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.Platform
import java.io.File

class ActChat2
    : BaseActivity<ActChat2Binding, NoViewModel>() {

    /**
     * 缓存图片的回调
     */
    var photoCallBack: IMCallback<List<IMElement>>? = null
    // Read from the bundle in initView; the default holds only until then.
    var type: Int = IMConversationType.C2C
    // The peer's id, used by initUserUi, the listener checks, the user-info screen, the chat info
    // and AppData.CHAT_CUR_ID.
    var identifier: String = ""
    // Built in initObject. The item handlers reach it through ?., so they do nothing while it is
    // null.
    var presenter: UIChatPresenter? = null
    // Custom messages (a user's card) are drawn by the app's holder.
    val setting = object : UIChatSetting() {
        override fun getCustomHolder(itemView: View) = ChatUserCardHolder(itemView)
    }

    companion object {
        /**
         * Builds the extras that open a chat; the conversation list passes C2C here.
         */
        fun getBundle(identifier: String, type: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("identifier", identifier)
            return bundle
        }
    }

    override fun getLayoutId(): Int = R.layout.act_chat2

    override fun onClickEvent(v: View) {

    }

    var imEventListener: IMListener = object : IMListener() {
        // Only an event about this chat's peer refreshes the header, and super runs first either
        // way.
        override fun onUpdateUserProfile(user: IMUserProfile) {
            super.onUpdateUserProfile(user)
            if (user.userId == identifier) {
                initUserUi()
            }
        }

        override fun onAddFriend(userId: String) {
            super.onAddFriend(userId)
            if (userId == identifier) {
                initUserUi()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both casts need their keys to be present, as getBundle writes them; a bundle without
        // them makes initView throw.
        type = mBundle["type"] as Int
        identifier = mBundle["identifier"] as String
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back)
        initUserUi()
    }

    // Friends get a hidden notice. Anyone else gets a notice that stays visible. Runs again from
    // the listener, so both branches must set the notice state fully.
    fun initUserUi() {
        // The profile arrives through a callback, possibly after the screen is gone, hence the
        // isDestroyed check. An error leaves the header as it was.
        IMFriendManager.getInstance().getUser(identifier, object : IMCallback<IMUserProfile> {
            override fun onSuccess(profile: IMUserProfile) {
                if (isDestroyed) return
                if (profile.isFriend) {
                    findViewById<TextView>(R.id.tv_notice).text = ""
                    findViewById<TextView>(R.id.tv_notice).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_notice).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_notice).text = "您还没添加对方为我友，该对话在临时消息中显示"
                }
                // The picture address is apiMedia followed directly by the portrait, with no
                // separator added.
                Glide.with(findViewById<ImageView>(R.id.iv_head))
                    .load("${IMUIManager.getInstance().apiMedia}${profile.portrait}")
                    .apply(GlideOptions.headRound)
                    .into(findViewById<ImageView>(R.id.iv_head))
                // A remark set by the user wins; a null or blank one falls back to the user name.
                findViewById<TextView>(R.id.tv_title).text =
                    if (profile.markup.isNullOrBlank()) profile.userName else profile.markup
                findViewById<TextView>(R.id.tv_sub_title).text = profile.signature
                // A null or blank signature hides the subtitle line.
                findViewById<TextView>(R.id.tv_sub_title).visibility =
                    if (profile.signature.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun onError(code: String, hit: String) {
            }
        })
    }


    override fun initEvents() {
        IMUIManager.getInstance().addListener(imEventListener)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.ll_title).setOnClickListener {
            // Request 1002 is handled in onActivityResult, where the returned code can close this
            // chat.
            startActivityForResult(ActIMUserInfo::class.java, ActIMUserInfo.getBundle(ActChat2::class.java.simpleName, identifier), 1002)
        }

    }

    override fun initObject() {
        val chatInfo = UIChatInfo()
        chatInfo.id = identifier
        chatInfo.type = type
        presenter = UIChatPresenter(chatInfo)
        val chatLayout = findViewById<UIChatLayout>(R.id.chat_layout)
        chatLayout.setPresenter(presenter)
        chatLayout.setUISetting(setting)
        // The layout asks for media by handing over a callback. It is stored so that the result of
        // request 1089 can reach it later.
        chatLayout.setOnInputListener { callBack ->
            photoCallBack = callBack
            // Allows up to 9 JPEG, PNG, GIF or MP4 items. Camera capture goes through the
            // authority made of the package name plus ".fileprovider".
            Matisse.from(this@ActChat2)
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

        chatLayout.setOnItemClickListener(object : UIChatAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, message: IMMessage) {
                // 3/5: image and video messages, 18: custom message
                if (message.element.type == IMElementType.IMAGE || message.element.type == IMElementType.VIDEO) {
                    // The viewer gets only image and video messages, in list order, and s is the
                    // clicked one's index there. For example, [text, image A, video B, image C]
                    // with C clicked gives data [A, B, C] and s = 2. An id that is not found gives
                    // s = -1.
                    presenter?.messageList?.filter {
                        it.element.type == IMElementType.IMAGE || it.element.type == IMElementType.VIDEO
                    }?.let { data ->
                        val s = data.indexOfFirst {
                            it.msgId == message.msgId
                        }
                        startActivity(
                            ActIMImage::class.java, ActIMImage.getBundle(
                                data.toMutableList(), s
                            )
                        )
                    }
                } else if (message.element.type == IMElementType.JSON_OBJECT) {
                    // Type 18 is treated as a custom element. Gson returns null for empty text,
                    // which the check below skips.
                    val data = Gson().fromJson(
                        (message.element as IMElementCustom).text,
                        BeanCustomMessage::class.java
                    )
                    if (data != null) {
                        when (data.type) {
                            BeanCustomMessage.TYPE_USER_CARD -> {
                                // data.content goes in the id slot of ActIMUserInfo.getBundle,
                                // with the source tag ActChat2userCard instead of ActChat2. Any
                                // other card type is ignored.
                                startActivity(
                                    ActIMUserInfo::class.java, ActIMUserInfo.getBundle(
                                        ActChat2::class.java.simpleName + "userCard",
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

            // A failed message is sent again; the presenter drops the failed copy first.
            override fun onErrorClick(position: Int, message: IMMessage) {
                presenter?.sendMessage(message, true)
            }

            override fun onItemLongClick(position: Int, message: IMMessage) {
                DialogChatMenu(setting, message, object : DialogChatMenu.OnMenuClickListener {
                    override fun copy() {
                        // A text message copies its own text; any other copies what the chat
                        // setting gives for it.
                        val text = (message.element as? IMElementText)?.text ?: setting.getMessageText(message)
                        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText("text", text))
                        ToastUtils.showShort("已复制到剪贴板")
                    }

                    override fun delete() {
                        // No callback is given, so a failed delete produces no feedback here.
                        presenter?.deleteMessage(message, null)
                    }

                    override fun transmit() {
                        DialogIMMessageTransmit(null, message).show(supportFragmentManager, "DialogIMMessageTransmit")
                    }
                }).show(supportFragmentManager, "DialogChatMenu")
            }

            override fun onUserClick(position: Int, message: IMMessage) {
                // A tap on an avatar shows only a toast.
                ToastUtils.showShort("头像")
            }

            // UIChatMessageLinkSpan hands on the link's start in the text, not its kind: a web
            // address opens the dialog as a link (0), a phone number as a number (1).
            override fun onLinkClick(position: Int, link: String) {
                // matches() needs the whole string to be a web address; anything else, including a
                // string of digits, becomes type 1.
                val type = if (Patterns.WEB_URL.matcher(link).matches()) 0 else 1
                DialogHtmlUrl(type, link).show(supportFragmentManager, "DialogHtmlUrl")
            }
        })
        chatLayout.initDefault()
    }

    override fun onResume() {
        super.onResume()
        // Clears every notification of the app on each resume, not only this chat's.
        LinNotify.cancelAll(IMUIManager.getInstance().app)
        // Marks this peer as the chat on screen. onStop resets it to empty, so it holds only while
        // the screen is visible.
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
                // a missing one read as "", builds the screen again for the new one.
                if (identifier != (it.extras?.get("identifier") as? String ?: "")) {
                    // The old bundle values are dropped and the new extras are merged into this
                    // activity's intent. putExtras keeps any old key that the new extras lack.
                    mBundle.clear()
                    this.intent.putExtras(it.extras!!)
                    recreate()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1089 && resultCode == Activity.RESULT_OK) {
            Matisse.obtainPathResult(data)?.let {
                // Each picked path maps to an element, or to null after a toast when the file
                // does not exist. Nulls are dropped, so the callback can receive fewer items than
                // were picked, or an empty list.
                it.map { itt ->
                    if (itt.fileExists()) {
                        // Any path that isVideo rejects becomes an image element.
                        if (itt.isVideo()) {
                            val item = IMElementVideo()
                            item.path = itt
                            item.size = File(itt).length()
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            try {
                            mediaMetadataRetriever.setDataSource(item.path)
                            // Width, height and duration in milliseconds come from the file's
                            // metadata, and the size is the file length in bytes. A missing key
                            // makes !! throw, and the finally block still releases the retriever.
                            item.width = mediaMetadataRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                            )!!.toInt()
                            item.height = mediaMetadataRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                            )!!.toInt()
                            item.duration = mediaMetadataRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                            )!!.toLong()
                            } finally {
                                mediaMetadataRetriever.release()
                            }
                            item
                        } else {
                            val item = IMElementImage()
                            item.path = itt
                            item.size = File(itt).length()
                            var bitmap: Bitmap? = null
                            try {
                                // The whole picture is decoded only to read its size. On failure
                                // the error is logged, and the element is still sent with width
                                // and height left at their defaults. The bitmap is recycled either
                                // way.
                                bitmap = MediaStore.Images.Media.getBitmap(
                                    contentResolver,
                                    Uri.fromFile(File(item.path))
                                )
                                item.width = bitmap.width
                                item.height = bitmap.height
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                bitmap?.recycle()
                            }
                            item
                        }
                    } else {
                        ToastUtils.showLong("发送失败, 存在无效的图片路径: $itt")
                        null
                    }
                }.filterNotNull().let {
                    // With 3 paths picked and 1 missing, one toast shows and the callback gets 2
                    // elements, in pick order.
                    photoCallBack?.onSuccess(it)
                }
            }
        }
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // A result without a code extra counts as 10021, so it also closes the chat. Only
            // 10021 and 10022 finish it; any other code keeps it open.
            val code = data.getIntExtra("code", 10021)
            if (code == 10021) {
                finish()
            }
            if (code == 10022) {
                finish()
            }
        }
    }

    // Shows the three-message limit notice or hides it. Hiding leaves the old text in the view.
    fun showStrangerTip(isShow: Boolean) {
        if (isShow) {
            findViewById<TextView>(R.id.tv_notice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_notice).text = "对方还没有回复或添加你为我友，你可以最多发送三条消息"
        } else {
            findViewById<TextView>(R.id.tv_notice).visibility = View.GONE
        }
    }

    // The listener is removed before super.onDestroy, so no profile event reaches this screen
    // after it is torn down. The chat layout saves the draft and drops its presenter.
    override fun onDestroy() {
        IMUIManager.getInstance().removeListener(imEventListener)
        findViewById<UIChatLayout>(R.id.chat_layout).onDestroy()
        super.onDestroy()
    }

}
