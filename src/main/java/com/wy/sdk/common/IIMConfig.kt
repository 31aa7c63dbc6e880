/*
 * Holds SDK runtime switches and the profile refresh interval, and saves each conversation's draft
 * text in the shared preferences named by IIMCommon.TIM_SP_NAME.
 */
package com.wy.sdk.common

import android.content.Context

import com.wy.sdk.IIMManager

object IIMConfig {

    var profileAutoUpdateInterval: Long = 3 * 60 * 1000
        private set

    // intervals below one minute are raised to one minute
    fun setProfileAutoUpdate(interval: Long) {
        // For example, 30000 becomes 60000 while 120000 stays; the default is three minutes.
        profileAutoUpdateInterval = if (interval < 60 * 1000) 60 * 1000 else interval
    }

    @get:JvmName("isOpenOfflineMsg")
    var openOfflineMsg: Boolean = true

    @get:JvmName("isOpenDraft")
    var openDraft: Boolean = false

    /**
     * The key is draft- plus the conversation id; with no saved draft the result is empty.
     */
    fun getDraftText(conversationId:String) : String {
        return IIMSPUtils.getData(IIMManager.instance.context!!.getSharedPreferences(IIMCommon.TIM_SP_NAME, Context.MODE_PRIVATE), "draft-${conversationId}","",).toString()
    }

    fun setDraftText(conversationId:String, draft:String?) {
        IIMSPUtils.putData(IIMManager.instance.context!!.getSharedPreferences(IIMCommon.TIM_SP_NAME, Context.MODE_PRIVATE), "draft-${conversationId}",draft,)
    }

    var openCompressor: Boolean = false

}
