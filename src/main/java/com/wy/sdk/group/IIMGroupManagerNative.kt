/*
 * Native-side group operations gathered in one singleton; each takes an IIMGroupRequest describing
 * the group and its members, and reports back through an IIMValueCallBack.
 */
package com.wy.sdk.group

import com.wy.sdk.common.IIMValueCallBack

internal object IIMGroupManagerNative {
    private val TAG = IIMGroupManagerNative::class.java.simpleName

    /**
     * Only this callback is typed with an IIMGroupResult, which carries the group id along with a
     * result code and info text; the other operations use Any?.
     */
    fun nativeCreateGroup(request: IIMGroupRequest, callback: IIMValueCallBack<IIMGroupResult?>) {
    }

    fun nativeJoinGroup(request: IIMGroupRequest, callback: IIMValueCallBack<Any?>) {
    }

    fun nativeAddMembers(request: IIMGroupRequest, callback: IIMValueCallBack<Any?>) {
    }

    fun nativeModifyGroupInfo(request: IIMGroupRequest, callback: IIMValueCallBack<Any?>) {
    }

    fun nativeModifyGroupMemberInfo(request: IIMGroupRequest, callback: IIMValueCallBack<Any?>) {
    }

    fun nativeDeleteMembers(request: IIMGroupRequest, callback: IIMValueCallBack<Any?>) {
    }

    fun nativeDeleteGroup(request: IIMGroupRequest, callback: IIMValueCallBack<Any?>) {
    }

    fun nativeRemindGroup(request: IIMGroupRequest, callback: IIMValueCallBack<Any?>) {
    }
}
