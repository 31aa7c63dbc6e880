/*
 * Abstract chat screen layout that connects the message list, input bar and title bar to a chat
 * manager supplied by a subclass. initDefault sets up the back button and routes input sends into
 * sendMessage. It then creates an adapter when none is set and registers list listeners for copy,
 * save, resend, delete, revoke, load-more and closing the input menu. On the first load,
 * chatManager.loadChatMessages hands back an IUIChatProvider that becomes the adapter's data
 * source, and a successful send scrolls the list to the end. When IIMConfig enables drafts, the
 * draft is restored in setChatInfo, cleared in sendMessage and saved in exitChat, which also stops
 * audio and destroys the chat once the view detaches.
 */
package com.wy.imui.modules.chat.base

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wy.imui.component.AudioPlayer
import com.wy.imui.modules.chat.IUIChatC2CManagerKit
import com.wy.imui.modules.chat.layout.InputLayout
import com.wy.imui.modules.chat.layout.message.MessageLayout
import com.wy.imui.modules.chat.layout.message.MessageListAdapter
import com.wy.imui.utils.ToastUtil
import com.wy.sdk.common.IIMBackgroundTasks
import com.wy.sdk.common.IIMConfig
import com.wy.sdk.common.IIMDownloadCallback
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.message.IIMElemText
import java.io.File

abstract class IUIAbsChatLayout: IUIAbsChatLayoutUI {
    /**
     * Set only when initDefault creates the adapter itself. If messageLayout already had an
     * adapter, this stays null, and setDataProvider and loadMessages then treat the list as empty.
     */
    protected var mAdapter: MessageListAdapter? = null
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?,
                attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context?,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}


    private fun initListener() {
        messageLayout.setPopActionClickListener(object :MessageLayout.OnPopActionClickListener{

            override fun onCopyClick(position: Int, msg: MessageInfo) {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only text elements are copied. Any other element type does nothing and shows no
                // toast.
                if (msg.element is IIMElemText) {
                    val elemText: IIMElemText = msg.element as IIMElemText
                    val clipData = ClipData.newPlainText("message", elemText.text)
                    clipboardManager.setPrimaryClip(clipData)

                    ToastUtil.toastShortMessage("内容已复制到剪切板")
                }
            }

            override fun onSaveClick(position: Int, msg: MessageInfo) {
                IUIChatC2CManagerKit.instance.download(msg,
                    object : IIMDownloadCallback {
                        override fun onSuccess(file: File) {
                            ToastUtil.toastLongMessage("保存成功")
                            // After the download succeeds, the media-scanner broadcast asks the
                            // system to index the saved file so it appears in media apps.
                            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            intent.data = Uri.fromFile(file)
                            context.sendBroadcast(intent)
                        }

                        override fun onProgress(progress: Float, total: Long) {}
                        override fun onError(code: String, msg: String) {
                            ToastUtil.toastLongMessage("$code:$msg")
                        }
                    },
                )
            }

            override fun onSendMessageClick(msg: MessageInfo, retry: Boolean) {
                sendMessage(msg, retry)
            }

            override fun onDeleteMessageClick(position: Int, msg: MessageInfo) {
                deleteMessage(position, msg)
            }

            override fun onRevokeMessageClick(position: Int, msg: MessageInfo) {
                revokeMessage(position, msg)
            }
        })

        messageLayout.setLoadMoreHandler(object :MessageLayout.OnLoadMoreHandler{
            override fun loadMore() {
                // Older messages are fetched 1500 ms after the load-more request rather than at
                // once.
                messageLayout.postDelayed(
                    { loadMessages() },
                    1500
                )
            }
        })

        messageLayout.setEmptySpaceClickListener(object :MessageLayout.OnEmptySpaceClickListener {
            override fun onClick() {
                inputLayout.dismissMenuLayout()
            }
        })
        // Dismiss the input menu when a tap lands outside every item child
        messageLayout.addOnItemTouchListener(object :RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.action == MotionEvent.ACTION_UP) {
                    val findChildView = rv.findChildViewUnder(e.x, e.y)
                    if (findChildView == null) {
                        inputLayout.dismissMenuLayout()
                        return false
                    }

                    // Finding the row under the tap is not enough, because the row's padding may
                    // not belong to any visible child. So the row's own children are checked in
                    // screen coordinates against the raw touch point.
                    if(findChildView is ViewGroup) {
                        val viewGroup: ViewGroup = findChildView
                        val childCount: Int = viewGroup.childCount
                        val x: Float = e.rawX
                        val y: Float = e.rawY
                        var findView: View? = null
                        // The scan runs from the last child to the first, so the child drawn on
                        // top is checked first. For example, a tap at raw (50, 300) falls inside a
                        // child located at (0, 280) with a measured size of 100 by 40, so the menu
                        // stays open.
                        for (i in childCount - 1 downTo 0) {
                            val child: View = viewGroup.getChildAt(i)
                            val location = IntArray(2)
                            child.getLocationOnScreen(location)
                            if (x >= location[0] && x <= location[0] + child.measuredWidth && y >= location[1] && y <= location[1] + child.measuredHeight) {
                                findView = child
                                break
                            }
                        }
                        if (findView == null) {
                            inputLayout.dismissMenuLayout()
                        }
                    }
                }
                // The listener never intercepts, so every touch still reaches the list items after
                // the menu check.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
    }

    override fun initDefault() {
        titleBar.getLeftGroup()?.setVisibility(VISIBLE)
        titleBar.setOnLeftButtonClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }
        })

        inputLayout.setMessageHandler(object : InputLayout.MessageHandler {
            override fun sendMessage(msg: MessageInfo) {
                this@IUIAbsChatLayout.sendMessage(msg, false)
            }
        })

        // The adapter is created and attached only when the list has none, so an adapter set
        // before initDefault is kept.
        if (messageLayout.getAdapter() == null) {
            mAdapter = MessageListAdapter()
            messageLayout.setAdapter(mAdapter)
        }
        // Listeners are registered after the adapter step, as the last part of initDefault.
        initListener()
    }

    override fun setParentLayout(parent: Any?) {

    }

    override fun setChatInfo(chatInfo: IUIChatInfo) {
        super.setChatInfo(chatInfo)
        // The draft is read after the parent's setChatInfo has run, using this.chatInfo's
        // conversation id. A missing draft becomes an empty input.
        if(IIMConfig.isOpenDraft()) {
            inputLayout.setDraft(IIMConfig.getDraftText(this.chatInfo.getConversationId()) ?: "")
        }
    }

    /**
     * Supplied by subclasses. While it is null, loading, deleting, sending and clearing do
     * nothing.
     */
    abstract val chatManager: IUIChatManagerKit?

    fun scrollToEnd() {
        messageLayout.scrollToEnd()
    }

    fun setDataProvider(dataSource: IUIChatProvider?) {
        if (mAdapter != null) {
            mAdapter!!.setDataSource(dataSource)
        }
    }

    override fun loadMessages() {
        var lastMessage: MessageInfo? = null
        // With no adapter or no items, lastMessage stays null. Otherwise the item at position 1 is
        // passed as the anchor for loading.
        if (mAdapter != null && mAdapter!!.itemCount > 0)
            lastMessage = mAdapter!!.getItem(1)
        loadChatMessages(lastMessage)
    }

    fun loadChatMessages(lastMessage: MessageInfo?) {
        chatManager?.loadChatMessages(lastMessage,
            object : IIMValueCallBack<Any> {
                override fun onSuccess(data: Any?) {
                    // The returned provider is installed only on a first load, when no anchor was
                    // given. Later pages add nothing to the adapter here.
                    if (lastMessage == null && data != null) {
                        setDataProvider(data as IUIChatProvider)
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    // A failed first load detaches the data source. A failed later page leaves the
                    // current list as it is.
                    if (lastMessage == null) {
                        setDataProvider(null)
                    }
                }
            },
        )
    }

    protected fun revokeMessage(position: Int, msg: MessageInfo) {
    }

    protected fun deleteMessage(position: Int, msg: MessageInfo) {
        chatManager?.deleteMessage(position, msg)
    }

    override fun sendMessage(msg: MessageInfo, retry: Boolean) {
        // The stored draft is cleared before the send check below, so it is cleared even when that
        // check stops the send.
        if(IIMConfig.isOpenDraft()) {
            IIMConfig.setDraftText(this.chatInfo.getConversationId(), "")
        }

        // If an input listener exists, sending goes ahead only when its isSend() returns true;
        // false or null stops it. Without a listener, the message is always sent.
        if(inputLayout.getInputListener() != null
            && inputLayout.getInputListener()?.isSend() != true)
            return
        chatManager?.sendMessage(this.chatInfo.getConversationId(), msg, retry,
            object : IIMValueCallBack<Any> {
                override fun onSuccess(data: Any?) {
                    onSuccess(data as Boolean)
                }

                fun onSuccess(success: Boolean) {
                    // scrollToEnd is posted through runOnUiThread, so the list scrolls on the UI
                    // thread whatever thread reports success.
                    IIMBackgroundTasks.getInstance().runOnUiThread {
                        scrollToEnd()
                    }
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    ToastUtil.toastLongMessage("$errorCode:$errorMessage")
                }
            },
        )
    }

    override fun clearChat() {
        super.clearChat()
        // The chat is cleared through the parent first, then the manager's current provider is
        // cleared if one exists.
        if(chatManager?.mCurrentProvider != null) {
            chatManager?.mCurrentProvider?.clear()
        }
    }

    override fun exitChat() {
        if(IIMConfig.isOpenDraft()) {
            // The current input text is saved as the draft before teardown, and setChatInfo
            // restores it on the next visit.
            IIMConfig.setDraftText(chatInfo.getConversationId(), inputLayout.getDraft())
        }
        // Recording and playback are both stopped, so audio does not continue after the chat
        // closes.
        AudioPlayer.getInstance().stopRecord()
        AudioPlayer.getInstance().stopPlay()

        chatManager?.destroyChat()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching the view from its window always runs exitChat, which saves the draft, stops
        // audio and destroys the chat.
        exitChat()
    }
}
