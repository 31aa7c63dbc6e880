/*
 * Callback base for friend additions, removals and profile changes. Every method is empty by
 * default.
 */
package com.wy.sdk.friend

/**
 * 关系链变更通知
 */
abstract class IIMFriendshipListener {

    open fun onAddFriend(userId: String) {

    }

    open fun onDelFriend(userId: String) {

    }

    open fun onFriendProfileUpdate(userId: String) {

    }
}
