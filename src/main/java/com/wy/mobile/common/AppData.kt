/*
 * Holds the app's global state in one object. Session and settings values go to and from ToolsSP
 * on every property access, while push, chat and unread-count values live only in memory for the
 * life of the process. login writes six session keys and logout blanks them. Many settings append
 * the current userId to their key, so they resolve against whichever user is stored at the moment
 * of access. Also supplies text-input filters for length and allowed characters, a 27-bucket
 * contact index, shuffled default avatar paths and a dialog that leads to system app settings.
 */
package com.wy.mobile.common

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.wy.mobile.R
import com.wy.mobile.zbase.recyclerview.GridSpacingItemDecoration
import com.wy.mobile.zbean.BeanContactsInfo
import com.wy.mobile.zbean.BeanStranger
import com.wy.mobile.zbean.BeanUser
import com.wy.mobile.zbean.BeanVersion
import com.wy.mobile.ztools.ToolsSP
import com.wy.push.PMessage
import com.wy.sdk.bean.IMState
import java.util.regex.Pattern

object AppData {
    //消息推送数据载体
    var PUSH_MESSAGE: PMessage? = null

    var CHAT_CUR_PAGE_POSITION: Int = 0
    //当前聊天页面的用户id
    var CHAT_CUR_ID: String = ""

    /**
     * Plain fields like this one are held only in memory, unlike the ToolsSP-backed properties
     * below, so they start from their initial values again after a process restart.
     */
    var PUSH_TOKEN: String = ""

    //设备类型
    var DEVICE_TYPE: String = ""

    //好友未读条数
    var FRIEND_UNREADNUM: MutableLiveData<Int> = MutableLiveData()

    //陌生人未读条数
    var STRANGER_UNREADNUM: MutableLiveData<Int> = MutableLiveData()

    //IM状态
    var TIMIMSTATE: MutableLiveData<IMState> = MutableLiveData()

    /**
     * No backing field: each read fetches the stored value with "" as default and casts it to
     * String, and each write goes straight to ToolsSP. The per-user keys further down concatenate
     * this value, so it must be set before they are used.
     */
    var userId: String
        get() = ToolsSP.getData(AppCommon.CODE_USER_ID, "") as String
        set(userId) {
            ToolsSP.putData(AppCommon.CODE_USER_ID, userId)
        }

    var userName: String
        get() = ToolsSP.getData(AppCommon.CODE_USER_NAME, "") as String
        set(userName) {
            ToolsSP.putData(AppCommon.CODE_USER_NAME, userName)
        }

    var mobile: String
        get() = ToolsSP.getData(AppCommon.CODE_USER_MOBILE, "") as String
        set(mobile) {
            ToolsSP.putData(AppCommon.CODE_USER_MOBILE, mobile)
        }

    var token: String
        get() = ToolsSP.getData(AppCommon.CODE_USER_TOKEN, "") as String
        set(token) {
            ToolsSP.putData(AppCommon.CODE_USER_TOKEN, token)
        }

    var isLogin: Boolean
        get() = ToolsSP.getData(AppCommon.IS_LOGIN, false) as Boolean
        set(isLogin) {
            ToolsSP.putData(AppCommon.IS_LOGIN, isLogin)
        }

    fun getLoginAction(): Boolean {
        return ToolsSP.getData(AppCommon.IS_LOGIN_ACTION, false) as Boolean
    }

    fun setLoginAction(isLogin: Boolean) {
        ToolsSP.putData(AppCommon.IS_LOGIN_ACTION, isLogin)
    }

    /**
     * The writes chain with &&, so the first putData returning false skips the rest and makes the
     * result false; keys written before that stay written. A null mobile is stored as "".
     */
    fun login(t: BeanUser): Boolean {
        return (ToolsSP.putData(AppCommon.CODE_USER_ID, t.userid)
                && ToolsSP.putData(AppCommon.CODE_USER_NAME, t.username)
                && ToolsSP.putData(AppCommon.CODE_USER_MOBILE, t.mobile ?: "")
                && ToolsSP.putData(AppCommon.CODE_USER_TOKEN, t.token)
                && ToolsSP.putData(AppCommon.IS_LOGIN, true)
                && ToolsSP.putData(AppCommon.IS_LOGIN_ACTION, true))
    }

    /**
     * Only the six session keys are blanked; values stored under keys ending in a user id, such as
     * the stranger list or dark mode, stay behind for that user.
     */
    fun logout(): Boolean {
        return (ToolsSP.putData(AppCommon.CODE_USER_ID, "")
                && ToolsSP.putData(AppCommon.CODE_USER_NAME, "")
                && ToolsSP.putData(AppCommon.CODE_USER_MOBILE, "")
                && ToolsSP.putData(AppCommon.CODE_USER_TOKEN, "")
                && ToolsSP.putData(AppCommon.IS_LOGIN, false)
                && ToolsSP.putData(AppCommon.IS_LOGIN_ACTION, false))
    }

    var privateTip: Boolean
        get() = ToolsSP.getData(AppCommon.IS_PRIVATE, false) as Boolean
        set(isPrivate) {
            ToolsSP.putData(AppCommon.IS_PRIVATE, isPrivate)
        }

    /**
     * Counts length with ASCII as 1 and every other char as 2. For maxLen 2 and source "a中b", the
     * loop stops at "a中" (count 3) and "a" is returned. Source is measured on top of dest, less the
     * range it replaces.
     */
    fun getEditLengthFilter(maxLen: Int): InputFilter {
        return object : InputFilter {
            override fun filter(source: CharSequence,start: Int, end: Int, dest: Spanned, dStart: Int, dEnd: Int): CharSequence{
                var i = 0
                var destLen = 0
                // i is incremented before the range check, so the char at index i - 1 is skipped
                // when it lies in dStart until dEnd, the part of dest being replaced. The loop can
                // stop early once the total passes maxLen.
                while (destLen <= maxLen && i < dest.length) {
                    val c: Char = dest[i++]
                    if (i in dStart + 1..dEnd) continue
                    if (c.code < 128) destLen += 1
                    else destLen += 2
                }
                if (destLen > maxLen) {
                    return ""
                }

                var k = 0
                var sourceLen = destLen
                // start and end are not used: source is measured from index 0. Each half of a
                // surrogate pair is at least 128, so a character outside the BMP adds 4.
                while (sourceLen <= maxLen && k < source.length) {
                    val c: Char = source[k++]
                    if (c.code < 128) sourceLen += 1
                    else sourceLen += 2
                }
                // k has already moved past the char that pushed the total over maxLen, so k - 1
                // drops exactly that char.
                return if (sourceLen > maxLen) {
                    source.subSequence(0, k - 1)
                } else {
                    source.subSequence(0, k)
                }
            }
        }
    }

    /**
     * Same counting and truncation as getEditLengthFilter. Example with maxLen 4, dest "ab" (2)
     * and source "中c": 中 brings the total to 4, c to 5, so k is 2 and only "中" is inserted.
     */
    fun getEditSignatureLengthFilter(maxLen: Int): InputFilter {
        return object : InputFilter {
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dStart: Int, dEnd: Int): CharSequence {
                var i = 0
                var destLen = 0
                while (destLen <= maxLen && i < dest.length) {
                    val c: Char = dest[i++]
                    if (i in dStart + 1..dEnd) continue
                    if (c.code < 128) destLen += 1
                    else destLen += 2
                }
                if (destLen > maxLen) {
                    return ""
                }

                var k = 0
                var sourceLen = destLen
                while (sourceLen <= maxLen && k < source.length) {
                    val c: Char = source[k++]
                    if (c.code < 128) sourceLen += 1
                    else sourceLen += 2
                }
                return if (sourceLen > maxLen) {
                    source.subSequence(0, k - 1)
                } else {
                    source.subSequence(0, k)
                }
            }
        }
    }

    var userNameFilterPaternNum = Pattern.compile("[0-9]*", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
    /**
     * Returns "" to reject the whole insertion if source has any char other than ASCII letters or
     * digits, ideographs 4E00–9FA5, underscore or hyphen; null keeps the text as typed. Pasting
     * "ab c" is dropped entirely because of the space, not reduced to "abc".
     */
    var userNameFilter = object : InputFilter {
        var userNameFilterPatern =
            Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_-]", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dStart: Int,
            dEnd: Int
        ): CharSequence? {
            val matcher = userNameFilterPatern.matcher(source)
            if (matcher.find()) {
                return ""
            }
            return null
        }
    }
    /**
     * Same all-or-nothing rule as userNameFilter, with whitespace also allowed.
     */
    var markUpFilter = object : InputFilter {
        var markUpFilterPatern =
            Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5\r\n\t\\s_-]", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dStart: Int,
            dEnd: Int
        ): CharSequence? {
            val matcher = markUpFilterPatern.matcher(source)
            if (matcher.find()) {
                return ""
            }
            return null
        }
    }

    /**
     * Unlike the two filters above, this one strips the flagged chars and keeps the rest instead
     * of rejecting the whole input.
     */
    var emojiFilter = object : InputFilter {
        internal var emoji =
            Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5\r\n\t\r\n\\s_-]", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dStart: Int,
            dEnd: Int
        ): CharSequence {
            return filterEmoji(source)
        }

        fun containsEmoji(source: String): Boolean {
            if (TextUtils.isEmpty(source)) {
                return false
            }
            var i = 0
            while (i < source.length) {
                val codePoint = source[i]
                if (isEmojiCharacter(codePoint.code)) {
                    return true
                }
                i++
            }
            return false
        }

        // With nothing flagged, source is returned unchanged, spans included. Otherwise kept chars
        // go into a StringBuilder made on the first kept char, so the result is plain text, and if
        // every char is flagged buf stays null and "" is returned. Example: "hi😀" is h, i and two
        // surrogate halves, giving "hi".
        fun filterEmoji(source: CharSequence): CharSequence {
            if (!containsEmoji(source.toString())) {
                return source //如果不包含,直接返回
            }
            //到这里铁定包含
            var buf: StringBuilder? = null
            val len: Int = source.length
            for (i in 0 until len) {
                val codePoint = source[i]
                if (!isEmojiCharacter(codePoint.code)) {
                    if (buf == null) {
                        buf = StringBuilder(source.length)
                    }
                    buf.append(codePoint)
                }
            }
            return buf ?: ""
        }

        /**
         * 判断是否是Emoji
         * @param codePoint 比较的单个字符
         */
        fun isEmojiCharacter(codePoint: Int): Boolean {
            // Both callers pass single UTF-16 chars. The first clause flags control chars other
            // than tab, LF and CR, plus 0xD800–0xDFFF and 0xFFFE–0xFFFF; that surrogate range is
            // how characters outside the BMP get removed half by half. The later terms add listed
            // symbols such as ©, ® and ™ and ranges like 0x25B6–0x27BF.
            return (codePoint != 0x0 && codePoint != 0x9 && codePoint != 0xA && codePoint != 0xD && codePoint !in 0x20..0xD7FF && codePoint !in 0xE000..0xFFFD && codePoint < 0x10000) || codePoint == 0xA9 || codePoint == 0xAE || codePoint == 0x2122 || codePoint == 0x3030 || codePoint in 0x25B6..0x27BF || codePoint == 0x2328 || codePoint in 0x23E9..0x23FA || codePoint in 0x1F000..0x1FFFF || codePoint in 0x2702..0x27B0 || codePoint in 0x1F601..0x1F64F
        }
    }

    //通讯录数据
    var mapContacts: Map<String, MutableList<BeanContactsInfo>> = mapOf(
        "A" to ArrayList<BeanContactsInfo>(),
        "B" to ArrayList<BeanContactsInfo>(),
        "C" to ArrayList<BeanContactsInfo>(),
        "D" to ArrayList<BeanContactsInfo>(),
        "E" to ArrayList<BeanContactsInfo>(),
        "F" to ArrayList<BeanContactsInfo>(),
        "G" to ArrayList<BeanContactsInfo>(),
        "H" to ArrayList<BeanContactsInfo>(),
        "I" to ArrayList<BeanContactsInfo>(),
        "J" to ArrayList<BeanContactsInfo>(),
        "K" to ArrayList<BeanContactsInfo>(),
        "L" to ArrayList<BeanContactsInfo>(),
        "M" to ArrayList<BeanContactsInfo>(),
        "N" to ArrayList<BeanContactsInfo>(),
        "O" to ArrayList<BeanContactsInfo>(),
        "P" to ArrayList<BeanContactsInfo>(),
        "Q" to ArrayList<BeanContactsInfo>(),
        "R" to ArrayList<BeanContactsInfo>(),
        "S" to ArrayList<BeanContactsInfo>(),
        "T" to ArrayList<BeanContactsInfo>(),
        "U" to ArrayList<BeanContactsInfo>(),
        "V" to ArrayList<BeanContactsInfo>(),
        "W" to ArrayList<BeanContactsInfo>(),
        "X" to ArrayList<BeanContactsInfo>(),
        "Y" to ArrayList<BeanContactsInfo>(),
        "Z" to ArrayList<BeanContactsInfo>(),
        "#" to ArrayList<BeanContactsInfo>()
    )

    /**
     * Reads true until first written. The setter ignores its argument and always stores false, so
     * this flag, like the two below, can only be cleared through it.
     */
    var isFirstApp: Boolean
        get() = ToolsSP.getData(AppCommon.IS_FIRST_APP, true) as Boolean
        set(isFirst) {
            ToolsSP.putData(AppCommon.IS_FIRST_APP, false)
        }

    var isFirstGuid: Boolean
        get() = ToolsSP.getData(AppCommon.IS_FIRST_GUID, true) as Boolean
        set(isFirst) {
            ToolsSP.putData(AppCommon.IS_FIRST_GUID, false)
        }

    var isFirstGuidQunxiang: Boolean
        get() = ToolsSP.getData(AppCommon.IS_FIRST_GUID_QUN_XIANG, true) as Boolean
        set(isFirst) {
            ToolsSP.putData(AppCommon.IS_FIRST_GUID_QUN_XIANG, false)
        }

    /**
     * The key is the constant plus userId as read at access time, giving each user a separate
     * value; the stranger list, dark mode, notice, qunXiang, ZxTime and vibrate below use the same
     * scheme.
     */
    var isSendDefault: Boolean
        get() = ToolsSP.getData(AppCommon.IS_SEND_DEFAULT + userId, false) as Boolean
        set(isFirst) {
            ToolsSP.putData(AppCommon.IS_SEND_DEFAULT + userId, isFirst)
        }

    var addImageItemDecoration = GridSpacingItemDecoration(3, 20, false)

    /**
     * as? yields null when ToolsSP returns nothing of type BeanVersion.
     */
    var version: BeanVersion?
        get() = ToolsSP.getData(AppCommon.APP_VERSION, BeanVersion::class.java) as? BeanVersion
        set(version) {
            ToolsSP.putData(AppCommon.APP_VERSION, version)
        }

    fun getStranger(): List<BeanStranger> {
        return ToolsSP.getListData(AppCommon.CODE_STRANGER + userId, BeanStranger::class.java) ?: emptyList()
    }

    fun setStranger(stranger: List<BeanStranger>) {
        ToolsSP.putData(AppCommon.CODE_STRANGER + userId, stranger)
    }

    var isDark: Boolean
        get() = ToolsSP.getData(AppCommon.IS_DARK + userId, true) as Boolean
        set(isDark) {
            ToolsSP.putData(AppCommon.IS_DARK + userId, isDark)
        }

    var notice: Int
        get() = ToolsSP.getData(AppCommon.IS_NOTICE + userId, 0) as Int
        set(isNotice) {
            ToolsSP.putData(AppCommon.IS_NOTICE + userId, isNotice)
        }

    var qunXiang: Int
        get() = ToolsSP.getData(AppCommon.IS_QUN_XIANG + userId, 0) as Int
        set(qunxiang) {
            ToolsSP.putData(AppCommon.IS_QUN_XIANG + userId, qunxiang)
        }

    /**
     * Until setZxTime runs for this user, the default is the time of the call, so repeated reads
     * differ.
     */
    fun getZxTime(): Long {
        return ToolsSP.getData(AppCommon.ZX_TIME + userId, System.currentTimeMillis()) as Long
    }

    fun setZxTime(time: Long) {
        ToolsSP.putData(AppCommon.ZX_TIME + userId, time)
    }

    var vibrate: Boolean
        get() = ToolsSP.getData(AppCommon.IS_VIBRATE + userId, true) as Boolean
        set(isVibrate) {
            ToolsSP.putData(AppCommon.IS_VIBRATE + userId, isVibrate)
        }


    /**
     * Fisher–Yates shuffle of 1 to 248, each turned into a "profile/N.jpg" path: 248 entries,
     * every number exactly once, in random order.
     */
    fun randomDefaultFaceUrl(): List<String> {
        val nums: MutableList<Int> = ArrayList()
        for (i in 1..248) {
            nums.add(i)
        }
        var index: Int
        var temp: Int

        for (i in 248 downTo 1) {
            // index in 0 until i, swapped into position i - 1
            index = Math.floor(Math.random() * i).toInt()
            //交换值
            temp = nums[index]
            // Example: with i = 248 and index 10, nums[10] and nums[247] swap, fixing the last
            // slot; on the final pass i = 1, index is always 0 and the swap changes nothing.
            nums[index] = nums[i - 1]
            nums[i - 1] = temp
        }

        return nums.map {
            String.format("profile/%s.jpg", it)
        }
    }

    /**
     * p is inserted into the message. The positive button closes the dialog, opens the system
     * app-details page for this package and then calls ok; the negative button closes it and calls
     * cancel. Dismissing it another way, such as with the back key, calls neither.
     */
    fun showPermissionDialog(context: Context, p: String, ok: () -> Unit, cancel: () -> Unit) {
        val f = AlertDialog.Builder(context)
            .setMessage("使用该功能，需要开启${p}权限，鉴于您禁用相关权限，请手动设置开启权限")
            .setPositiveButton("去设置") { dialofInter, i ->
                dialofInter.cancel()

                val packageURI = Uri.parse("package:" + context.packageName)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                context.startActivity(intent)
                ok()
            }
            .setNegativeButton("取消") { dialofInter, i ->
                dialofInter.cancel()
                cancel()
            }
            .create()

        f?.show()
        // Buttons are recolored only after show(), because AlertDialog builds its button views
        // when first shown and getButton returns null before that.
        f?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(context.getColor(R.color.aurora_msg_receive_bubble_default_color))
        f?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(context.getColor(R.color.C666666))
    }
}
