package com.wy.imui.modules.conversations

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.wy.imui.R
import com.wy.imui.component.TitleBarLayout
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.imui.modules.conversations.base.IUIConversationAdapterInterface
import com.wy.imui.modules.conversations.base.IUIConversationInterface
import com.wy.imui.utils.ToastUtil
import com.wy.sdk.common.IIMValueCallBack

/**
 * Every constructor inflates conversation_layout and binds mConversationList, so it is set before
 * any other member can read it.
 */
open class IUIConversationLayout : RelativeLayout, IUIConversationInterface {
    lateinit var mConversationList: IUIConversationRecyclerView

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.conversation_layout, this)
        mConversationList = findViewById(R.id.conversation_list)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.conversation_layout, this)
        mConversationList = findViewById(R.id.conversation_list)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(getContext(), R.layout.conversation_layout, this)
        mConversationList = findViewById(R.id.conversation_list)
    }

    /**
     * Attaches an empty adapter first; rows can only come from the provider once the manager's
     * load succeeds.
     */
    open fun initDefault() {
        val adapter: IUIConversationAdapterInterface = IUIConversationAdapter()
        val mConversationRecyclerView = findViewById<IUIConversationRecyclerView>(R.id.conversation_list)
        mConversationRecyclerView.setAdapter(adapter)
        val provider = IUIConversationProvider()
        IUIConversationManager.getInstance().loadConversation(provider, object : IIMValueCallBack<Any> {
            override fun onSuccess(data: Any) {
                // The callback is untyped, so the result must be an IUIConversationProvider or
                // this cast throws.
                adapter.setDataProvider(data as IUIConversationProvider)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                // On failure the adapter is given no provider; a toast is the only feedback.
                ToastUtil.toastLongMessage("加载消息失败")
            }
        })
    }

    override fun getRecyclerView(): IUIConversationRecyclerView {
        return mConversationList
    }

    /**
     * This layout has no title bar, so callers must handle null.
     */
    override fun getTitleBar(): TitleBarLayout? {
        return null
    }

    /**
     * Does nothing when no adapter is attached; a null info throws only if one is attached.
     */
    fun addConversationInfo(position: Int, info: ConversationInfo?) {
        val adapter = mConversationList.adapter
        if (adapter != null) {
            if (info == null) {
                throw NullPointerException()
            }
            adapter.addItem(position, info)
        }
    }

    /**
     * Ignored when no adapter is attached.
     */
    fun removeConversationInfo(position: Int) {
        val adapter = mConversationList.adapter
        if (adapter != null) {
            adapter.removeItem(position)
        }
    }

    override fun setConversationTop(position: Int, conversation: ConversationInfo) {
        IUIConversationManager.getInstance().setConversationTop(position, conversation)
    }

    fun muteConversation(position: Int, conversation: ConversationInfo) {
    }

    override fun deleteConversation(position: Int, conversation: ConversationInfo, deleteLocalMsg: Boolean) {
        IUIConversationManager.getInstance().deleteConversation(position, conversation, deleteLocalMsg)
    }

    override fun setParentLayout(parent: Any) {
    }

    fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        if (mConversationList != null) {
            mConversationList.addOnScrollListener(listener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
