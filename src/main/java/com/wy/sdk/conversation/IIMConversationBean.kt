/*
 * Holder of a conversation's user id, unread count, friend flag and time.
 */
package com.wy.sdk.conversation

class IIMConversationBean {

    var user_id : String = ""

    var un_read_num : Int = 0

    var is_friend : Int = 0

    var msg_time : Long = 0

}
