/*
 * Keeps an in-memory list of MessageInfo and reports each change to an optional MessageListAdapter
 * through notifyDataSourceChanged, passing an int code and a count or an index. Appends pass code
 * 3 with the number added, front inserts pass code 2 with the count, replacements pass code 4 with
 * the index and removals pass code 5 with the index. Empty or null input to the single-list add
 * methods passes code 1 with 0. Without setAdapter, the add, update and remove calls still change
 * the list, but nothing is notified.
 */
package com.wy.imui.modules.chat.base

import com.wy.imui.modules.chat.layout.message.MessageListAdapter

/**
 * imui提供的数据源实现
 */

class IUIChatProvider : IUIChatProviderInterface {

    private var mDataSource: MutableList<MessageInfo> = ArrayList();
    private var mAdapter: MessageListAdapter? = null

    override fun getDataSource(): List<MessageInfo> {
        return mDataSource
    }

    fun addMessageInfoList(messages: List<MessageInfo>?): Boolean {
        if (messages.isNullOrEmpty()) {
            updateAdapter(1, 0)
            return true
        }
        val result = mDataSource.addAll(messages)
        updateAdapter(3, messages.size)
        return result
    }

    fun addMessageInfo(msg: MessageInfo?): Boolean {
        if (msg == null) {
            updateAdapter(1, 0)
            return true
        }

        val result = mDataSource.add(msg)
        updateAdapter(3, 1)
        return result
    }

    fun checkExist(msg: MessageInfo): Boolean {

        // This is a linear scan, and a match needs both msgId and extra to be equal, so two
        // entries that share an id but differ in extra count as distinct.
        mDataSource.forEach {
            // 比对消息id与extra
            if (msg.msgId == it.msgId && msg.extra == it.extra) {
                return true
            }
        }

        return false
    }

    override fun addMessageList(messages: List<MessageInfo>?, front: Boolean): Boolean {
        if (front) {
            val result = mDataSource.addAll(0, messages ?: emptyList())
            updateAdapter(2, (messages ?: emptyList()).size)

            return result
        }

        val result = mDataSource.addAll(messages ?: emptyList())
        updateAdapter(3, (messages ?: emptyList()).size)

        return result
    }

    override fun updateMessageList(messages: List<MessageInfo>?): Boolean {
        messages?.forEach {
            updateMessageInfo(it)
        }
        return false
    }

    fun updateMessageInfo(message: MessageInfo): Boolean {
        // Scans from the newest end and replaces only the first entry whose iimMessage.id matches,
        // returning false when none does.
        for (i in mDataSource.size - 1 downTo 0) {
            if (mDataSource[i].iimMessage.id == message.iimMessage.id) {
                mDataSource[i] = message

                updateAdapter(4, i)
                return true
            }
        }

        return false
    }

    override fun setAdapter(adapter: MessageListAdapter?) {
        mAdapter = adapter
    }

    fun remove(index: Int) {
        // removeAt throws IndexOutOfBoundsException for an index outside 0 until size, before any
        // notification is sent.
        mDataSource.removeAt(index)

        updateAdapter(5, index)
    }

    override fun deleteMessageList(messages: List<MessageInfo>?): Boolean {
        return false
    }

    private fun updateAdapter(type: Int, data: Int) {
        mAdapter?.notifyDataSourceChanged(type, data)
    }

    fun clear() {
        if (mAdapter != null) {
            mDataSource.clear()
            mAdapter?.notifyDataSetChanged()
        }
    }
}
