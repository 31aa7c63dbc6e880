/*
 * Abstract chat controller that ties one open conversation to an IUIChatProvider list. It pages
 * history from the message manager and keeps that list in step with incoming, updated, deleted and
 * sent messages. setChatInfo must run first: it registers this object as the message listener and
 * sets mCurrentConversation and mCurrentProvider, which safetyCall checks before most operations.
 * destroyChat clears both and unregisters. Subclasses supply getChatInfo and isGroup, and isGroup
 * decides how SDK messages are converted into MessageInfo rows. Sending and downloading change
 * state fields on the MessageInfo and push it back to the provider only when the target id matches
 * the open chat.
 */
package com.wy.imui.modules.chat.base

import com.wy.imui.base.IUIConstants
import com.wy.imui.modules.conversations.IUIConversationManager
import com.wy.imui.modules.message.MessageInfoUtil
import com.wy.imui.utils.CompressUtil
import com.wy.imui.utils.FileUtil
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMBackgroundTasks
import com.wy.sdk.common.IIMConfig
import com.wy.sdk.common.IIMDownloadCallback
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMSendCallback
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.conversation.IIMConversation
import com.wy.sdk.conversation.IIMConversationType
import com.wy.sdk.message.IIMElemType
import com.wy.sdk.message.IIMMessage
import com.wy.sdk.message.IIMMessageListener
import com.wy.sdk.message.IIMMessageStatus

import java.io.File

abstract class IUIChatManagerKit : IIMMessageListener {

    private val TAG = IUIChatManagerKit::class.java.simpleName

    /**
     * Page size for history queries. A page that returns fewer rows than this ends paging.
     */
    val MSG_PAGE_COUNT = 30
     val REVOKE_TIME_OUT = 6223

    /**
     * Whether another history page may exist. setChatInfo sets it to true, and each successful
     * page recomputes it.
     */
    private var mIsMore =  false

    var mCurrentProvider: IUIChatProvider? = null

    var mCurrentConversation: IIMConversation? = null

    /**
     * Guards loadChatMessages against overlapping queries. It is cleared on every query result and
     * on the no-more path.
     */
    private var mIsLoading =  false

    open fun destroyChat() {
        // With drafts enabled, the draft for the conversation being left is shown before the
        // reference to it is dropped.
        if (IIMConfig.isOpenDraft() && mCurrentConversation != null) {
            IUIConversationManager.getInstance().showDraft(mCurrentConversation!!.conversationId)
        }
        IIMManager.getInstance().removeMessageListener(this)
        mCurrentConversation = null
        mCurrentProvider = null
    }


    abstract fun getChatInfo(): IUIChatInfo

    open fun setChatInfo(info: IUIChatInfo){
        // The listener is removed before it is added, so a repeated setChatInfo call does not
        // depend on it being absent. Resetting mIsMore and mIsLoading lets the new conversation
        // start paging from scratch.
        IIMManager.getInstance().removeMessageListener(this)
        IIMManager.getInstance().addMessageListener(this)
        mCurrentConversation = IIMManager.getInstance().conversationManager.getConversation(info.type,info.conversationId)
        mCurrentProvider = IUIChatProvider()
        mIsMore = true
        mIsLoading = false
    }

    override fun onNewMessages(msgs: MutableList<IIMMessage>): Boolean {
        // Work is posted to the UI thread, and only c2c conversations are forwarded. The method
        // returns false right away, before the posted work runs.
        IIMBackgroundTasks.getInstance().runOnUiThread(Runnable {
            if (msgs.size > 0) {
                for (msg in msgs) {
                    val conversation = msg.getConversation()!!
                    if (conversation.type == IIMConversationType.c2c) {
                        onReceiveMessage(conversation, msg)
                    }
                }
            }
        })
        return false
    }

    override fun onUpdateMessages(msgs: MutableList<IIMMessage>): Boolean {
        // Unlike onNewMessages, this runs on the calling thread, accepts any conversation type and
        // skips messages without a conversation.
        if (msgs.size > 0) {
            for (msg in msgs) {
                val conversation = msg.getConversation()
                if (conversation != null) updateMessage(conversation, msg)
            }
        }
        return false
    }

    override fun onDeleteMessage(msgId: String) {
        val provider = mCurrentProvider?: return

        var delIndex = -1

        // Scans backward from the newest row and stops at the first matching msgId. If there is no
        // match, delIndex stays -1 and nothing is removed.
        for (i in provider.dataSource.size - 1 downTo 1) {
            if (msgId == (provider.dataSource[i] as MessageInfo).msgId) {
                delIndex = i
                break
            }
        }

        if (delIndex!= -1) mCurrentProvider!!.remove(delIndex)
    }

    protected fun onReceiveMessage(conversation: IIMConversation?, msg: IIMMessage) {
        if (!safetyCall()) {
            IIMLog.w(TAG,"unSafetyCall")
            return
        }

        // Messages with no conversation or conversation id are dropped before conversion.
        if (conversation == null || conversation.conversationId == null) return

        addMessage(conversation, msg)
    }

    protected abstract fun isGroup(): Boolean

    protected fun addMessage(conversation: IIMConversation, msg: IIMMessage) {
        if (!safetyCall()) {
            IIMLog.w(TAG,"unSafetyCall")
            return
        }

        val `info` = MessageInfoUtil.TIMMessage2MessageInfo(msg, isGroup())
        // Messages for other conversations are converted but never added, so only the open chat's
        // list grows.
        if (mCurrentConversation?.conversationId == conversation.conversationId) {

            // An unread message arriving in the open chat is marked read locally and reported as
            // read for the whole conversation.
            if (!info.isRead) {
                info.isRead = true
                IUIConversationManager.getInstance().reportReaded(mCurrentConversation!!.conversationId)
            }
            if (mCurrentProvider != null) mCurrentProvider!!.addMessageInfo(`info`)
        }
    }

    /**
     * 更新消息
     */
    protected fun updateMessage(conversation: IIMConversation, msg: IIMMessage?) {
        if (!safetyCall()) {
            IIMLog.w(TAG,"unSafetyCall")
            return
        }
        val `info` = MessageInfoUtil.TIMMessage2MessageInfo(msg!!, isGroup())
        // The provider receives the updated row only for the open conversation. The match and
        // replacement are left to IUIChatProvider.updateMessageInfo.
        if (mCurrentConversation?.conversationId == conversation.conversationId) {
            if (mCurrentProvider != null) mCurrentProvider!!.updateMessageInfo(`info`)
        }
    }

    /**
     * 加载消息
     */
    @Synchronized
    fun loadChatMessages(messageInfo: MessageInfo?, callBack: IIMValueCallBack<Any?>) {

        if (!safetyCall()) {
            IIMLog.w(TAG,"loadChatMessages unSafetyCall")
            return
        }

        if (mIsLoading) {
            //正在加载中，不能打断
            return
        }

        mIsLoading = true

        // When no further page exists, addMessageInfo(null) is passed to the provider and the
        // caller gets a null result.
        if (!mIsMore) {
            //没有更多了
            mCurrentProvider!!.addMessageInfo(null)
            callBack.onSuccess(null)
            mIsLoading = false
            return
        }

        var `last`: IIMMessage? = null

        // A null messageInfo means a first load: the list is cleared and the caller is notified
        // before the query. Otherwise that row's SDK message becomes the anchor for the next page.
        if (messageInfo == null) {
            //第一次拉取
            if (mCurrentProvider != null) mCurrentProvider!!.clear()
            callBack.onSuccess(mCurrentProvider)
        } else {
            //不是第一次拉取，设置lastMessage
            `last` = messageInfo.iimMessage
        }

        IIMManager.getInstance().messageManager.queryByLimit(mCurrentConversation!!.conversationId,MSG_PAGE_COUNT,`last`,object : IIMValueCallBack<List<IIMMessage>> {
            override fun onSuccess(msgs: List<IIMMessage>?) {
                // A null result is retried as an empty list. That path clears mIsLoading and sets
                // mIsMore to false, since 0 is below 30.
                if (msgs == null) return onSuccess(mutableListOf())

                mIsLoading = false
                // For example, 30 returned messages keep paging enabled, while 12 end it.
                mIsMore = msgs.size >= MSG_PAGE_COUNT
                for (msg in msgs){
                    // Each loaded message gets the open conversation attached before conversion.
                    msg.conversation = mCurrentConversation
                }
                (msgs as MutableList<IIMMessage>).reverse()
                val msgList = MessageInfoUtil.TIMMessages2MessageInfos(msgs, isGroup())
                if (null != mCurrentProvider) mCurrentProvider!!.addMessageList(msgList, true)
                callBack.onSuccess(mCurrentProvider)

                // A read receipt is sent only when the page actually held messages.
                if (!msgs.isEmpty()){
                    mCurrentConversation?.let { IUIConversationManager.getInstance().reportReaded(it.conversationId) }
                }
            }

            override fun onError(code: String, desc: String) {
                mIsLoading = false
                callBack.onError(code,desc)
            }
        })
    }

    /**
     * 发送消息
     */
    fun sendMessage(conversationId: String, message: MessageInfo, retry: Boolean, callBack: IIMValueCallBack<Boolean>?) {
        if (message.iimMessage == null) {
            callBack?.onError("-1","sendMessage fail because message is null")
            return
        }

        // The unsafe-state check returns early only when a callback was supplied.
        if (!safetyCall()&& callBack!=null) {
            callBack.onError("-1","sendMessage unSafetyCall")
            return
        }

        if(mCurrentConversation!=null && checkSenderAndReceive(conversationId)){
            message.iimMessage.conversation = mCurrentConversation
        }


        //更改发送状态
        if (message.msgType < 0x100) {
            message.state = 1
            if (retry) {
                if (null != mCurrentProvider && checkSenderAndReceive(conversationId)) mCurrentProvider!!.updateMessageInfo(message)
            } else {
                if (null != mCurrentProvider && checkSenderAndReceive(conversationId)) mCurrentProvider!!.addMessageInfo(message)
            }
        }

        IIMManager.getInstance().messageManager.send(conversationId,IIMConversationType.c2c,message.iimMessage,object :
            IIMSendCallback() {
            override fun onSuccess(msg: IIMMessage) {
                IIMLog.e(TAG,"onSuccess")
                if (!safetyCall()) {
                    IIMLog.w(TAG,"loadChatMessages unSafetyCall")
                    return
                }

                // On success, both the SDK status and the row state (2) change before the caller
                // is told. The provider is refreshed only if the target is still the open chat.
                message.iimMessage.status = IIMMessageStatus.SendSuccess
                message.state = 2
                callBack?.onSuccess(true)
                if (null != mCurrentProvider && checkSenderAndReceive(conversationId)) mCurrentProvider!!.updateMessageInfo(message)
            }

            override fun onProgress(progress: Float, total: Long) {
                // toInt drops the fraction, so a progress of 42.9 is stored as 42.
                message.progress = progress.toInt()
            }

            override fun onUploadSuccess(fileId: String, url: String) {
            }

            override fun onError(msg: IIMMessage, code: String, desc: String) {
                IIMLog.e(TAG,"onError")
                if (!safetyCall()) {
                    IIMLog.w(TAG,"loadChatMessages unSafetyCall")
                    return
                }
                //消息发送失败
                for (i in mCurrentProvider!!.dataSource.size - 1 downTo 1) {
                    if (msg.msgId == (mCurrentProvider!!.dataSource[i] as MessageInfo).msgId) {
                        (mCurrentProvider!!.dataSource[i] as MessageInfo).iimMessage.status =IIMMessageStatus.SendFail
                        (mCurrentProvider!!.dataSource[i] as MessageInfo).state = 3
                        callBack?.onError(code, desc)
                        if (null != mCurrentProvider && checkSenderAndReceive(conversationId)) mCurrentProvider!!.updateMessageInfo(message)
                        break
                    }
                }

            }

            override fun onCompressor(msg: IIMMessage, callBack: IIMValueCallBack<String>) {
                val compressListener: CompressUtil.CompressListener = object : CompressUtil.CompressListener {
                    override fun onStart() {

                    }
                    override fun onSuccess(file: File) {
                        IIMLog.e(TAG,"COMPRESSOR---"+file.absolutePath)
                        // After compression, the message is looked up again by id. If it is gone,
                        // the listener's own onError reports -1 to the SDK callback instead of the
                        // file path.
                        val iimMessage = IIMManager.getInstance().messageManager.queryById(message.iimMessage.msgId)
                        if (iimMessage!= null) callBack.onSuccess(file.absolutePath)
                        else this.onError("消息已被删除")
                    }

                    override fun onError(e: String) {
                        IIMLog.e(TAG,"COMPRESSOR---"+e)
                        callBack.onError("-1",e)
                    }

                    override fun onProgress(progress: Int) {
                        IIMLog.e(TAG,"COMPRESSOR---"+progress)
                    }
                }
                val elemType = message.iimMessage.element.type
                // Images and videos go through CompressUtil, while audio is passed on with its
                // original path.
                if (elemType == IIMElemType.image) CompressUtil.image(message.iimMessage.element.path,compressListener)
                if (elemType == IIMElemType.video) CompressUtil.video(message.iimMessage.element.path,compressListener)
                if (elemType == IIMElemType.audio) callBack.onSuccess(message.iimMessage.element.path)
            }

        })
    }

    fun checkSenderAndReceive(receive: String): Boolean {
        // True only when the given id equals the open chat's conversationId. Send paths use this
        // to keep rows out of a different conversation's list.
        return receive == getChatInfo().conversationId
    }

    protected fun safetyCall(): Boolean {
        // Needs both a current conversation and a provider. These exist between setChatInfo and
        // destroyChat.
        return mCurrentConversation != null && mCurrentProvider != null && getChatInfo() != null
    }

    /**
     * 删除消息
     *
     * @param position 删除消息索引位置
     * @param messageInfo 自定义消息
     */
    fun deleteMessage(position: Int, messageInfo: MessageInfo) {
        if (!safetyCall()) {
            IIMLog.w(TAG,"deleteMessage unSafetyCall")
            return
        }
        // The row at position is removed only after the SDK confirms deletion. The conversation
        // listener then gets the message's conversation so the conversation list can refresh.
        // Errors are only logged.
        IIMManager.getInstance().messageManager.delete(messageInfo.iimMessage,object : IIMValueCallBack<IIMMessage> {
            override fun onSuccess(iimMessage: IIMMessage?) {
                if (null != mCurrentProvider) mCurrentProvider!!.remove(position)
                val list = mutableListOf(messageInfo.iimMessage.conversation!!)
                IIMManager.getInstance().conversationManager.conversationListener?.onUpdateConversation(list)
            }

            override fun onError(code: String, desc: String) {
                IIMLog.e(TAG,desc)
            }
        })
    }

    /**
     * 下载图片或视频
     *
     * @param messageInfo   下载的消息
     * @param callback 下载回调
     */
    fun download(messageInfo: MessageInfo, callback: IIMDownloadCallback) {
        // A video (64) or image (32) message whose downloadStatus is already 4 returns without
        // calling the callback, so a second tap during a download does nothing.
        if ((messageInfo.msgType == 64 || messageInfo.msgType == 32) && messageInfo.downloadStatus == 4) return

        //download file
        val iimMessage = messageInfo.iimMessage

        var relativeName = ""

        // Video messages use the video directory, and image messages use the image directory.
        if (messageInfo.msgType == 64) relativeName = IUIConstants.VIDEO_DOWNLOAD_DIR
        else if (messageInfo.msgType == 32) relativeName = IUIConstants.IMAGE_DOWNLOAD_DIR

        val dirSuccess = FileUtil.checkAndCreateExist(relativeName)
        if (!dirSuccess) {
            callback.onError("-1","file directory not exists: $relativeName")
            return
        }

        // With an empty medUuid, no cached path is built and the download always runs.
        val fileName: File? = if (iimMessage.medUuid.isEmpty()) null else File(relativeName + iimMessage.medUuid)

        // An existing cached file is returned directly without a network request.
        if (fileName != null && fileName.exists()) {
            callback.onSuccess(fileName)
            return
        }

        // The status is set to 4 before the request starts. Success then sets it to 6, and failure
        // sets it to 5.
        messageInfo.downloadStatus = 4

        IIMManager.getInstance().messageManager.download(iimMessage,relativeName,object : IIMDownloadCallback {
            override fun onSuccess(file: File) {
                messageInfo.downloadStatus = 6
                callback.onSuccess(file)
            }

            override fun onProgress(progress: Float, total: Long) {
                callback.onProgress(progress, total)
            }

            override fun onError(code: String, desc: String) {
                messageInfo.downloadStatus = 5
                callback.onError(code,desc)
            }
        })
    }

    fun clearChat(){
        if (!safetyCall()){
            IIMLog.w(TAG,"clearChat unSafetyCall")
            return
        }
        // Only the provider's rows are cleared; this method makes no message manager call.
        mCurrentProvider!!.clear()
    }
}
