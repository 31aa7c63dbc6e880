/*
 * Configures a one-to-one chat screen from the IM UI kit. It styles the title bar and message
 * list, hides avatars and names, sets font colours and size, adds delete and forward long-press
 * actions, installs a custom-message renderer and turns off photo capture in the input bar. Custom
 * messages carry JSON text that is parsed into CustomMessageData. When the type is the user-card
 * value, the renderer inflates a card and fills it from an asynchronous friend or user profile
 * lookup; otherwise it shows an empty bubble. parseExtra turns the same JSON into the short text
 * label that the renderer's onExtra returns.
 */
package com.wy.mobile.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.wy.imui.IUIKit
import com.wy.imui.component.action.PopActionClickListener
import com.wy.imui.component.action.PopMenuAction
import com.wy.imui.modules.chat.IUIChatC2CManagerKit
import com.wy.imui.modules.chat.IUIChatLayout
import com.wy.imui.modules.chat.base.MessageInfo
import com.wy.imui.modules.chat.layout.message.holder.MessageCustomDrawListener
import com.wy.imui.modules.chat.layout.message.holder.MessageCustomViewGroup
import com.wy.imui.utils.ScreenUtil
import com.wy.imui.utils.ToastUtil
import com.wy.mobile.R
import com.wy.mobile.app.im.view.DialogIMImageMore
import com.wy.mobile.app.im.view.DialogIMTip
import com.wy.mobile.zbase.BaseActivity
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.friend.IIMUserProfile
import com.wy.sdk.message.IIMElemCustom
import androidx.appcompat.app.AppCompatActivity

object ChatLayoutHelper {

    private val TAG = ChatLayoutHelper::class.java.simpleName

    /**
     * The context must be non-null, because of the non-null assertion below. The delete action
     * also casts it to BaseActivity to show its dialog, while forwarding uses the message list's
     * own context as an AppCompatActivity.
     */
    fun C2CChatLayout(context: Context?, layout: IUIChatLayout) {
        layout.noticeLayout.background
        val titleBar = layout.titleBar
        titleBar.setTitlebarBackgroundColor(context!!.resources.getColor(R.color.CFAFAFA))
        titleBar.disableLine(false)
        val messageLayout = layout.messageLayout
        val textDrawable = context.resources.getDrawable(R.drawable.bg_fafafa_shape)
        messageLayout.setChatListBackground(textDrawable)
        // 设置是否显示头像
        messageLayout.setLeftAvatarVisibility(View.GONE)
        messageLayout.setRightAvatarVisibility(View.GONE)
        // 设置是否显示名称
        messageLayout.setLeftNameVisibility(View.GONE)
        messageLayout.setRightNameVisibility(View.GONE)
        // 设置字体颜色
        messageLayout.setLeftChatContentFontColor(context.resources.getColor(R.color.C333333))
        messageLayout.setRightChatContentFontColor(context.resources.getColor(R.color.white))
        // 设置字体大小
        messageLayout.setChatContextFontSize(16)

        // You can add exclusive abilities for C2C chat
        val deleteAction = PopMenuAction()
        deleteAction.actionName = "删除"
        deleteAction.actionClickListener = object : PopActionClickListener {
            override fun onActionClick(position: Int, data: Any?) {
                val info = data as MessageInfo
                // The warning text depends on who sent the message: a message sent by the current
                // user is described as removed on both sides, anything else as removed only
                // locally.
                val isSelfDesc = if (info.isSelf) {
                    "删除我发送的消息后，对方聊天记录也会删除该消息，不可恢复！"
                } else {
                    "删除对方发送的消息后，不可恢复！对方聊天记录不受影响。"
                }
                // Deletion runs only from the dialog's confirm callback, using the list position
                // that the pop menu passed in.
                val dialogIMTip = DialogIMTip("确认删除消息?", isSelfDesc) {
                    IUIChatC2CManagerKit.instance.deleteMessage(position, info)
                }
                dialogIMTip.show((context as BaseActivity<*, *>).supportFragmentManager, "DialogIMTip")
            }
        }
        val forwardAction = PopMenuAction()
        forwardAction.actionState = 2
        forwardAction.actionName = "转发"
        forwardAction.actionClickListener = object : PopActionClickListener {
            override fun onActionClick(position: Int, data: Any) {
                val info = data as MessageInfo
                // 48 is the voice message type
                if (info.msgType == 48) {
                    ToastUtil.toastShortMessage("语音消息不能被转发哦～")
                    return
                }
                // The dialog is hosted by the activity that owns the message list, and the empty
                // lambda means nothing runs here once it finishes.
                val dialogIMImageMore = DialogIMImageMore(null, info) {}
                val context = messageLayout.context as AppCompatActivity
                dialogIMImageMore.show(context.supportFragmentManager, "DialogIMImageMore")
            }
        }
        messageLayout.addPopAction(deleteAction)
        messageLayout.addPopAction(forwardAction)

        // You can use custom message rendering layout
        messageLayout.setOnCustomMessageDrawListener(MessageCustomDraw())

        // Disable photo capture in the input bar
        layout.inputLayout.disableCaptureAction(true)
    }

    /**
     * Renders every custom message. Each onDraw call adds exactly one content view to the parent:
     * the empty bubble by default, or the user card when the payload type matches.
     */
    class MessageCustomDraw : MessageCustomDrawListener() {
        override fun onDraw(parent: MessageCustomViewGroup, info: MessageInfo) {
            // This default view is kept when the text is null, the JSON fails to parse or the type
            // is not the user-card value.
            var contentView: View = View.inflate(IUIKit.appContext, R.layout.item_im_custom_empty, null)
            val contentBox = contentView.findViewById<LinearLayout>(R.id.ll_send_user_card_box)
            contentBox.background = if (info.isSelf) {
                IUIKit.appContext.getDrawable(R.drawable.bg_msg_user_card_right_shape)
            } else {
                IUIKit.appContext.getDrawable(R.drawable.bg_msg_user_card_left_shape)
            }

            // The element is cast without a check, so a non-custom element throws here. parseExtra
            // uses a safe cast instead.
            val userInfo: String? = (info.element as IIMElemCustom).text
            if (userInfo != null) {
                // The fallback starts with type -1, so a parse failure never matches the user-card
                // type 333.
                var customData = CustomMessageData.getInvalid()
                try {
                    customData = Gson().fromJson(userInfo.toString(), CustomMessageData::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (customData.type == CustomMessageData.TYPE_USER_CARD) {
                    contentView = View.inflate(IUIKit.appContext, R.layout.item_im_custom_user_card, null)
                    // The card is fixed at 280dp wide, converted to pixels, and its height wraps
                    // its content.
                    contentView.layoutParams = LinearLayout.LayoutParams(ScreenUtil.dp2px(280F), LinearLayout.LayoutParams.WRAP_CONTENT)
                    val ll_send_user_card_box = contentView.findViewById<LinearLayout>(R.id.ll_send_user_card_box)
                    val ivHeader = contentView.findViewById<ImageView>(R.id.iv_user_card_user_head)
                    val tvName = contentView.findViewById<TextView>(R.id.iv_user_card_name)
                    val tvDesc = contentView.findViewById<TextView>(R.id.iv_user_card_desc)
                    val tvTip = contentView.findViewById<TextView>(R.id.tv_tip)
                    // The card background follows the same left/right rule as the default bubble,
                    // so the card's shape matches its sender's side.
                    ll_send_user_card_box.background = IUIKit.appContext.getDrawable(if (!info.isSelf) {
                        R.drawable.bg_msg_user_card_left_shape
                    } else {
                        R.drawable.bg_msg_user_card_right_shape
                    })
                    tvTip.gravity = if (info.isSelf) Gravity.RIGHT else Gravity.LEFT
                    // Profile loading finishes after the view has been added, so this callback
                    // fills the already-attached card; on error or a null profile the card keeps
                    // its layout defaults.
                    val iCallback = object : IIMValueCallBack<IIMUserProfile> {
                        override fun onSuccess(profile: IIMUserProfile?) {
                            if (profile == null) return
                            Glide.with(ivHeader).load(profile.faceUrl).centerCrop().apply(GlideOptions.headRound).into(ivHeader)
                            // A non-empty markup value takes precedence over the profile name.
                            tvName.text = if (!profile.markup.isNullOrEmpty()) profile.markup else profile.name
                            tvDesc.text = profile.signature
                            profile.signature.let {
                                tvDesc.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
                            }
                        }

                        override fun onError(errCode: String, errMsg: String) {
                        }
                    }
                    // The payload's content is used as the user ID. Friends are looked up with
                    // getFriendProfile and everyone else with getUserProfile, and both report to
                    // the same callback.
                    if (IIMManager.getInstance().friendshipManager.checkFriend(customData.content.toString())) {
                        IIMManager.getInstance().friendshipManager.getFriendProfile(customData.content.toString(), true, iCallback)
                    } else {
                        IIMManager.getInstance().friendshipManager.getUserProfile(customData.content.toString(), true, iCallback)
                    }
                }
            }
            // The view is added straight away, before any profile result arrives.
            parent.addMessageContentView(contentView, false)
        }

        override fun onExtra(info: MessageInfo): String = parseExtra(info)
    }

    /**
     * Returns "[个人名片]" only for the user-card type and the unknown-type label in every other case.
     * With the safe cast, a non-custom element gives null text, Gson returns null for null input
     * and the safe call leaves the default. Malformed JSON throws and is caught, which also yields
     * the default.
     */
    fun parseExtra(info: MessageInfo): String {
        var extra = "[未知消息类型]"
        try {
            val gson = Gson()
            val userInfo: String? = (info.element as? IIMElemCustom)?.text
            val customData = gson.fromJson(userInfo, CustomMessageData::class.java)
            if (customData?.type == CustomMessageData.TYPE_USER_CARD) extra = "[个人名片]"
        } catch (e: Exception) {
            return extra
        }
        return extra
    }

    /**
     * The JSON payload of a custom message: an integer type, plus content that holds the user ID
     * string for a user card.
     */
    class CustomMessageData {
        var type: Int = 0
        var content: Any? = null

        companion object {
            /**
             * -1 marks an unparsed or invalid payload and 333 marks a user card. Both onDraw and
             * parseExtra compare against these values.
             */
            var TYPE_INVALID = -1
            var TYPE_USER_CARD = 333

            /**
             * A sentinel instance that onDraw uses as its starting value before parsing.
             */
            fun getInvalid(): CustomMessageData {
                val customMessageData = CustomMessageData()
                customMessageData.type = TYPE_INVALID
                customMessageData.content = ""
                return customMessageData
            }

            /**
             * Builds a user-card payload. Serialised with Gson it reads
             * {"type":333,"content":"<id>"}.
             */
            fun getUserCard(id: String): CustomMessageData {
                val customMessageData = CustomMessageData()
                customMessageData.type = TYPE_USER_CARD
                customMessageData.content = id
                return customMessageData
            }
        }

        /**
         * Every new instance starts as a user card, including those Gson creates through the
         * no-arg constructor. For example, {"content":"abc"} with no type field parses to type 333
         * and renders as a card for user "abc".
         */
        init {
            type = TYPE_USER_CARD
        }
    }

}
