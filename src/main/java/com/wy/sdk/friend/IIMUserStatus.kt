/*
 * Plain holder for two numeric relationship status values of a user.
 */
package com.wy.sdk.friend

class IIMUserStatus {
    var stanger: Int = 0
    var friend_status: Int = 0
}
