/*
 * Builds the member list for a group picker. Friend profiles arrive asynchronously and each one
 * gets an uppercase index letter, which is the pinyin initial when the first character is Chinese.
 * The friends are then sorted into the shared AppData.mapContacts buckets and flattened into
 * header rows, each followed by its members. That list is posted to listFriend, and its check
 * flags are later read by groupCreate.
 */
package com.wy.mobile.app.im.mvvm

import androidx.lifecycle.MutableLiveData

import com.wy.mobile.common.AppData
import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zbean.BeanContactsInfo
import com.wy.sdk.IIMManager
import com.wy.sdk.common.IIMLog
import com.wy.sdk.common.IIMValueCallBack
import com.wy.sdk.friend.IIMUserProfile

import java.util.Locale

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

class MVIMGroup : BaseViewModel() {
    /**
     * Header rows (type 0) and friend rows (type 1) are interleaved in the iteration order of the
     * AppData.mapContacts keys.
     */
    var listFriend = MutableLiveData<MutableList<BeanContactsInfo>>()


    fun getFriend(identifier: String) {
        val map1 = mutableListOf<BeanContactsInfo>()
        IIMManager.getInstance().friendshipManager.getFriendList(false,
            object : IIMValueCallBack<MutableList<IIMUserProfile>> {
                override fun onSuccess(data: MutableList<IIMUserProfile>?) {
                    data?.let {
                        val list = it.map {
                            val beanContactsInfo = BeanContactsInfo()
                            beanContactsInfo.friend = it
                            beanContactsInfo.type = 1
                            // Only the friend whose identifier exactly equals the argument starts
                            // checked.
                            beanContactsInfo.check.value = it.identifier == identifier
                            beanContactsInfo
                        }.toMutableList()
                        list.forEach { it ->
                            // First character of the remark, or of the name when the remark is blank
                            val substring =
                                if (it.friend!!.markup.isNullOrBlank()) it.friend!!.name!!.take(1) else it.friend!!.markup!!.substring(0, 1)
                            // A CJK first character goes through getAlphabet; anything else is
                            // simply uppercased, so "bob" gets key "B".
                            if (substring.matches("[\\u4e00-\\u9fa5]+".toRegex())) {
                                val alphabet = getAlphabet(substring).uppercase(Locale.getDefault())
                                it.key = alphabet
                            } else {
                                it.key = substring.uppercase(Locale.getDefault())
                            }
                            IIMLog.showLog("TAG", "it.key------" + it.key)
                        }
                        // Every bucket is cleared and refilled on each call, so this shared map
                        // always reflects the latest fetch. A friend whose key matches no map key
                        // lands in no bucket and is left out of map1.
                        AppData.mapContacts.forEach { map ->
                            map.value?.clear()
                            map.value!!.addAll(list.filter {
                                it.key == map.key
                            })
                            // Empty buckets get no header, so every header emitted has at least
                            // one friend after it.
                            if (map.value?.isNullOrEmpty() == false) {
                                IIMLog.showLog("TAG", "map.value-------" + map.value?.size)
                                val contactsInfo = BeanContactsInfo()
                                contactsInfo.type = 0
                                contactsInfo.check.value = false
                                contactsInfo.key = map.key
                                map1.add(contactsInfo)
                                map1.addAll(map.value ?: mutableListOf())
                            }
                        }

                        IIMLog.showLog("TAG", "list-----" + map1.toString())
                        // postValue is used because the callback may run off the main thread.
                        listFriend.postValue(map1)
                    }
                }

                override fun onError(errorCode: String, errorMsg: String) {

                }
            })

    }

    /**
     * Only the first character is read, and the result is the first letter of its first pinyin
     * reading. It falls back to "#" when there is no reading, as for a non-Chinese character, or
     * when the format is rejected.
     */
    fun getAlphabet(str: String): String {
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.LOWERCASE
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE
        var str2: String? = null
        try {
            str2 = PinyinHelper.toHanyuPinyinStringArray(str[0], format)?.firstOrNull()
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            e.printStackTrace()
        }
        return str2?.substring(0, 1) ?: "#"
    }

    /**
     * Returns the identifiers of the checked rows in the last list delivered to listFriend, or
     * null before any list arrives. Header rows are never checked here, but a checked row without
     * a friend throws.
     */
    fun groupCreate(): MutableList<String>? {
        return listFriend.value?.filter {
            it.check.value == true
        }?.map {
            it.friend?.identifier ?: throw NullPointerException()
        }?.toMutableList()
    }
}
