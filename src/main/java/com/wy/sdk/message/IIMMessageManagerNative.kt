/*
 * Keeps the local message store and the chat server in step for the logged-in user. It runs
 * inserts, updates, status changes, deletes and queries on the message DAO, plus HTTP calls for
 * deletion, history, read reports and unreceived messages. Most database steps are wrapped in a
 * FutureTask, started on a fresh Thread and then awaited with get(), so the calling thread still
 * blocks until the work ends. Synchronous methods mostly turn failures into a log line and a
 * neutral result such as false, an empty list, null or 0, while callback methods report through
 * IIMValueCallBack. Server deletes and clears run first, and local rows are touched only once the
 * server answers with success.
 */
package com.wy.sdk.message

import com.google.gson.Gson
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMCommon
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversationManagerNative
import com.wy.sdk.database.IIMDataBaseManager
import com.wy.sdk.http.TIMIMStateHint
import com.wy.sdk.http.okhttp.OkHttpUtils
import com.wy.sdk.http.okhttp.callback.TIMApiCallBack
import java.util.concurrent.FutureTask

/**
 * Singleton holding no state of its own; it reads the login user from IIMManager and the api base
 * and firstUnreceived flag from IIMCommon.
 */
object IIMMessageManagerNative {

    private val TAG: String = IIMMessageManagerNative::class.java.simpleName

    /** 本地创建相关  */
    fun nativeAdd(IIMMessage: IIMMessage): Boolean {
        // Stays false when the insert throws or the DAO returns a row id of 0 or below.
        var result = false
        // Before the insert, the message is stamped with the current login user. Its id is then
        // overwritten with the returned row id, narrowed to Int, so the caller's object carries
        // the stored id afterwards.
        val addTask = FutureTask<Long> {
            IIMMessage.userId = IIMManager.getInstance().loginUser
            val res = IIMDataBaseManager.getInstance().messageDao().add(IIMMessage);
            IIMMessage.id = res.toInt()
            return@FutureTask res
        }
        try {
            // The new thread does the DAO work, and get() blocks here until it finishes. An
            // exception thrown inside the task surfaces from get() and lands in the catch below.
            Thread(addTask).start()
            result = addTask.get() > 0
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeInsertMessage fail: ${e.message}")
        }
        return result
    }

    /**
     * Returns whatever list of ids addAll gives, or an empty list when the task fails.
     */
    fun nativeAdds(IIMMessages: List<IIMMessage>): List<Long> {
        var result: List<Long> = ArrayList()
        val addsTask = FutureTask<List<Long>> {
            // Every message is stamped with the login user before the batch insert, which mutates
            // the caller's objects.
            for (message in IIMMessages) {
                message.userId = IIMManager.getInstance().loginUser
            }
            IIMDataBaseManager.getInstance().runInTransaction {
            }
            IIMDataBaseManager.getInstance().messageDao().addAll(IIMMessages)
        }
        try {
            Thread(addsTask).start()
            result = addsTask.get()
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeInsertMessage fail: ${e.message}")
        }
        return result
    }

    /**
     * Updates the whole object and returns true only when the DAO reports at least one changed
     * row. Updating a message that was never stored gives false.
     */
    fun nativeUpdate(iimMessage: IIMMessage): Boolean{
        var result = false
        val addTask = FutureTask<Int> {
            iimMessage.userId = IIMManager.getInstance().loginUser
            IIMDataBaseManager.getInstance().messageDao().update(iimMessage)
        }
        try {
            Thread(addTask).start()
            result = addTask.get() > 0
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeUpdate fail: ${e.message}")
        }
        return result
    }

    /**
     * Passes msgId and each column separately to the DAO instead of the whole entity, with the
     * login user taken from IIMManager rather than from the message. The element is always
     * serialized with Gson. Extras are passed as null when they are null or empty, so an empty
     * value and a missing one are stored the same way.
     */
    internal fun nativeUpdate2(iimMessage: IIMMessage): Boolean {
        var result = false
        val addTask = FutureTask<Int> {
            IIMDataBaseManager.getInstance().messageDao().update(
                iimMessage.msgId,
                IIMManager.getInstance().loginUser,
                iimMessage.sender,
                iimMessage.receive,
                Gson().toJson(iimMessage.element),
                iimMessage.httpType.type,
                iimMessage.msgType.type,
                iimMessage.conversationId,
                iimMessage.timestamp,
                iimMessage.status.status,
                iimMessage.isSelf,
                if (iimMessage.extras.isNullOrEmpty()) null else Gson().toJson(iimMessage.extras)
            )
        }
        try {
            Thread(addTask).start()
            result = addTask.get() > 0
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeUpdate fail: ${e.message}")
        }
        return result
    }

    /**
     * Changes only the stored timestamp for the given msgId, and returns true when at least one
     * row changed.
     */
    fun nativeUpdateTimestamp(msgId: String, tim_message: Long): Boolean {
        var result = false
        val addTask = FutureTask<Int> {
            IIMDataBaseManager.getInstance().messageDao().updateTimestamp(msgId, tim_message)
        }
        try {
            Thread(addTask).start()
            result = addTask.get() > 0
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeUpdateTimestamp fail: ${e.message}")
        }
        return result
    }

    /**
     * Deletes locally only. The callback overload further down calls this after the server
     * confirms.
     */
    fun nativeDeleteById(msgId: String): Boolean {
        var result = false
        val addTask = FutureTask<Int> {
            IIMDataBaseManager.getInstance().messageDao().deleteById(msgId)
        }
        try {
            Thread(addTask).start()
            result = addTask.get() > 0
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeUpdate fail: ${e.message}")
        }
        return result
    }


    /** 状态更新 */

    fun nativeUpdateToFail(conversationId: String, msgId: String): Boolean {
        // Marks one message in one conversation as SendFail. Returns false when no row matches
        // both ids or when the update throws.
        var result = false
        val addTask = FutureTask<Int> {
            IIMDataBaseManager.getInstance().messageDao().updateStatus(conversationId, msgId, IIMMessageStatus.SendFail.status)
        }
        try {
            Thread(addTask).start()
            result = addTask.get() > 0
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeUpdateFail fail: ${e.message}")
        }
        return result
    }

    fun nativeUpdatesStatusToError(callBack: IIMValueCallBack<List<IIMMessage>>) {
        val addTask = FutureTask<Unit> {
            // The read and the bulk update run inside one runInTransaction block.
            IIMDataBaseManager.getInstance().runInTransaction {
                // Collects only the login user's messages whose status value is 1.
                val timMessageList = IIMDataBaseManager.getInstance().messageDao().queryByStatus(
                    IIMManager.getInstance().loginUser,
                    1)
                // With nothing to change, the block returns early and the callback is never
                // called, neither onSuccess nor onError.
                if (timMessageList.isNullOrEmpty()) return@runInTransaction
                val result = IIMDataBaseManager.getInstance().messageDao().updatesStatusToError(
                    IIMManager.getInstance().loginUser)
                // The in-memory copies are set to SendFail to match the rows just updated. The
                // callback runs on the worker thread while still inside the transaction block.
                if (result > 0) {
                    for (item in timMessageList) {
                        item.status = IIMMessageStatus.SendFail
                    }
                    callBack.onSuccess(timMessageList)

                } else callBack.onError("-1", "nativeUpdateFail fail: not found timMessage")
            }
        }
        try {
            Thread(addTask).start()
            // Blocks until the transaction and callback finish. An exception thrown from the
            // callback is only logged here and is not passed to callBack.onError.
            addTask.get()
        } catch (e: Exception) {
            IIMLog.showLog(TAG, "nativeUpdateFail fail: ${e.message}")
        }

    }


    /** 删除相关  */

    fun nativeDeleteById(iimMessage: IIMMessage, callBack: IIMValueCallBack<IIMMessage>?) {
        // Asks the server to delete the message first and removes the local row only in
        // onResponse, so a network failure leaves local storage unchanged. The callback receives
        // the same message object, and the result of the local delete is not checked.
        OkHttpUtils.delete()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/chat/msg/read/" + iimMessage.msgId)
            .addParams("user_id", IIMManager.getInstance().loginUser)
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.e(TAG, "nativeDeleteMessage fail: $code $errorMessage")
                    // The server error code is replaced with "-1", while the original code stays
                    // in the message text.
                    callBack?.onError("-1", "nativeDeleteById fail: $code $errorMessage")
                }
                override fun onResponse(response: Any?, id: Int) {
                    nativeDeleteById(iimMessage.msgId)
                    callBack?.onSuccess(iimMessage)
                }
            })
    }

    /**
     * Clears the conversation on the server, then deletes its local rows for the login user.
     */
    fun nativeDeleteByConversation(conversationId: String, callBack: IIMValueCallBack<Boolean>?) {
        OkHttpUtils.delete()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/chat/msg/clear")
            .addParams("from_id", conversationId)
            .addParams("user_id", IIMManager.getInstance().loginUser)
            .build()
            .execute(object : TIMApiCallBack<Any>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.e(TAG, "nativeDeleteByConversation fail because $code $errorMessage")
                    // Unlike the single-message delete, this passes the server code through
                    // unchanged.
                    callBack?.onError(code, errorMessage)
                }

                override fun onResponse(response: Any?, id: Int) {
                    val deleteTask = FutureTask<Int> {
                        IIMDataBaseManager.getInstance().messageDao().deleteByConversation(conversationId, IIMManager.getInstance().loginUser)
                    }

                    try {
                        Thread(deleteTask).start()
                        // onSuccess gets false when the server clear worked but no local rows were
                        // deleted. So false here means nothing was removed locally, not that the
                        // request failed.
                        callBack?.onSuccess(deleteTask.get() > 0)
                    } catch (e: Exception) {
                        IIMLog.showLog(TAG, "nativeDeleteByConversation fail: ${e.message}")
                        callBack?.onError("-1", "nativeDeleteByConversation fail: ${e.message}")
                    }

                }
            })

    }

    /** 查询相关  */
    fun nativeQueryByLimit(conversationId: String, pageSize: Int, lastMsg: IIMMessage?, callBack: IIMValueCallBack<List<IIMMessage>>) {
        // The anchor id for the server page comes from lastMsg, and a fixed id string is sent when
        // lastMsg is null. In that case the local query uses the current time in place of an
        // anchor timestamp.
        val message_id = if (lastMsg != null) lastMsg.msgId else "00000000000000000000000000000000"
        // Builds the local page with up to pageSize rows of this conversation for the login user,
        // queried with the anchor timestamp.
        val dataBaseQueryTask = FutureTask<List<IIMMessage>> {
            val timMessageList = IIMDataBaseManager.getInstance().messageDao().queryByLimit(
                    conversationId,
                    IIMManager.getInstance().loginUser,
                    lastMsg?.timestamp ?: System.currentTimeMillis(),
                    pageSize)
            IIMLog.e(TAG, "nativeQueryByLimit-db---${pageSize}--${timMessageList?.size}")
            timMessageList
        }

        // This is not wrapped in try, so a failing local query throws out of this method to the
        // caller before any callback runs.
        Thread(dataBaseQueryTask).start()
        val result = dataBaseQueryTask.get() ?: ArrayList()

        // onSuccess is always called once with the local page, even when it is empty. When it is
        // empty, the server request below can call the callback a second time, so callers must
        // accept two deliveries.
        callBack.onSuccess(result)

        // Server history is fetched only when the local page is empty. Fetched messages go to the
        // callback, but nothing here stores them locally.
        if (result.isNullOrEmpty()) {
            OkHttpUtils.get()
                    .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
                    .url(IIMCommon.api + "/api/chat/msg/history/" + message_id)
                    .addParams("from_id", conversationId)
                    .addParams("user_id", IIMManager.getInstance().loginUser)
                    .addParams("num", pageSize.toString())
                    .build()
                    .execute(object : TIMApiCallBack<List<IIMMessageJsonInfo>>() {
                        override fun onError(code: String, errorMessage: String) {
                            IIMLog.e(TAG, "nativeQueryByLimit fail: $code $errorMessage")
                            callBack.onError(code, errorMessage)
                        }

                        override fun onResponse(response: List<IIMMessageJsonInfo>?, id: Int) {
                            if (response.isNullOrEmpty()) {
                                // An empty server page produces another, empty onSuccess.
                                callBack.onSuccess(ArrayList())
                                return
                            }

                            IIMLog.e(TAG, "nativeQueryByLimit-net---$pageSize--${response.size}")

                            try {
                                val messageList = TIMMessageFactory.parser_history_list(response)
                                // Drops the anchor message itself from the parsed list so it is
                                // not returned again with the older page.
                                messageList.removeAll { it.msgId == message_id }
                                callBack.onSuccess(messageList)
                            } catch (e: Exception) {
                                IIMLog.showLog(TAG, "nativeQueryByLimit fail: ${e.message}")
                                callBack.onError("-1", "nativeQueryByLimit fail: ${e.message}")
                            }

                        }
                    })
        }
    }

    /**
     * An empty conversationId switches to the DAO overload without a conversation filter, covering
     * all of the login user's messages with that status. Failures give an empty list.
     */
    fun nativeQueryByStatus(status: IIMMessageStatus, conversationId: String): List<IIMMessage> {
        val dataBaseQueryTask = FutureTask<List<IIMMessage>> {
            if (conversationId.isNotEmpty())
            IIMDataBaseManager.getInstance().messageDao().queryByStatus(IIMManager.getInstance().loginUser, status.status, conversationId)
            else
            IIMDataBaseManager.getInstance().messageDao().queryByStatus(IIMManager.getInstance().loginUser, status.status)
        }
        var result: List<IIMMessage> = ArrayList()
        try {
            Thread(dataBaseQueryTask).start()
            result = dataBaseQueryTask.get() ?: ArrayList()
        } catch (e: Exception) {
            IIMLog.e(TAG, "nativeQueryByStatus fail: ${e.message}")
        }

        return result
    }

    /**
     * Passes through the DAO result, or returns null when the query throws.
     */
    fun nativeQueryLast(conversationId: String): IIMMessage? {
        val conversationQueryTask = FutureTask<IIMMessage> {
            IIMDataBaseManager.getInstance().messageDao().queryLast(
                conversationId,
                IIMManager.getInstance().loginUser)
        }
        var result: IIMMessage? = null
        try {
            Thread(conversationQueryTask).start()
            result = conversationQueryTask.get()
        } catch (e: Exception) {
            IIMLog.e(TAG, "nativeQueryLast fail: ${e.message}")
        }
        return result
    }

    /**
     * Follows the same pattern as nativeQueryLast but through queryLastBySender. nativeReportRead
     * uses it to pick the message whose id is reported to the server.
     */
    fun queryLastBySender(conversationId: String): IIMMessage? {
        val conversationQueryTask = FutureTask<IIMMessage> {
            IIMDataBaseManager.getInstance().messageDao().queryLastBySender(
                conversationId,
                IIMManager.getInstance().loginUser)
        }
        var result: IIMMessage? = null
        try {
            Thread(conversationQueryTask).start()
            result = conversationQueryTask.get()
        } catch (e: Exception) {
            IIMLog.e(TAG, "nativeQueryLast fail: ${e.message}")
        }
        return result
    }

    /**
     * Looks up by msgId alone, with no login-user argument, and returns null on failure.
     */
    fun nativeQueryById(msgId: String): IIMMessage? {
        val queryTask = FutureTask<IIMMessage> {
            IIMDataBaseManager.getInstance().messageDao().queryById(msgId)
        }
        var result: IIMMessage? = null
        try {
            Thread(queryTask).start()
            result = queryTask.get()
        } catch (e: Exception) {
            IIMLog.e(TAG, "nativeQueryById fail: ${e.message}")
        }
        return result
    }

    /**
     * Requests 30 messages of history from the server, with the fixed id string as anchor, and
     * hands the first parsed message to the callback.
     */
    fun nativeGetLast(conversationId: String, callBack: IIMValueCallBack<IIMMessage>) {
        OkHttpUtils.get()
                .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
                .url(IIMCommon.api + "/api/chat/msg/history/" + "00000000000000000000000000000000")
                .addParams("from_id", conversationId)
                .addParams("user_id", IIMManager.getInstance().loginUser)
                .addParams("num", "30")
                .build()
                .execute(object : TIMApiCallBack<List<IIMMessageJsonInfo>>() {
                    override fun onError(code: String, errorMessage: String) {
                        IIMLog.e(TAG, "nativeGetLast fail: $code $errorMessage")
                        callBack.onError(code, errorMessage)
                    }

                    override fun onResponse(response: List<IIMMessageJsonInfo>?, id: Int) {
                        if (response.isNullOrEmpty()) {
                            // onSuccess(null) tells the caller that the server returned no
                            // history.
                            callBack.onSuccess(null)
                            return
                        }

                        try {
                            val messageList = TIMMessageFactory.parser_history_list(response)
                            // If parsing yields an empty list, indexing [0] throws, and the catch
                            // turns that into onError.
                            callBack.onSuccess(messageList[0])
                        } catch (e: Exception) {
                            IIMLog.showLog(TAG, "nativeGetLast fail: ${e.message}")
                            callBack.onError("-1", "nativeGetLast fail: ${e.message}")
                        }

                    }
                })
    }

    /**
     * Order matters: find the message, mark the conversation and local messages read, report
     * success, then tell the server. A missing message, or one with an empty msgId, ends with
     * onError before anything changes.
     */
    fun nativeReportRead(conversationId: String, callBack: IIMValueCallBack<Any>?) {
        val msg = queryLastBySender(conversationId)

        if (msg == null || msg.msgId.isNullOrEmpty()) {
            callBack?.onError("-1", "nativeReportRead fail: not found msg")
            return
        }
        // The conversation-level read state is updated before the message rows.
        IIMConversationManagerNative.nativeReportRead(conversationId)
        val reportRead = FutureTask<Int> {
            IIMDataBaseManager.getInstance().messageDao().reportRead(conversationId, IIMManager.getInstance().loginUser)
        }
        Thread(reportRead).start()
        // Blocks until the local rows are marked read. It is not inside try, so a database failure
        // throws to the caller after the conversation was already updated.
        reportRead.get()

        // Success is reported before the server call. If that call fails, onError below reaches
        // the same callback afterwards.
        callBack?.onSuccess(msg)

        OkHttpUtils.get()
                .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
                .url(IIMCommon.api + "/api/chat/msg/read/" + msg.msgId)
                .addParams("from_id", conversationId)
                .addParams("user_id", IIMManager.getInstance().loginUser)
                .build()
                .execute(object : TIMApiCallBack<Any>(){
                    // A successful server response needs no further action.
                    override fun onResponse(response: Any?, id: Int) {
                    }

                    override fun onError(responseCode: String, responseMsg: String) {
                        IIMLog.e(TAG+"nativeReportRead","responseCode:" + responseCode + " msg:" + responseMsg)

                        callBack?.onError(responseCode, responseMsg)
                    }

                })

    }

    /**
     * Returns the unread count from the local store, or 0 when the query throws.
     */
    fun nativeUnreadNum(conversationId: String): Int {
        val queryTask = FutureTask<Int> {
            IIMDataBaseManager.getInstance().messageDao().queryUnreadNum(conversationId, IIMManager.getInstance().loginUser)
        }
        var result = 0
        try {
            Thread(queryTask).start()
            result = queryTask.get()
        } catch (e: Exception) {
            IIMLog.e(TAG, "nativeQueryUnreadNum fail: ${e.message}")
        }
        return result
    }


    /**
     * Fetches the messages the server lists as not yet received and parses them for the callback;
     * nothing is stored locally here.
     */
    fun nativeUnreceived(callBack: IIMValueCallBack<List<IIMMessage>>) {
        OkHttpUtils.get()
                .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
                .url(IIMCommon.api + "/api/chat/msg/unreceived")
                .addParams("user_id", IIMManager.getInstance().loginUser)
                .build()
                .execute(object : TIMApiCallBack<List<IIMMessageJsonUnreceivedInfo>>() {
            override fun onError(code: String, errorMessage: String) {
                // The flag is also cleared on error, so the next successful response is processed
                // normally.
                IIMCommon.firstUnreceived = false
                IIMLog.e(TAG, "nativeUnreceived fail because $code $errorMessage")
                callBack.onError(code, errorMessage)
            }

            override fun onResponse(response: List<IIMMessageJsonUnreceivedInfo>?, id: Int) {
                IIMLog.e(TAG, "startConnect-4--")
                // While the flag is set, a successful response is discarded: the flag is cleared
                // and an empty list is delivered. Messages in that response never reach the
                // callback.
                if (IIMCommon.firstUnreceived) {
                    IIMCommon.firstUnreceived = false
                    callBack.onSuccess(ArrayList())
                    IIMLog.e(TAG, "startConnect-5--")
                    return
                }

                if (response.isNullOrEmpty()) {
                    callBack.onSuccess(ArrayList())
                    IIMLog.e(TAG, "startConnect-6--")
                    return
                }
                // Messages under that from_id are given msg_type sys_send before parsing.
                val sys = response!!.find { it.from_id == "ffffff0000" }
                sys?.let {
                    it.messages?.forEach { message ->
                        message.msg_type = IIMMsgType.sys_send.type
                    }
                }

                // Messages from all senders are flattened into one list for the parser.
                val messages = TIMMessageFactory.parser_unreceived(response!!.flatMap { it.messages }.toMutableList())

                // The parsed count is passed as a string to the state hint before the messages are
                // delivered.
                TIMIMStateHint.unreceivedHint(messages.size.toString())

                callBack.onSuccess(messages)
                IIMLog.e(TAG, "startConnect-7--")
            }
        })

    }
}
