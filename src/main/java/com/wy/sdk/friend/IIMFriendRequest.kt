/*
 * Plain holder for a friend request's user fields. Every field defaults to an empty string.
 */
package com.wy.sdk.friend

class IIMFriendRequest {
    var userid: String = ""
    var identifier: String = ""
    var markup: String = ""
    var username: String = ""
    /**
     * Unlike gender in IIMUser and IIMUserProfile, this gender is a String.
     */
    var gender: String = ""
    var portrait: String = ""
    var signature: String = ""

    override fun toString(): String {
        return "TIMFriendRequest(userid='$userid', identifier='$identifier', markup='$markup', username='$username', gender='$gender', portrait='$portrait', signature='$signature')"
    }
}
