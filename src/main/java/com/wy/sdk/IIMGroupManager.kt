/*
 * Wraps group operations for the SDK. Each method fills an IIMGroupRequest with the ids it is
 * given and passes it, together with the caller's callback, to the matching IIMGroupManagerNative
 * call. Results come back only through that callback. The class keeps no state of its own and is
 * reached through one shared instance.
 */
package com.wy.sdk

import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.group.IIMGroupManagerNative
import com.wy.sdk.group.IIMGroupRequest
import com.wy.sdk.group.IIMGroupResult

/**
 * TIM 群操作管理类
 */
class IIMGroupManager private constructor() {
    private val TAG = IIMGroupManager::class.java.simpleName

    /**
     * Builds a fresh request holding the creator's id and the first member list. No group id is
     * set here.
     */
    fun createGroup(identifier: String, members: List<String>,cb: IIMValueCallBack<IIMGroupResult>) {
        var groupRequest = IIMGroupRequest()
        groupRequest.userid = identifier
        groupRequest.members = members
        IIMGroupManagerNative.nativeCreateGroup(groupRequest, cb)
    }

    /**
     * Deleting and joining send the acting user id as well as the group id.
     */
    fun deleteGroup(groupId: String,identifier: String, cb: IIMValueCallBack<Any>){
        val groupRequest = IIMGroupRequest()
        groupRequest.userid = identifier
        groupRequest.groupid = groupId
        IIMGroupManagerNative.nativeDeleteGroup(groupRequest,cb)
    }

    fun joinGroup(groupId: String,identifier: String, cb: IIMValueCallBack<Any>){
        val groupRequest = IIMGroupRequest()
        groupRequest.userid = identifier
        groupRequest.groupid = groupId
        IIMGroupManagerNative.nativeJoinGroup(groupRequest,cb)
    }

    /**
     * Only the group id and members are set, so the acting user id stays unset on this request.
     */
    fun addMembers(groupId: String,members: List<String>, cb: IIMValueCallBack<Any>){
        val groupRequest = IIMGroupRequest()
        groupRequest.groupid = groupId
        groupRequest.members = members
        IIMGroupManagerNative.nativeAddMembers(groupRequest,cb)
    }

    fun deleteMembers(groupId: String, members: List<String>, cb: IIMValueCallBack<Any>){
        val groupRequest = IIMGroupRequest()
        groupRequest.groupid = groupId
        groupRequest.members = members
        IIMGroupManagerNative.nativeDeleteMembers(groupRequest,cb)
    }

    /**
     * This changes the caller's own request object. Any group id already in it is overwritten by
     * groupId, while every other field is sent as the caller left it.
     */
    fun modifyGroupInfo(groupId: String, request: IIMGroupRequest, cb: IIMValueCallBack<Any>){
        request.groupid = groupId
        IIMGroupManagerNative.nativeModifyGroupInfo(request, cb)
    }

    fun modifyGroupMemberInfo(groupId: String, request: IIMGroupRequest, cb: IIMValueCallBack<Any>){
        request.groupid = groupId
        IIMGroupManagerNative.nativeModifyGroupMemberInfo(request, cb)
    }

    /**
     * This follows the same pattern as the two modify calls and also overwrites the group id in
     * the caller's request.
     */
    fun remindGroup(groupId: String,request: IIMGroupRequest, cb: IIMValueCallBack<Any>){
        request.groupid = groupId
        IIMGroupManagerNative.nativeRemindGroup(request, cb)
    }

    /**
     * This is the single IIMGroupManager made by the holder object. The private constructor stops
     * other code from creating more.
     */
    companion object {
        val instance = TIMGroupManagerHolder.holder
    }

    private object TIMGroupManagerHolder {
        val holder = IIMGroupManager()
    }
}
