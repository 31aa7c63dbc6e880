/*
 * Loads the friend list, groups it under uppercase initials and publishes it through listFriend;
 * loads conversations for a caller-supplied callback; and resends a message to one user. Each
 * friend's key comes from the remark or name, with getAlphabet used for Chinese characters. The
 * friends are then sorted into the shared buckets in AppData.mapContacts and flattened into header
 * and member rows. getConversationList must run in a coroutine, because it pauses before querying
 * and toggles the loading dialog through defUI. send rebuilds a new message from the original's
 * type and hands it to the C2C chat kit.
 */
package com.wy.mobile.app.im.mvvm

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.wy.imui.modules.chat.IUIChatC2CManagerKit
import com.wy.imui.modules.chat.base.MessageInfo
import com.wy.imui.modules.conversations.IUIConversationManager
import com.wy.imui.modules.conversations.base.ConversationInfo
import com.wy.imui.modules.message.MessageInfoUtil
import com.wy.imui.utils.ToastUtil
import com.wy.mobile.common.AppData
import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zbean.BeanContactsInfo
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.friend.IIMUserProfile
import com.wy.sdk.message.IIMElemCustom
import kotlinx.coroutines.delay
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination
import java.util.Locale

class MVIMImage: BaseViewModel(){
    //好友
    var listFriend: MutableLiveData<List<BeanContactsInfo>> = MutableLiveData()

    /**
     * @notes 按首字母分组 例如：首字母A开头的名都在字母A的下方
     */
    fun getFriend(filterIdentifier: List<String>?) {
        // Flat output list: each non-empty bucket adds one header row (type 0) followed by its
        // friends (type 1).
        val list = mutableListOf<BeanContactsInfo>()
        IIMManager.getInstance().friendshipManager
            .getFriendList(false, object : IIMValueCallBack<MutableList<IIMUserProfile>> {
                override fun onError(code: String, msg: String) {
                    ToastUtil.toastShortMessage("$code:$msg")
                }

                override fun onSuccess(data: MutableList<IIMUserProfile>?) {
                    // Friends whose identifier is in filterIdentifier are removed before grouping;
                    // a null or empty filter keeps everyone.
                    if (!filterIdentifier.isNullOrEmpty()) {
                        data?.removeAll {
                            filterIdentifier.contains(it.getIdentifier())
                        }
                    }
                    // With no data nothing is posted, so listFriend keeps its previous value.
                    if (data == null) return
                    val datas = data.map {
                        val bean = BeanContactsInfo()
                        bean.friend = it
                        bean.type = 1
                        bean
                    }
                    datas.forEach {
                        // The remark wins over the name when it is not blank; only the first
                        // character is used, and an empty name gives an empty key.
                        val str =
                            if (it.friend!!.markup.isNullOrBlank()) it.friend!!.name.take(1) else it.friend!!.markup.substring(
                                    0,
                                    1
                                )
                        // A leading CJK ideograph maps to its pinyin initial, so "张" gives "zhang"
                        // and the key becomes "Z"; anything else is only uppercased, so "bob"
                        // gives "B".
                        if (str.matches(Regex("[\\u4e00-\\u9fa5]+"))) {
                            it.key = getAlphabet(str).uppercase(Locale.getDefault())
                        } else {
                            it.key = str.uppercase(Locale.getDefault())
                        }

                        IIMLog.showLog("TAG","it.key------"+it.key)
                    }
                    // Each bucket in the shared AppData.mapContacts is cleared and refilled on
                    // every call. Friends whose key matches no bucket key are left out of the
                    // list, and rows follow the map's iteration order.
                    for (map in AppData.mapContacts) {
                        map.value?.clear()
                        val filter = datas.filter {
                            it.key == map.key
                        }
                        map.value.addAll(filter)

                        if (!map.value.isNullOrEmpty()) {
                            IIMLog.showLog("TAG","map.value-------"+map.value.size)
                            val item = BeanContactsInfo()
                            item.type = 0
                            item.key = map.key
                            list.add(item)
                            list.addAll(map.value)
                        }
                    }

                    IIMLog.showLog("TAG","list-----"+list.toString())


                    // postValue may be called from any thread, so the SDK callback does not have
                    // to run on the main thread.
                    listFriend.postValue(list)
                }

            })
    }

    /**
     * 获得首字母
     */
    @SuppressLint("DefaultLocale")
    fun getAlphabet(str: String): String {
        val format = HanyuPinyinOutputFormat()
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE)
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE)
        var pinyin: String? = null
        try {
            // Only the first character is converted; when a character has several readings, the
            // first one returned is used.
            pinyin = PinyinHelper.toHanyuPinyinStringArray(str[0], format)?.firstOrNull()
        } catch (badHanyuPinyinOutputFormatCombination: BadHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace()
        }
        // Falls back to "#" when no pinyin is found or the format throws.
        return pinyin?.substring(0, 1) ?: "#"
    }
    //end 通讯录

    // 会话
    suspend fun getConversationList(filterIdentifier: List<String>?, ok:(List<ConversationInfo>)->Unit) {
        // The loading dialog is shown first and hidden on both the error and the success path.
        defUI.onLoadingDialog.call()
        // Suspends for 500 ms before the query starts.
        delay(500)
        IUIConversationManager.getInstance().getConversationList(object : IIMValueCallBack<MutableList<ConversationInfo>>{
            override fun onError(code: String, msg: String) {
                ToastUtil.toastShortMessage("$code:$msg")
                defUI.onLoadingHide.call()
            }

            override fun onSuccess(data: MutableList<ConversationInfo>?) {
                if (!filterIdentifier.isNullOrEmpty()) {
                    data?.removeAll {
                        filterIdentifier.contains(it.conversationId)
                    }
                }
                // A null result reaches ok as an empty list; filtered conversations are dropped by
                // conversationId.
                ok(data.orEmpty())
                defUI.onLoadingHide.call()
            }

        })


    }


    fun send(msg:MessageInfo, identifier:String, callBack: IIMValueCallBack<Boolean>) {
        var info: MessageInfo? = null
        // msgType picks the builder: 0 text from extra, 32 image, 64 video, 128 custom text. Any
        // other type leaves info null, so nothing is sent and callBack is not called.
        when(msg.msgType) {
            0 -> {
                info = MessageInfoUtil.buildTextMessage(msg.extra.toString())
            }
            32 -> {
                info = MessageInfoUtil.buildImageMessage(msg.dataPath, msg.element.width, msg.element.height)
            }
            64 -> {
                info = MessageInfoUtil.buildVideoMessage(msg.dataPath, msg.element.height, msg.element.width, msg.element.duration)
            }
            128 -> {
                info = MessageInfoUtil.buildCustomMessage((msg.element as IIMElemCustom).text)
            }
        }
        info?.let {
            // The rebuilt message, not the original, is sent to identifier with the boolean flag
            // set to false.
            IUIChatC2CManagerKit.instance.sendMessage(identifier,it,false, callBack)
        }
    }

}
