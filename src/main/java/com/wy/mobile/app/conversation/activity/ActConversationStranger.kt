/*
 * Lists the temporary conversations from strangers in a UIConversationLayout driven by
 * UIConversationPresenterStranger. initView creates the presenter. initEvents registers an IM
 * listener, wires the unread count into the title and builds the UI setting. initObject hands that
 * setting and presenter to the layout, so both must exist by then. Tapping an item opens ActChat2,
 * and a long press opens a menu whose actions call the presenter. Closing always returns
 * RESULT_OK, and onDestroy removes the listener that initEvents added.
 */
package com.wy.mobile.app.conversation.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.IMUIManager
import com.wy.imui.conversation.UIConversationAdapter
import com.wy.imui.conversation.UIConversationLayout
import com.wy.imui.conversation.UIConversationSetting
import com.wy.mobile.R
import com.wy.mobile.app.conversation.view.DialogConversationMenu
import com.wy.mobile.app.conversation.view.UIConversationPresenterStranger
import com.wy.mobile.app.im.activity.ActChat2
import com.wy.mobile.app.im.view.DialogIMClearMessageTip
import com.wy.mobile.common.AppData
import com.wy.mobile.databinding.ActConversationStrangerBinding
import com.wy.mobile.zbase.BaseActivity
import com.wy.mobile.zbase.NoViewModel
import com.wy.sdk.bean.IMConversation
import com.wy.sdk.bean.IMElementCustom
import com.wy.sdk.bean.IMMessage
import com.wy.sdk.callback.IMCallback
import com.wy.sdk.listener.IMListener

class ActConversationStranger : BaseActivity<ActConversationStrangerBinding, NoViewModel>() {

    /**
     * Built in initEvents and passed to the layout in initObject; it is null until then.
     */
    var setting: UIConversationSetting? = null
    /**
     * Created in initView; the menu actions dereference it with !!, so they assume it is set.
     */
    var presenter: UIConversationPresenterStranger? = null
    /**
     * Kept so onDestroy can remove the same instance it added; the !! there assumes initEvents
     * ran.
     */
    var imListener: IMListener? = null

    override fun getLayoutId(): Int = R.layout.act_conversation_stranger

    override fun initView(savedInstanceState: Bundle?) {
        presenter = UIConversationPresenterStranger()
    }

    override fun initEvents() {
        // Records this screen as chat page position 3 in the shared AppData.
        AppData.CHAT_CUR_PAGE_POSITION = 3
        findViewById<ImageView>(R.id.btn_iv_left).setOnClickListener(this)

        // Its only override calls the superclass, so this listener changes no behaviour of
        // IMListener.
        imListener = object : IMListener() {
            override fun onDebugHint(hint: String) {
                super.onDebugHint(hint)
            }
        }
        IMUIManager.getInstance().addListener(imListener!!)

        presenter?.onUnReadNumListener = object : UIConversationPresenterStranger.OnUnReadNumListener{
            override fun onUnReadNum(num: Int) {
                // The count is appended after four spaces only when it is positive. For example,
                // num 5 gives "临时消息    5" and num 0 gives just "临时消息".
                findViewById<TextView>(R.id.tv_title).text = "临时消息" + if(num > 0) ("    $num") else ("")
            }
        }

        setting = object : UIConversationSetting() {
            // The cast assumes every message passed here carries an IMElementCustom; a Kotlin
            // as-cast throws otherwise. The text is matched by substring: "type":333 is checked
            // first, then 334, and any other text gets the undefined-type label.
            override fun getMessageText(message: IMMessage): String {
                val element = message.element as IMElementCustom
                val tip = if (element.text.contains("\"type\":333")) {
                    "[个人名片]"
                } else if (element.text.contains("\"type\":334")) {
                    "[卡片]"
                } else {
                    "[未定义的消息类型]"
                }
                return tip
            }
        }.setTimeColor(R.color.CBABABA)
                .setMsgColor(R.color.CBABABA)
    }

    override fun onClickEvent(v: View?) {
        // Only the left button found by id closes the screen; other clicks are ignored.
        if (v == findViewById<ImageView>(R.id.btn_iv_left)) {
            finish()
        }
    }

    override fun initObject() {
        // The setting and presenter are assigned before initDefault is called on the same layout.
        findViewById<UIConversationLayout>(R.id.conversation_layout).setUISetting(setting)
        findViewById<UIConversationLayout>(R.id.conversation_layout).setPresenter(presenter)
        findViewById<UIConversationLayout>(R.id.conversation_layout).initDefault()
        findViewById<UIConversationLayout>(R.id.conversation_layout).setOnItemClickListener(object : UIConversationAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, conversation: IMConversation) {
                // Passes the conversation id and the fixed value 17 to ActChat2.getBundle.
                startActivity(ActChat2::class.java, ActChat2.getBundle(conversation.id, 17))
            }

            override fun onItemLongClick(position: Int, conversation: IMConversation) {
                val menuClickListener: DialogConversationMenu.OnMenuClickListener = object : DialogConversationMenu.OnMenuClickListener{
                    // yd reports the conversation as read through the presenter.
                    override fun yd() {
                        presenter!!.reportRead(conversation.id, null)
                    }

                    override fun pb() {
                    }

                    override fun mute() {
                        // Toggles mute: a silence of 0 becomes 1, and any other value becomes 0.
                        presenter!!.setSilence(conversation.id, if (conversation.silence == 0) 1 else 0, null)
                    }

                    override fun delete() {
                        presenter!!.deleteConversation(conversation.id, null) //删除会话
                    }

                    override fun deleteMessage() {
                        // Asks for confirmation, showing the conversation's name, before anything
                        // happens. The history is cleared only from the dialog's callback, and a
                        // toast shows either success or the error code and message.
                        DialogIMClearMessageTip(conversation.showName) {
                            presenter!!.clearMessage(conversation.id, object : IMCallback<Boolean>{
                                override fun onSuccess(it: Boolean) {
                                    ToastUtils.showShort("聊天记录已清空")
                                }

                                override fun onError(code: String, message: String) {
                                    ToastUtils.showShort("$code: $message")
                                }

                            })
                        }.show(supportFragmentManager, "DialogIMClearMessageTip")
                    }
                }
                // Shows the long-press menu for this conversation, with the listener above
                // handling each choice.
                DialogConversationMenu("FragmentConversation2", conversation, menuClickListener).show(supportFragmentManager, "DialogConversationMenu")
            }
        })
    }

    override fun finish() {
        // Every exit, including the back button path, reports RESULT_OK to the caller.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onDestroy() {
        // Unregisters the listener added in initEvents so IMUIManager no longer holds it after
        // this activity is destroyed.
        IMUIManager.getInstance().removeListener(imListener!!)
        super.onDestroy()
    }
}
