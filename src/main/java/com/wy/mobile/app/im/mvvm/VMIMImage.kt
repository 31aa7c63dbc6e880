/*
 * Builds a searchable list of conversations as BeanIMFriendTransmit items. getConversationList
 * fetches conversations and drops the ids in the filter. It stores the rest in listFriend2, then
 * calls searchFriend("") so that listFriendTemp emits the full list. searchFriend rebuilds the
 * shown list from listFriend2 on each call. It sets name2 with the matched text wrapped in bold
 * black HTML. getAlphabet separately returns the lowercase first pinyin letter of a string's first
 * character.
 */
package com.wy.mobile.app.im.mvvm

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zbean.BeanIMFriendTransmit
import com.wy.sdk.IMConversationManager
import com.wy.sdk.bean.IMConversation
import com.wy.sdk.callback.IMCallback

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

class VMIMImage : BaseViewModel() {

    fun getConversationList(filterIdentifier: List<String?>?) {
        // Both onSuccess and onError hide this loading dialog.
        defUI.onLoadingDialog.call()
        IMConversationManager.getInstance().getConversationList(object : IMCallback<MutableList<IMConversation>> {
            override fun onSuccess(it: MutableList<IMConversation>) {
                if (!filterIdentifier.isNullOrEmpty())
                    // Mutates the callback's list. A filter of ["u1"] drops conversation u1, and a
                    // null or empty filter keeps all.
                    it.removeAll { conversation -> filterIdentifier.contains(conversation.id) }
                val friends: MutableList<BeanIMFriendTransmit> = ArrayList(it.size)
                for (conversation in it) {
                    val friendBean = BeanIMFriendTransmit()
                    friendBean.userId = conversation.id
                    friendBean.name = conversation.showName
                    friendBean.faceUrl = conversation.conversationPortrait

                    friends.add(friendBean)
                }


                // Replaces the stored list wholesale, so repeated calls do not pile up duplicates.
                listFriend2.clear()
                listFriend2.addAll(friends)
                // An empty prefix matches everything, so every conversation is published with
                // name2 equal to name.
                searchFriend("")

                defUI.onLoadingHide.call()
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showShort("$code:$message")
                defUI.onLoadingHide.call()
            }
        })
    }

    /**
     * 搜索好友
     */
    fun searchFriend(prefix: String) {
        // Filters from listFriend2 each time, so both narrowing and widening the prefix work. The
        // beans are shared, so name2 set below also changes the stored objects.
        val friends: List<BeanIMFriendTransmit> = listFriend2.filter { f -> prefix.isEmpty() || f.name.toLowerCase().contains(prefix.toLowerCase()) }

        friends.forEach {
            // 特殊处理匹配的字符
            var matchName: String = it.name // 默认name
            // Same test as the filter, so with an empty prefix name2 stays the plain name.
            if (prefix.isNotEmpty() && it.name.toLowerCase().contains(prefix.toLowerCase())) {
                var valueChar: String? = null
                // Scans from the end, so the last run of characters equal to the prefix is picked.
                for (i in (0..matchName.length - prefix.length).reversed()) {
                    // i runs from length minus prefix length down to 0. For "Anna" with prefix
                    // "an": i=2 gives "na", no match; i=1 gives "nn", no match; i=0 gives "An",
                    // which matches, so valueChar is "An".
                    val c = matchName.substring(i, i + prefix.length)
                    // 大小写兼容
                    if (c.toLowerCase() == prefix.toLowerCase()) {
                        valueChar = c
                        break
                    }
                }
                // replace is case-sensitive and wraps every occurrence of that exact text.
                // For example, name "Bob" with prefix "b" gives "Bo<b><font
                // color='#000000'>b</font></b>", and "B" is left alone.
                if (valueChar != null)
                    matchName = matchName.replace(valueChar, "<b><font color='#000000'>$valueChar</font></b>")
            }
            it.name2 = matchName
        }
        // postValue lets this run from the SDK callback, and toMutableList hands observers a new
        // list.
        listFriendTemp.postValue(friends.toMutableList())
    }

    /**
     * 存储的好友列表
     */
    var listFriend2: MutableList<BeanIMFriendTransmit> = ArrayList()

    /**
     * 显示的好友列表
     */
    var listFriendTemp = MutableLiveData<List<BeanIMFriendTransmit?>?>()

    /**
     * 取首字拼音的首字母
     */
    fun getAlphabet(str: String): String {
        // Lowercase with no tones, so the first character of a reading is a plain lowercase
        // letter.
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.LOWERCASE
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        var itString: String? = null
        try {
            // Requires a non-empty str; a first character without a pinyin reading gives "#". A
            // polyphonic character uses its first reading, e.g. lowercase toneless "zhang" gives "z".
            val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(str[0], format)
            // A null array, which means the character has no reading, leaves itString null so "#"
            // is returned.
            itString = pinyinArray?.firstOrNull()
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            // On this exception itString stays null and the method returns "#".
            e.printStackTrace()
        }
        return itString?.substring(0, 1) ?: "#"
    }
}
