/*
 * Sends, stores, queries and downloads chat messages by passing work to the native message and
 * conversation stores and to the network layer. A send fetches a sequence number on one dedicated
 * thread, saves the message, records its callback in sendingMap, and then either sends the message
 * at once or uploads the media file first and sends the returned URL. Send results come back
 * through the IIMMessageSendListener methods: success, error or a 3000 ms timeout. Each of these
 * ends the message's sendingMap entry, so only the first result reaches the caller. The remaining
 * methods are mostly thin wrappers over IIMMessageManagerNative that add listener notifications.
 */
package com.wy.sdk

import com.wy.sdk.common.IIMBackgroundTasks
import com.wy.sdk.common.IIMCommon
import com.wy.sdk.common.IIMConfig
import com.wy.sdk.common.IIMDownloadCallback
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMSendCallback
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversation
import com.wy.sdk.conversation.IIMConversationManagerNative
import com.wy.sdk.conversation.IIMConversationSeq
import com.wy.sdk.conversation.IIMConversationType
import com.wy.sdk.http.IIMSocketMessageParse
import com.wy.sdk.http.IIMSocketProtocol
import com.wy.sdk.http.IIMToolsUpload
import com.wy.sdk.http.okhttp.OkHttpUtils
import com.wy.sdk.http.okhttp.callback.FileCallBack
import com.wy.sdk.message.IIMElemCustom
import com.wy.sdk.message.IIMElemImage
import com.wy.sdk.message.IIMElemSound
import com.wy.sdk.message.IIMElemSystemTip
import com.wy.sdk.message.IIMElemText
import com.wy.sdk.message.IIMElemType
import com.wy.sdk.message.IIMElemVideo
import com.wy.sdk.message.IIMHttpType
import com.wy.sdk.message.IIMMessage
import com.wy.sdk.message.IIMMessageManagerInterface
import com.wy.sdk.message.IIMMessageManagerNative
import com.wy.sdk.message.IIMMessageSendListener
import com.wy.sdk.message.IIMMessageStatus
import com.wy.sdk.message.IIMMsgType
import com.wy.sdk.message.IIMSystemTipType

import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.system.measureTimeMillis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import okhttp3.Call

/**
 * The private constructor and the holder at the bottom make this a single shared instance. Its
 * send listener registration and its sendingMap state are therefore process-wide.
 */
class IIMMessageManager private constructor() : IIMMessageManagerInterface, IIMMessageSendListener {
    internal val TAG = IIMMessageManager::class.java.simpleName

    /**
     * Holds pending sends, keyed by the final msgId. An entry is added in send before anything
     * goes on the wire and is removed by onSendSuccess or onSendError. While the key is present,
     * the message is still in flight. onSendTimeOut checks this to decide whether to report a
     * failure. The value may be null when the caller passed no callback; the key still counts as
     * pending.
     */
    internal val sendingMap = Collections.synchronizedMap(mutableMapOf<String, IIMSendCallback?>())
    /**
     * A single-threaded dispatcher, so every nativeGetSeq call in send runs one at a time, even
     * when many sends run in parallel on Dispatchers.IO. Its thread lives as long as this
     * instance.
     */
    val counterContext: ExecutorCoroutineDispatcher = newSingleThreadContext("CounterContext")

    init {
        // Registers this instance with the socket parser, so that parsed server replies can report
        // send results through onSendSuccess and onSendError.
        IIMSocketMessageParse.setTIMMessageSendListener(this)
    }

    /**
     * Runs action in a child coroutine; coroutineScope does not return until that child finishes.
     * The measured time therefore covers the whole action, including any suspension, and is logged
     * after it completes.
     */
    suspend fun massiveRun(action: suspend () -> Unit) {
        val time = measureTimeMillis {
            coroutineScope {
                launch {
                    action()
                }
            }
        }
        IIMLog.d(TAG, "Completed actions in $time ms")

    }

    /**
     * message send
     * @param callBack com.wy.sdk.common.IIMSendCallback
     * @param iimMessage com.wy.sdk.message.IIMMessage
     * @param conversationType com.wy.sdk.conversation.IIMConversationType
     * @param conversationId uid or groupId
     */
    override fun send(
        conversationId: String,
        conversationType: IIMConversationType,
        iimMessage: IIMMessage,
        callBack: IIMSendCallback?
    ) {
        // Rejects an empty conversationId or the invalid type up front. That path sets SendFail
        // and calls onError on the caller's thread, without touching the database.
        if (conversationId.isNotEmpty() && conversationType != IIMConversationType.invalid) {
            // The rest runs on an IO thread. runBlocking keeps that thread until its body ends,
            // and return@runBlocking is how each failure step stops the send. Upload listeners
            // fire later, outside this block.
            GlobalScope.launch(Dispatchers.IO) {
                runBlocking {
                    // The sender comes from the logged-in user. Both receive and conversationId
                    // are set to the given id, whatever the conversation type.
                    iimMessage.sender = IIMManager.instance.loginUser
                    iimMessage.receive = conversationId
                    iimMessage.conversationId = conversationId
                    var conv: IIMConversationSeq? = null
                    // The seq lookup is moved onto counterContext so only one lookup runs at a
                    // time. The as String casts throw if sender or receive is null, so a logged-in
                    // user is required.
                    withContext(counterContext) {
                        massiveRun {
                            conv = IIMConversationManagerNative.nativeGetSeq(
                                iimMessage.conversationId!!,
                                iimMessage.sender as String,
                                iimMessage.receive as String
                            )
                        }
                    }
                    // A missing seq becomes 0. The msgId is computed after seq, sender and receive
                    // are set, and it replaces the UUID given by the build methods. All later
                    // lookups, sendingMap keys and the timeout use this id.
                    iimMessage.seq = conv?.seq ?: 0L
                    iimMessage.msgId = IIMSocketMessageParse.EncoderMessageId(iimMessage)
                    // Stops the send when no seq was found or the seq is zero or negative. For
                    // example, a returned seq of 0 gives SendFail and "not found seq" before
                    // anything is saved.
                    if (conv == null || conv?.seq ?: 0L <= 0) {
                        iimMessage.status = IIMMessageStatus.SendFail
                        callBack?.onError(iimMessage, "-1", "send fail: not found seq")
                        return@runBlocking
                    }
                    /**
                     * save message
                     */
                    val isAddMsg = add(iimMessage)
                    if (!isAddMsg) {
                        iimMessage.status = IIMMessageStatus.SendFail
                        callBack?.onError(iimMessage, "-1", "send fail: data base error")
                        return@runBlocking
                    }
                    /**
                     * update conversation
                     */
                    if (iimMessage.conversation == null) {
                        val conversation = IIMManager.instance.conversationManager.getConversation(
                            conversationType,
                            iimMessage.conversationId!!
                        )
                        IIMConversationManager.instance.addConversation(conversation)
                    } else {
                        IIMConversationManager.instance.addConversation(iimMessage.conversation as IIMConversation)
                    }

                    // The callback is registered before the first network send, so a fast reply or
                    // the timeout can find it. From here on, failures go through onSendError,
                    // which also removes the entry.
                    sendingMap.put(iimMessage.msgId, callBack)
                    // Text, custom and other non-media types are sent directly. A false result
                    // from the network layer is turned into a failure right away.
                    if (!isFile(iimMessage)) {
                        if (!send(iimMessage)) {
                            onSendError(iimMessage, "-1", "send fail")
                        }
                    } else {
                        // A media message with a blank path fails here. Its sendingMap entry is
                        // cleared by onSendError.
                        if (iimMessage.element.path.isNullOrBlank()) {
                            this@IIMMessageManager.onSendError(
                                iimMessage,
                                "-1",
                                "send fail: msg element path is empty"
                            )
                            return@runBlocking
                        }
                        // A path that does not start with "/" is treated as already remote. The
                        // message is re-saved and sent without uploading, which matches how
                        // download handles such paths.
                        if (iimMessage.element.path?.startsWith("/") != true) {
                            iimMessage.element.path = iimMessage.element.path
                            add(iimMessage)

                            if (!send(iimMessage)) {
                                onSendError(iimMessage, "-1", "send fail")
                            }
                        } else {

                            var filePath = iimMessage.element.path!!

                            // isFile lets only image, video and audio reach this point, so each
                            // case of the when sets the upload type. The image default is the
                            // starting value.
                            var uploadType = IIMToolsUpload.UploadType.image
                            when (iimMessage.element.type) {
                                IIMElemType.image -> {
                                    uploadType = IIMToolsUpload.UploadType.image
                                }
                                IIMElemType.video -> {
                                    uploadType = IIMToolsUpload.UploadType.video
                                }
                                IIMElemType.audio -> {
                                    uploadType = IIMToolsUpload.UploadType.audio
                                }
                            }
                            // The local path is kept in medUuid before the upload replaces
                            // element.path with the server URL.
                            iimMessage.medUuid = iimMessage.element.path
                            // Compression is used only when the config flag is on and a callback
                            // exists to perform it. The compressed path it returns replaces
                            // filePath and must be non-null. A compression error is reported as a
                            // send failure with the compressor's code and message.
                            if (IIMConfig.openCompressor && callBack != null) {
                                callBack?.onCompressor(iimMessage, object : IIMValueCallBack<String> {
                                    override fun onSuccess(value: String?) {
                                        filePath = value!!
                                        IIMToolsUpload.Builder()
                                            .sender(iimMessage.sender.toString() + "")
                                            .type(uploadType)
                                            .file(mutableListOf(filePath))
                                            .upload(object : IIMToolsUpload.UploadListener {
                                                override fun onSuccess(url: String) {
                                                    IIMLog.e(TAG, "upload success:$url")
                                                    // The caller gets the original local path and the
                                                    // new URL. After that, the path is switched to the
                                                    // URL and the message is re-saved so the stored copy
                                                    // points at the remote file.
                                                    callBack?.onUploadSuccess(
                                                        iimMessage.element.path,
                                                        url
                                                    )
                                                    iimMessage.element.path = url
                                                    add(iimMessage)
                                                    if (!send(iimMessage)) {
                                                        // Calls this listener's own onError, so a failed
                                                        // network send after upload is reported like an
                                                        // upload failure.
                                                        onError()
                                                    }
                                                }

                                                override fun onError() {
                                                    onSendError(
                                                        iimMessage,
                                                        "-1",
                                                        "send error"
                                                    )
                                                }

                                                override fun onProgress(
                                                    progress: Float,
                                                    total: Long
                                                ) {
                                                    callBack?.onProgress(progress, total)
                                                }
                                            })
                                    }

                                    override fun onError(code: String, msg: String) {
                                        onSendError(iimMessage, code, msg)
                                    }
                                })
                            } else {
                                // The same upload flow, without compression: upload the original
                                // file, swap in the URL, re-save, then send.
                                IIMToolsUpload.Builder()
                                    .sender(iimMessage.sender.toString() + "")
                                    .type(uploadType)
                                    .file(mutableListOf(filePath))
                                    .upload(object : IIMToolsUpload.UploadListener {

                                        override fun onSuccess(url: String) {
                                            IIMLog.e(TAG, "upload success:$url")
                                            callBack?.onUploadSuccess(
                                                iimMessage.element.path,
                                                url
                                            )
                                            iimMessage.element.path = url
                                            add(iimMessage)
                                            if (!send(iimMessage)) {
                                                onError()
                                            }

                                        }

                                        override fun onError() {
                                            onSendError(
                                                iimMessage,
                                                "-1",
                                                "send error"
                                            )
                                        }

                                        override fun onProgress(progress: Float, total: Long) {
                                            callBack?.onProgress(progress, total)
                                        }
                                    })
                            }

                        }
                    }
                }
            }
        } else {
            iimMessage.status = IIMMessageStatus.SendFail
            callBack?.onError(
                iimMessage, "-1",
                "send fail: conversationId is null or conversationType is Invalid"
            )
        }

    }

    /**
     * Only image, audio and video elements need an upload before sending. All other element types
     * are sent as they are.
     */
    internal fun isFile(message: IIMMessage): Boolean {
        return message.element.type == IIMElemType.image
                || message.element.type == IIMElemType.audio
                || message.element.type == IIMElemType.video
    }

    /**
     * When the network layer accepts the message, a timeout check is scheduled for 3000 ms later.
     * For example, if the success reply arrives after 800 ms, onSendSuccess has already removed
     * the key, and the check at 3000 ms does nothing.
     */
    internal fun send(iimMessage: IIMMessage): Boolean {
        val isSend = IIMNetManager.instance.send(
            iimMessage
        )
        if (isSend) {
            IIMBackgroundTasks.getInstance().postDelayed(Runnable {
                onSendTimeOut(iimMessage.msgId)
            }, 3000)
        }
        return isSend
    }

    /**
     * messages send listener
     */
    @Synchronized
    override fun onSendSuccess(msgId: String, conversationId: String, timestamp: String) {
        // The stored copy is reloaded by msgId, so the callback receives the database version with
        // its status and conversation filled in.
        val message = IIMMessageManagerNative.nativeQueryById(msgId)
        if (message != null) {
            // The server timestamp string is parsed with toLong, which throws if the string is not
            // a decimal number.
            IIMMessageManagerNative.nativeUpdateTimestamp(message.msgId, timestamp.toLong())
            // The conversation is always looked up as c2c here, whatever type the message was sent
            // with.
            val conversation =
                IIMManager.instance.conversationManager.getConversation(
                    IIMConversationType.c2c,
                    conversationId
                )
            val list: MutableList<IIMConversation> = CopyOnWriteArrayList()
            list.add(conversation)
            IIMManager.instance.conversationManager.conversationListener?.onUpdateConversation(list)
            message.status = IIMMessageStatus.SendSuccess
            message.conversation = conversation
            // The callback fires only when the stored message is found. The entry is removed
            // afterwards either way, which makes any later timeout for this msgId a no-op.
            sendingMap[msgId]?.onSuccess(message)
        }
        sendingMap.remove(msgId)

    }

    /**
     * Synchronized with onSendSuccess and onSendTimeOut, so the check and removal of sendingMap
     * entries do not interleave across threads.
     */
    @Synchronized
    override fun onSendError(message: IIMMessage, code: String, msg: String) {
        // The caller's callback is told first. The database is then marked failed, which requires
        // non-null conversationId and msgId.
        message.status = IIMMessageStatus.SendFail
        sendingMap[message.msgId]?.onError(message, code, msg)
        // Listeners are notified only when the database marks the message as failed. The
        // notification uses a new c2c IIMConversation built only from the id, not one loaded from
        // the conversation manager.
        if (IIMMessageManagerNative.nativeUpdateToFail(message.conversationId!!, message.msgId!!))
            run {
                val conversation =
                    IIMConversation(
                        IIMConversationType.c2c,
                        message.conversationId!!
                    )
                val list: MutableList<IIMConversation> =
                    CopyOnWriteArrayList()
                list.add(conversation)
                /**
                 * listener conversation
                 */
                IIMManager.instance.conversationManager.conversationListener?.onUpdateConversation(
                    list
                )
            } else {
            IIMLog.e(TAG, "onSendSuccess listener fail: database nativeUpdateTimestamp error")
        }

        // Removing the entry here means a later timeout or a late success reply for the same msgId
        // finds nothing to report.
        sendingMap.remove(message.msgId)

    }


    @Synchronized
    private fun onSendTimeOut(msgId: String) {
        // The key is present only while no result has arrived. If the stored message cannot be
        // found, nothing is reported and the entry stays.
        if (sendingMap.containsKey(msgId)) {
            val oldMsg = IIMMessageManagerNative.nativeQueryById(msgId)
            if (oldMsg != null) {
                onSendError(oldMsg, "-1", "send time out")
            }
        }
    }

    /**
     * build text message
     * @param txt String
     * @return IIMMessage
     */
    fun buildTextMessage(txt: String): IIMMessage {
        // The build methods differ only in their element. Each one makes an outgoing c2c chat
        // message that is Sending, read and self, stamped with the current time and given a random
        // UUID msgId. send replaces that msgId.
        val elem = IIMElemText()
        elem.text = txt
        val tim = IIMMessage()
        tim.httpType = IIMHttpType.chat
        tim.msgType = IIMMsgType.chat_c2c
        tim.element = elem
        tim.timestamp = System.currentTimeMillis()
        tim.status = IIMMessageStatus.Sending
        tim.read = true
        tim.self = true
        tim.msgId = UUID.randomUUID().toString()
        return tim
    }


    /**
     * build image message
     * @param path String
     * @param width Int
     * @param height Int
     * @return IIMMessage
     */
    fun buildImageMessage(path: String, width: Int, height: Int): IIMMessage {
        val elem = IIMElemImage()
        elem.path = path
        elem.width = width
        elem.height = height
        val tim = IIMMessage()
        tim.httpType = IIMHttpType.chat
        tim.msgType = IIMMsgType.chat_c2c
        tim.element = elem
        tim.timestamp = System.currentTimeMillis()
        tim.status = IIMMessageStatus.Sending
        tim.read = true
        tim.self = true
        tim.msgId = UUID.randomUUID().toString()
        return tim
    }


    /**
     * build message of video
     * @param path String
     * @param width Int
     * @param height Int
     * @param duration Long
     * @return IIMMessage
     */
    fun buildVideoMessage(
        path: String,
        width: Int,
        height: Int,
        duration: Long
    ): IIMMessage {
        val elem = IIMElemVideo()
        elem.path = path
        elem.width = width
        elem.height = height
        elem.duration = duration
        val tim = IIMMessage()
        tim.httpType = IIMHttpType.chat
        tim.msgType = IIMMsgType.chat_c2c
        tim.element = elem
        tim.timestamp = System.currentTimeMillis()
        tim.status = IIMMessageStatus.Sending
        tim.read = true
        tim.self = true
        tim.msgId = UUID.randomUUID().toString()
        return tim
    }


    /**
     * build message of audio
     * @param path String
     * @param duration Long
     * @return IIMMessage
     */
    fun buildSoundMessage(path: String, duration: Long): IIMMessage {
        val elem = IIMElemSound()
        elem.path = path
        elem.duration = duration
        val tim = IIMMessage()
        tim.httpType = IIMHttpType.chat
        tim.msgType = IIMMsgType.chat_c2c
        tim.element = elem
        tim.timestamp = System.currentTimeMillis()
        tim.status = IIMMessageStatus.Sending
        tim.read = true
        tim.self = true
        tim.msgId = UUID.randomUUID().toString()
        return tim
    }


    /**
     * build message of custom
     * @param json String
     * @return IIMMessage
     */
    fun buildCustomMessage(json: String): IIMMessage {
        val elem = IIMElemCustom()
        elem.text = json
        val tim = IIMMessage()
        tim.httpType = IIMHttpType.chat
        tim.msgType = IIMMsgType.chat_c2c
        tim.element = elem
        tim.timestamp = System.currentTimeMillis()
        tim.status = IIMMessageStatus.Sending
        tim.read = true
        tim.self = true
        tim.msgId = UUID.randomUUID().toString()
        return tim
    }

    /**
     * send treats a false result here as a database error and stops the send.
     */
    override fun add(message: IIMMessage): Boolean {
        return IIMMessageManagerNative.nativeAdd(message)
    }


    override fun adds(messages: List<IIMMessage>): List<Long> {
        return IIMMessageManagerNative.nativeAdds(messages)
    }

    /**
     * Derives a fresh msgId from sender, receive and seq before inserting. sender and seq must be
     * non-null, or the !! operator throws. Message listeners hear about the message only when the
     * insert succeeds.
     */
    fun addNew(message: IIMMessage): Boolean {
        message.msgId = IIMSocketProtocol.getMessageId(
            message.sender!!,
            message.receive.toString(),
            message.seq!!
        )
        val isAdd = IIMMessageManagerNative.nativeAdd(message)
        if (isAdd) {
            IIMManager.instance.conversationManager.messageListener?.onNewMessages(
                mutableListOf(message)
            )
        }
        return isAdd
    }


    /**
     * download uses this to save the local file path it writes into medUuid.
     */
    override fun update(message: IIMMessage): Boolean {
        return IIMMessageManagerNative.nativeUpdate(message)
    }


    override fun updateTimestamp(msgId: String, tim_message: Long): Boolean {
        return IIMMessageManagerNative.nativeUpdateTimestamp(msgId, tim_message)
    }


    /**
     * The public overload passes the deletion and its callback to the native store. The internal
     * overload below instead rewrites the message into a deletion tip.
     */
    override fun delete(message: IIMMessage, callBack: IIMValueCallBack<IIMMessage>?) {
        IIMMessageManagerNative.nativeDeleteById(message, callBack)
    }

    /**
     * If the message is not stored, its own element is turned into a deletion tip. If it is
     * stored, the stored copy gets a new system tip element, c2c type and SendSuccess status.
     * Either result is given a new c2c conversation and written with nativeAdd.
     */
    internal fun delete(messages: IIMMessage): Boolean {
        var newMessage = messages
        val baseMessage = IIMMessageManagerNative.nativeQueryById(newMessage.msgId)
        if (baseMessage == null) {
            newMessage.element.systemTipType = IIMSystemTipType.MsgDelTips
            newMessage.element.text = newMessage.element.systemTipType.getHint()
        } else {
            val elemSystemTips = IIMElemSystemTip()
            elemSystemTips.text = IIMSystemTipType.MsgDelTips.getHint()
            baseMessage.msgType = IIMMsgType.chat_c2c
            baseMessage.element = elemSystemTips
            baseMessage.status = IIMMessageStatus.SendSuccess
            newMessage = baseMessage
        }

        newMessage.conversation =
            IIMConversation(IIMConversationType.c2c, newMessage.conversationId!!)
        val isSuccess = IIMMessageManagerNative.nativeAdd(newMessage)
        // On a successful write, message and conversation listeners get the updated message and
        // its conversation. On failure, no one is notified.
        if (isSuccess) {
            // 监听器
            IIMManager.instance.conversationManager.messageListener?.onUpdateMessages(
                mutableListOf(newMessage)
            )
            // 会话监听器
            IIMManager.instance.conversationManager.conversationListener?.onUpdateConversation(
                mutableListOf(newMessage.conversation!!)
            )
            return true
        } else {
            return false
        }
    }


    /**
     * Wraps the caller's callback so native errors are also logged before being passed on.
     * deleteByFriend calls the same native method but passes the callback straight through.
     */
    override fun deleteByConversation(conversationId: String, callBack: IIMValueCallBack<Boolean>?) {
        IIMMessageManagerNative.nativeDeleteByConversation(
            conversationId,
            object : IIMValueCallBack<Boolean> {
                override fun onSuccess(value: Boolean?) {
                    callBack?.onSuccess(value)
                }

                override fun onError(code: String, msg: String) {
                    IIMLog.e(TAG, "$code: $msg")
                    callBack?.onError(code, msg)

                }
            })
    }


    override fun deleteByFriend(conversationId: String, callBack: IIMValueCallBack<Boolean>?) {
        IIMMessageManagerNative.nativeDeleteByConversation(conversationId, callBack)
    }


    /**
     * This returns the last message synchronously. getLast below gives the same kind of result
     * through a callback.
     */
    override fun queryLast(conversationId: String): IIMMessage? {
        return IIMMessageManagerNative.nativeQueryLast(conversationId)
    }


    override fun getLast(conversationId: String, callBack: IIMValueCallBack<IIMMessage>) {
        IIMMessageManagerNative.nativeGetLast(conversationId, callBack)
    }


    /**
     * pageSize and lastMsg are passed unchanged to the native query, and results arrive only
     * through callBack.
     */
    override fun queryByLimit(
        conversationId: String,
        pageSize: Int,
        lastMsg: IIMMessage?,
        callBack: IIMValueCallBack<List<IIMMessage>>
    ) {
        IIMMessageManagerNative.nativeQueryByLimit(conversationId, pageSize, lastMsg, callBack)
    }


    override fun queryById(msgId: String): IIMMessage? {
        return IIMMessageManagerNative.nativeQueryById(msgId)
    }

    override fun queryByStatus(
        status: IIMMessageStatus,
        conversationId: String
    ): List<IIMMessage> {
        return IIMMessageManagerNative.nativeQueryByStatus(status, conversationId)
    }


    override fun queryUnreadNum(conversationId: String): Int {
        return IIMMessageManagerNative.nativeUnreadNum(conversationId)
    }


    override fun reportRead(conversationId: String, callBack: IIMValueCallBack<Any>?) {
        IIMMessageManagerNative.nativeReportRead(conversationId, callBack)
    }


    /**
     * Messages fetched by the native call go to the conversation manager's message listener as new
     * messages when the list is non-empty.
     */
    override fun unreceived(callBack: IIMValueCallBack<List<IIMConversation>>?) {
        IIMMessageManagerNative.nativeUnreceived(object : IIMValueCallBack<List<IIMMessage>> {
            override fun onSuccess(value: List<IIMMessage>?) {
                if (!value.isNullOrEmpty()) {
                    IIMConversationManager.instance.messageListener?.onNewMessages(value)
                    IIMLog.e(TAG,"startConnect-8--")
                }
            }

            override fun onError(code: String, msg: String) {
            }
        })
    }

    /**
     * The native call returns the messages whose status it changed. These are passed on as updated
     * messages, and errors are only logged.
     */
    override fun updatesStatusToError() {
        IIMMessageManagerNative.nativeUpdatesStatusToError(object : IIMValueCallBack<List<IIMMessage>> {
            override fun onSuccess(value: List<IIMMessage>?) {
                if (!value.isNullOrEmpty()) {
                    IIMConversationManager.instance.messageListener?.onUpdateMessages(value)
                }
            }

            override fun onError(code: String, msg: String) {
                IIMLog.showLog(TAG, "$code:$msg")
            }
        })

    }

    override fun download(
        iimMessage: IIMMessage,
        outputDir: String,
        callBack: IIMDownloadCallback?
    ) {
        // A null or empty path fails at once. A path starting with "/" is treated as a local file
        // and returned without any network call.
        if(iimMessage.element.path.isNullOrEmpty()){
            callBack?.onError("-1", "not found file")
            return
        }
        if (iimMessage.element.path!!.lowercase().startsWith("/")) {
            callBack?.onSuccess(File(iimMessage.element.path!!))
            return
        }
        // The file name is a random UUID, "_", the current millis and the path's extension taken
        // from the last ".". For example, "img/a.jpg" at 1000 ms gives "<uuid>_1000.jpg". A path
        // with no dot gives no extension.
        val fileName =
            UUID.randomUUID().toString()
                .toString() + "_" + System.currentTimeMillis() + "" + iimMessage.element.path!!.substring(
                iimMessage.element.path!!.lastIndexOf(".").let { if (it < 0) iimMessage.element.path!!.length else it }
            )
        // The stored path is relative to the media API base, so the full URL is apiMedia followed
        // by the path.
        val url = IIMCommon.apiMedia + iimMessage.element.path
        OkHttpUtils.get()
            .addHeader("WS-Version", IIMCommon.TIM_API_VERSION)
            .url(url)
            .build()
            .execute(object : FileCallBack(outputDir, fileName) {
                override fun inProgress(progress: Float, total: Long, id: Int) {
                    super.inProgress(progress, total, id)
                    callBack?.onProgress(progress, total)
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // An exception with no message is reported with an empty message string.
                    callBack?.onError("-1", if(e?.message.isNullOrEmpty()) "" else e!!.message!!)
                }

                // Success requires both that the file exists and that medUuid, set to its absolute
                // path, is saved to the database. If the save fails, the caller gets an error even
                // though the file was downloaded.
                override fun onResponse(response: File?, id: Int) {
                    if (response?.exists() == true) {
                        iimMessage.medUuid = response.absolutePath
                        if (update(iimMessage)) {
                            callBack?.onSuccess(response)
                        } else {
                            callBack?.onError("-1", "database update TIMMessage error")
                        }
                    } else {
                        callBack?.onError("-1", "download file is null")
                    }
                }
            })
    }


    /**
     * The holder builds the one instance. Building it runs init, which registers this object as
     * the socket send listener.
     */
    private object TIMMessageManagerHolder {
        val holder = IIMMessageManager()
    }

    companion object {
        val instance: IIMMessageManager = TIMMessageManagerHolder.holder
    }


}
