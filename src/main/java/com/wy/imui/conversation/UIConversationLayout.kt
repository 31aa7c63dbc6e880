package com.wy.imui.conversation

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.wy.imui.R
import com.wy.sdk.bean.IMConversation
import com.wy.sdk.callback.IMCallback

/**
 * Every constructor inflates conversation_layout and binds mConversationList, so it is set before
 * any other member can read it. Set the setting and the presenter, then call initDefault.
 */
open class UIConversationLayout : RelativeLayout {
    lateinit var mConversationList: RecyclerView
    private var mPresenter: UIConversationPresenter? = null
    private var mSetting: UIConversationSetting? = null
    private var itemClickListener: UIConversationAdapter.OnItemClickListener? = null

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

    fun setUISetting(setting: UIConversationSetting?) {
        mSetting = setting
    }

    fun setPresenter(presenter: UIConversationPresenter?) {
        mPresenter = presenter
    }

    /**
     * Also reaches the adapter when initDefault has already attached it.
     */
    fun setOnItemClickListener(listener: UIConversationAdapter.OnItemClickListener?) {
        itemClickListener = listener
        (mConversationList.adapter as? UIConversationAdapter)?.itemClickListener = listener
    }

    /**
     * Attaches an empty adapter first; rows come from the presenter once its load succeeds.
     * Without a presenter only the swipe colours are set.
     */
    open fun initDefault() {
        val setting = mSetting ?: UIConversationSetting()
        val swipe = findViewById<SwipeRefreshLayout>(R.id.swipe)
        swipe.setColorSchemeResources(setting.swipeColor)
        val presenter = mPresenter ?: return

        val adapter = UIConversationAdapter()
        adapter.setting = setting
        adapter.itemClickListener = itemClickListener
        presenter.setAdapter(adapter)
        mConversationList.layoutManager = LinearLayoutManager(context)
        mConversationList.setAdapter(adapter)

        val refreshed = object : IMCallback<Boolean> {
            override fun onSuccess(data: Boolean) {
                swipe.isRefreshing = false
            }

            override fun onError(errorCode: String, errorMessage: String) {
                // On failure the list keeps the rows it had.
                swipe.isRefreshing = false
            }
        }
        swipe.setOnRefreshListener { presenter.getConversationList(refreshed) }
        swipe.isRefreshing = true
        presenter.getConversationList(refreshed)
    }

    fun getRecyclerView(): RecyclerView {
        return mConversationList
    }

    fun deleteConversation(position: Int, conversation: IMConversation, deleteLocalMsg: Boolean) {
        mPresenter?.deleteConversation(conversation.id, null)
    }
}
