/*
 * Keeps the logged-in user's conversations and sequence numbers in the local database and syncs
 * them from the server. Each blocking method runs its DAO call inside a FutureTask on a new thread
 * and then waits on get(), so the caller still blocks. The server conversation list is turned into
 * c2c conversations, stored, and then handed to the callback. Sequence numbers are taken one at a
 * time from the local table. When the table is empty, one network refill is started, guarded by
 * the shared requestSeq flag.
 */
package com.wy.sdk.conversation

import com.wy.sdk.IIMManager
import com.wy.sdk.IIMNetManager
import com.wy.sdk.common.IIMCommon
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.database.IIMDataBaseManager
import com.wy.sdk.http.okhttp.OkHttpUtils
import com.wy.sdk.http.okhttp.callback.TIMApiCallBack
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicBoolean

object IIMConversationManagerNative {
    private val TAG: String = IIMConversationManagerNative::class.java.simpleName

    //添加对话
    fun nativeAdd(conversation: IIMConversation): IIMConversation? {
        // The lookup and the conditional insert run in the same Callable, so a conversation that
        // already exists is never added a second time.
        val future = FutureTask(Callable<IIMConversation> {
            val temp = IIMDataBaseManager.instance.conversationDao()
                .query(IIMManager.instance.loginUser, conversation.conversationId!!)
            if (temp == null)
                IIMDataBaseManager.instance.conversationDao().add(conversation)
            // Returns the row found before the insert. A newly added conversation therefore yields
            // null, just as a failure in the catch below does.
            return@Callable temp
        })
        var conv:IIMConversation?
        try {
            // A new thread is started for every call, and future.get() blocks the calling thread
            // until the DAO call finishes.
            Thread(future).start()
            conv = future.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.e(TAG, "nativeInsertConversatio fail: " + e.message)
            return null
        }
        return conv
    }

    //批量添加会话
    fun nativeAddAll(conversations: List<IIMConversation>): Boolean {
        val future = FutureTask(Callable<List<Long>> {
            return@Callable IIMDataBaseManager.instance.conversationDao().addAll(conversations)
        })
        var result = false
        try {
            Thread(future).start()
            val list = future.get()
            // Success means the DAO returned at least one row id. A null or empty list counts as
            // failure.
            result = list != null && list.size > 0
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.e(TAG, "nativeInsertConversatio fail: " + e.message)
            return false
        }

        return result
    }

    //删除会话
    fun nativeDelete(conversationId: String): Boolean {
        val future = FutureTask(Callable<Int> {
            return@Callable IIMDataBaseManager.instance.conversationDao()
                .delete(IIMManager.instance.loginUser, conversationId)
        })
        var result = false
        try {
            Thread(future).start()
            // Any exception is only logged, so a failed delete also returns false.
            result = future.get() > 0
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.e(TAG, "nativeGetConversations fail: " + e.message)
        }
        return result
    }

    fun nativeQuery(conversationId: String): IIMConversation? {
        val future = FutureTask(Callable<IIMConversation> {
            return@Callable IIMDataBaseManager.instance.conversationDao()
                .query(IIMManager.instance.loginUser, conversationId)
        })
        var conv: IIMConversation?
        try {
            Thread(future).start()
            conv = future.get()
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.e(TAG, "nativeQuery fail: " + e.message)
            return null
        }
        return conv
    }

    //从服务器获取会话列表，并保存到本地
    fun nativeConversationList(callBack: IIMValueCallBack<MutableList<IIMConversation>>) {
        OkHttpUtils
            .get()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(IIMCommon.api + "/api/chat/msg/conversation/list")
            .addParams("user_id", IIMManager.instance.loginUser)
            .build()
            .execute(object : TIMApiCallBack<List<IIMConversationBean>>() {
                override fun onError(code: String, errorMessage: String) {
                    IIMLog.e(TAG, "nativeConversationList fail: $code $errorMessage")
                    callBack.onError(code, errorMessage)
                }

                override fun onResponse(response: List<IIMConversationBean>?, id: Int) {
                    // An empty or missing server list is reported as an empty success, and nothing
                    // is stored.
                    if (response.isNullOrEmpty()) {
                        callBack.onSuccess(ArrayList())
                        return
                    }
                    // Every server entry becomes a c2c conversation owned by the logged-in user,
                    // with the entry's user_id used as the conversationId.
                    val conversations = response.map {
                        val conv = IIMConversation()
                        conv.userId = IIMManager.instance.loginUser
                        conv.conversationId = it.user_id
                        conv.lastMessageTime = it.msg_time
                        conv.un_read_num = it.un_read_num
                        conv.type = IIMConversationType.c2c
                        IIMLog.e(TAG, "jdoe----conversation--"+ conv.conversationId+"--"+it.un_read_num)
                        return@map conv
                    }.toMutableList()
                    // Blocks this response callback until the insert ends. Its result is ignored,
                    // so the callback receives the list even if storing fails.
                    nativeAddAll(conversations = conversations)
                    callBack.onSuccess(conversations)
                }
            })
    }

    //本地会话列表
    fun nativeConversationList(): List<IIMConversation> {
        val future = FutureTask(Callable<List<IIMConversation>> {
            return@Callable IIMDataBaseManager.instance.conversationDao()
                .queryAll(IIMManager.instance.loginUser)
        })
        var list: List<IIMConversation>
        try {
            Thread(future).start()
            var temp = future.get()
            // A null query result is turned into an empty list, so callers never see null.
            if (temp == null) temp = ArrayList()
            list = temp
        } catch (e: Exception) {
            e.printStackTrace()
            IIMLog.e(TAG, "nativeGetConversations fail: " + e.message)
            return ArrayList()
        }
        return list
    }

    //上报已读
    fun nativeReportRead(conversationId: String) {
        val future = FutureTask(Callable<Int> {
            return@Callable IIMDataBaseManager.instance.conversationDao()
                .reportRead(IIMManager.instance.loginUser, conversationId)

        })
        // There is no try here. A DAO exception reaches the caller as an ExecutionException thrown
        // by get().
        Thread(future).start()
        future.get()
    }

    /**
     * True while a network seq refill is in flight. nativeQuerySeq sets it, and the network
     * callbacks and nativeGetSeq clear it.
     */
    var requestSeq = AtomicBoolean(false)

    //获取Seq
    fun nativeGetSeq(conversationId: String, sender: String, receive: String): IIMConversationSeq? {
        val future = FutureTask(Callable<IIMConversationSeq> {
            var seq = nativeQuerySeq(conversationId, sender, receive)
            var  i = 0
            // Polls at most six times in total, one second apart. For example, if the refill
            // stores seqs after 2.5 s, the fourth query, at about 3 s, returns one. If nothing
            // arrives, null is returned after about 5 s.
            while (seq == null && i < 5) {
                Thread.sleep(1000)
                seq = nativeQuerySeq(conversationId, sender, receive)
                i++
            }
            // Clears the flag even if the refill is still running, so a later call may start
            // another request.
            requestSeq.set(false)
            return@Callable seq
        })
        Thread(future).start()
        return future.get()
    }

    //获取Seq
    @Synchronized
    internal fun nativeQuerySeq(
        conversationId: String,
        sender: String,
        receive: String
    ): IIMConversationSeq? {
        // 取出来后 删除
        val seq = IIMDataBaseManager.instance.conversationSeqDao()
            .queryNext(receive, IIMManager.instance.loginUser)
        // Deleting the row right after reading it makes each seq usable once. @Synchronized keeps
        // two callers from taking the same row.
        seq?.let {
            IIMDataBaseManager.instance.conversationSeqDao()
                .deleteById(receive, IIMManager.instance.loginUser, it.seq)
        }
        // Only the caller that flips the flag from false to true starts a refill. Others also get
        // null while it is pending.
        if (seq == null && requestSeq.compareAndSet(false, true)) {
            nativeGetNetSeq(conversationId, sender, receive)
            return null
        }
        return seq
    }

    private fun nativeGetNetSeq(conversationId: String, sender: String, receive: String) {
        IIMNetManager.instance.getSeq(
            conversationId,
            sender,
            receive,
            object : IIMValueCallBack<List<IIMConversationSeq>> {
                override fun onSuccess(t: List<IIMConversationSeq>?) {
                    // An empty server reply leaves requestSeq set. It is cleared later by
                    // nativeGetSeq after its polling loop.
                    if (t.isNullOrEmpty()) return
                    val future = FutureTask(Callable<List<Long>> {

                        t.forEach {
                            // Server entries carry no owner, so each is stamped with the logged-in
                            // user before the insert.
                            it.userId = IIMManager.instance.loginUser
                        }

                        return@Callable IIMDataBaseManager.instance.conversationSeqDao()
                            .addAll(t)
                    })
                    Thread(future).start()
                    val list = future.get()
                    // The flag is cleared only when the insert reported stored rows.
                    if (!list.isNullOrEmpty()) {
                        requestSeq.set(false)
                        IIMLog.e(TAG, "nativeGetNetSeq: " + t.size)
                    }
                }

                override fun onError(code: String, errorMessage: String) {
                    IIMLog.e(TAG, "nativeGetSeq fail: $code : $errorMessage")
                    requestSeq.set(false)
                }

            })
    }
}
