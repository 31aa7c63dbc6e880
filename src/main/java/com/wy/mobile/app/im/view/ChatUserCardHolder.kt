package com.wy.mobile.app.im.view

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.wy.imui.IMUIManager
import com.wy.imui.chat.UIChatHolderCustom
import com.wy.mobile.R
import com.wy.mobile.common.GlideOptions
import com.wy.mobile.zbean.BeanCustomMessage
import com.wy.sdk.IMFriendManager
import com.wy.sdk.bean.IMElementCustom
import com.wy.sdk.bean.IMMessage
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback

/**
 * The chat's custom message ({"type":333,"content":"<userId>"} is a user's card): portrait, name
 * and signature of that user, drawn as the other version's ChatLayoutHelper.MessageCustomDraw drew
 * it. Any other custom message keeps an empty box.
 */
class ChatUserCardHolder(itemView: View) : UIChatHolderCustom(itemView) {

    override fun getVariableLayout(): Int = R.layout.item_im_custom_user_card

    override fun initVariableViews() {
    }

    override fun layoutVariableViews(position: Int, message: IMMessage) {
        super.layoutVariableViews(position, message)
        val box = itemView.findViewById<LinearLayout>(R.id.ll_send_user_card_box)
        val ivHeader = itemView.findViewById<ImageView>(R.id.iv_user_card_user_head)
        val tvName = itemView.findViewById<TextView>(R.id.iv_user_card_name)
        val tvDesc = itemView.findViewById<TextView>(R.id.iv_user_card_desc)
        val tvTip = itemView.findViewById<TextView>(R.id.tv_tip)
        box.setBackgroundResource(if (!message.isSelf) R.drawable.bg_msg_user_card_left_shape else R.drawable.bg_msg_user_card_right_shape)
        tvTip.gravity = if (message.isSelf) Gravity.RIGHT else Gravity.LEFT
        // On malformed JSON the card stays empty.
        val data = try {
            Gson().fromJson((message.element as IMElementCustom).text, BeanCustomMessage::class.java)
        } catch (e: Exception) {
            null
        }
        val isCard = data?.type == BeanCustomMessage.TYPE_USER_CARD
        for (v in listOf(ivHeader, tvName, tvDesc, tvTip)) v.visibility = if (isCard) View.VISIBLE else View.GONE
        if (!isCard) return
        // The profile arrives after the row is shown, and fills the card it was asked for.
        val userId = data!!.content.toString()
        box.tag = userId
        Glide.with(ivHeader).clear(ivHeader)
        ivHeader.setImageResource(R.drawable.aurora_headicon_default)
        tvName.text = ""
        tvDesc.text = ""
        IMFriendManager.getInstance().getUser(userId, object : IMCallback<IMUserProfile> {
            override fun onSuccess(profile: IMUserProfile) {
                if (box.tag != userId) return
                Glide.with(ivHeader).load(IMUIManager.getInstance().apiMedia + profile.portrait).centerCrop()
                    .apply(GlideOptions.headRound).into(ivHeader)
                // A non-empty markup takes precedence over the profile name.
                tvName.text = profile.showName
                tvDesc.text = profile.signature
                // Hide the description line when the signature is blank so it takes no space.
                tvDesc.visibility = if (profile.signature.isNullOrBlank()) View.GONE else View.VISIBLE
            }

            override fun onError(code: String, hit: String) {
            }
        })
    }
}
