package com.wy.mobile.zbean

/**
 * Payload of a custom IM message, sent as its JSON text: {"type":333,"content":"<userId>"} is a
 * user's card (名片), which the chat list and chat screen recognise by its "type":333.
 */
class BeanCustomMessage {
    var type: Int = TYPE_USER_CARD
    var content: Any? = null

    fun getUserCard(id: String): BeanCustomMessage {
        type = TYPE_USER_CARD
        content = id
        return this
    }

    companion object {
        const val TYPE_USER_CARD = 333
    }
}
