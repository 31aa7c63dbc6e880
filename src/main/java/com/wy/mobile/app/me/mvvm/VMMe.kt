/*
 * Backs the user's own profile and contacts screens. getFriend fetches the friend list from
 * IMFriendManager, keys each friend by an initial letter, refills the shared AppData.mapContacts
 * buckets and posts two lists: a grouped list with letter headers, and a list of friends added in
 * the last 15 days. The profile setters wrap IMFriendManager updates and report failure by toast.
 * Server calls go through launchOnlyResult on repoApp. The three LiveData fields are written only
 * with postValue from callbacks, so observers get results after each request completes.
 */
package com.wy.mobile.app.me.mvvm

import androidx.lifecycle.MutableLiveData

import com.calravio.core.okhttp.callback.StringCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.wy.imui.utils.CompressUtil
import com.wy.mobile.common.AppData
import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zbean.BeanContactsInfo
import com.wy.mobile.zbean.BeanUserSetting
import com.wy.mobile.zhttp.ApiBaseViewModel.LoadingType
import com.wy.sdk.IMFriendManager
import com.wy.sdk.bean.IMUserProfile
import com.wy.sdk.callback.IMCallback

import java.io.File

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

import okhttp3.Call

import org.json.JSONObject

class VMMe : BaseViewModel() {

    /**
     * Flat grouped list: each non-empty key gets a type-1 header row followed by that key's
     * friends, in AppData.mapContacts iteration order.
     */
    var listFriend = MutableLiveData<MutableList<BeanContactsInfo>>()
    /**
     * Friends added less than 15 days ago, newest first; posted together with listFriend by
     * getFriend.
     */
    var listLastFriend = MutableLiveData<MutableList<BeanContactsInfo>>()
    var userBlackList = MutableLiveData<MutableList<IMUserProfile>>()

    fun getFriend() {

        // New lists are made on every call, so repeated calls never add to rows from an earlier
        // result.
        val listSource: MutableList<BeanContactsInfo> = mutableListOf()
        val listLastSource: MutableList<BeanContactsInfo> = mutableListOf()
        IMFriendManager.getInstance().getFriendList(object : IMCallback<List<IMUserProfile>> {
            // Errors are ignored, so both LiveData keep whatever they last held.
            override fun onError(code: String, message: String) {
            }

            override fun onSuccess(it: List<IMUserProfile>) {

                // An empty friend list posts two empty lists and skips the bucket pass.
                if (it.isEmpty()) {
                    listLastFriend.postValue(mutableListOf())
                    listFriend.postValue(mutableListOf())
                    return
                }

                val s: List<BeanContactsInfo> = it.map {
                    val beanContactsInfo = BeanContactsInfo()
                    beanContactsInfo.friend = it
                    // Type 0 marks a friend row (list_item_friend shows portrait and name for
                    // it); the group headers built below use type 1 (the letter row).
                    beanContactsInfo.type = 0
                    return@map beanContactsInfo
                }

                s.forEach {

                    // Uses the first char of markup, or of userName when markup is null or blank,
                    // so userName must then be non-null and non-empty. Example: markup "张三" gives
                    // "张", and getAlphabet turns that into "z", which becomes "Z".
                    val last = if (it.friend!!.markup.isNullOrBlank()) it.friend!!.userName!![0].toString() else it.friend!!.markup!![0].toString()

                    // The range covers the common CJK ideographs, so only those chars go through
                    // pinyin lookup.
                    if (last.matches(Regex("[\\u4e00-\\u9fa5]+"))) {//说明是汉字
                        it.key = getAlphabet(last).uppercase()
                    } else {
                        val lastChar = last[0]
                        // A Latin letter is keyed by its capital; any other char goes under "#".
                        if (lastChar in 'A'..'Z' || lastChar in 'a'..'z') {
                            it.key = last.uppercase()
                        } else {
                            it.key = "#"
                        }
                    }
                    LogUtils.e("TAG", "it.key------" + it.key)
                }

                // A null addTime sorts as lowest, so with descending order those friends come
                // last.
                val comparator = compareByDescending<BeanContactsInfo> { it.friend?.addTime }

                // 15天内添加的好友
                val listLast: MutableList<BeanContactsInfo> = s.filter {
                    // 1296000000 ms is 15 × 86,400,000, so 15 days. A friend added 14 days ago
                    // differs by 1,209,600,000 and is kept. A null addTime counts as 0, so it is
                    // never recent.
                    if (System.currentTimeMillis() - (it.friend?.addTime ?: 0L) < 1296000000L) {
                        return@filter true
                    }
                    return@filter false
                }.toMutableList()

                listLastSource.addAll(listLast)

                // Each bucket is cleared and refilled from this result. A friend whose key has no
                // entry in the map appears in no group of listFriend, and null buckets are
                // skipped.
                for ((key, value) in AppData.mapContacts) {

                    if (value != null) {
                        value.clear()
                    }

                    val itemList: List<BeanContactsInfo> = s.filter {
                        if (it.key == key) {
                            return@filter true
                        }
                        return@filter false
                    }.toList()

                    if (value != null) {
                        value.addAll(itemList)
                    }

                    if (value != null && value.isNotEmpty()) {
                        LogUtils.e("TAG", "map.value-------" + value.size)

                        // Header row for the group; type 1 is the letter row and only key is set.
                        val bo = BeanContactsInfo()
                        bo.type = 1
                        bo.key = key

                        listSource.add(bo)
                        listSource.addAll(value)
                    }
                }

                LogUtils.e("TAG", "list-----" + listSource)

                // Only the recent list is sorted; friends inside each group keep the server's
                // order.
                listLastFriend.postValue(listLastSource.sortedWith(comparator).toMutableList())
                listFriend.postValue(listSource)
            }
        })

    }

    /**
     * Returns the given portrait at index 0, followed by the AppData.randomDefaultFaceUrl()
     * entries.
     */
    fun getHeaderImg(portrait:String) : MutableList<String>{
        val mutableListOf = AppData.randomDefaultFaceUrl().toMutableList()
        mutableListOf.add(0,portrait)
        return mutableListOf
    }

    /**
     * Looks only at str[0] and returns the first letter, in lowercase and without tone, of its
     * first pinyin reading. A char with no pinyin, or a format error, yields "#". Callers
     * uppercase the result.
     */
    fun getAlphabet(str: String): String {
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.LOWERCASE //输出小写
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE //输出无音标
        var pinyinArray: Array<String?>? = null
        try {
            pinyinArray = PinyinHelper.toHanyuPinyinStringArray(str[0], format)
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            e.printStackTrace()
        }
        val first = pinyinArray?.firstOrNull() ?: return "#"
        return first.substring(0, 1)
    }

    /**
     * ok is noinline because it is handed on to updatePortrait from inside the anonymous callbacks.
     */
    inline fun modifyFaceUrl(url: String, noinline ok: () -> Unit) {
        
        // Returns before the loading dialog is shown, so a blank url leaves no dialog to hide.
        if (url.isBlank()) {
            ToastUtils.showShort("资源错误")
            return
        }

        defUI.onLoadingDialog.call()
        // A path starting with "/" is a local file: it is compressed, uploaded, and the returned
        // filename is set as the portrait. Any other value is passed to updatePortrait as is. Each
        // failure branch hides the dialog itself; on success updatePortrait hides it.
        if (url.startsWith("/")) {
            CompressUtil.image(
                url, object : CompressUtil.CompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) {
                        upload(file.canonicalPath, object : StringCallback() {
                            override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                                ToastUtils.showShort("头像上传失败")
                                defUI.onLoadingHide.call()
                            }

                            override fun onProgress(progress: Float, total: Long, id: Int) {
                                super.onProgress(progress, total, id)
                            }

                            override fun onResponse(response: String?, id: Int) {
                                // Expects JSON with file_path.filename. A null or malformed
                                // response, or a missing key, toasts, hides the dialog and leaves
                                // onResponse without touching the portrait.
                                val filename = try {
                                    val jsonObject = JSONObject(response)
                                    jsonObject.getJSONObject("file_path").getString("filename")
                                } catch (e: Exception) {
                                    ToastUtils.showShort("头像上传失败")
                                    defUI.onLoadingHide.call()
                                    return
                                }
                                // Only the server filename is stored as the portrait, not the
                                // local path.
                                updatePortrait(filename, ok)
                            }
                        })
                    }

                    override fun onError(message: String) {
                        defUI.onLoadingHide.call()
                        ToastUtils.showShort(message)
                    }

                    override fun onProgress(progress: Int) {
                    }
                }
            )
        } else {
            updatePortrait(url, ok)
        }
    }

    /**
     * updateUserName runs only from the third lambda given to launchOnlyResult, so the IM name
     * changes only after the repoApp.userNameUnique request goes through that path.
     */
    fun userNameUnique(username: String, ok: () -> Unit) {
        launchOnlyResult(
            { repoApp.userNameUnique(username) }, {}, {
                updateUserName(username, ok = ok)
            },
            loadingType = LoadingType.dialog
        )
    }

    /**
     * ok runs only on success. Errors toast "code: message", and no loading dialog is touched.
     */
    fun updateUserName(userName: String, ok: () -> Unit) {
        IMFriendManager.getInstance().updateUserName(userName, object : IMCallback<IMUserProfile> {
            override fun onSuccess(profile: IMUserProfile) {
                ok()
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showShort("$code: $message")
            }
        })
    }

    /**
     * Hides the loading dialog on both outcomes, closing the one opened by modifyFaceUrl, then
     * calls ok only on success.
     */
    fun updatePortrait(portrait: String, ok: () -> Unit) {
        IMFriendManager.getInstance().updateUserPortrait(portrait, object : IMCallback<IMUserProfile> {
            override fun onSuccess(profile: IMUserProfile) {
                ToastUtils.showShort("头像已更新")
                defUI.onLoadingHide.call()
                ok()
            }

            override fun onError(code: String, message: String) {
                defUI.onLoadingHide.call()
                ToastUtils.showShort("$code: $message")
            }
        })
    }

    /**
     * Same pattern as updateUserName: ok on success, toast with code and message on error.
     */
    fun updateSignature(signature: String, ok: () -> Unit) {
        IMFriendManager.getInstance().updateUserSignature(signature, object : IMCallback<IMUserProfile> {
            override fun onSuccess(profile: IMUserProfile) {
                ok()
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showShort("$code: $message")
            }
        })
    }

    /**
     * The gender Int is passed to the IM SDK unchanged.
     */
    fun updateGender(gender: Int, ok: () -> Unit) {
        IMFriendManager.getInstance().updateUserGender(gender, object : IMCallback<IMUserProfile> {
            override fun onSuccess(profile: IMUserProfile) {
                ok()
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showShort("$code: $message")
            }
        })
    }

    /**
     * Sends the AppData.userId and AppData.mobile current at call time; ok runs from the third
     * lambda.
     */
    fun logout(ok: () -> Unit) {
        launchOnlyResult(
            { repoApp.logout(AppData.userId, AppData.mobile) }, {}, {
                ok()
            },
            loadingType = LoadingType.dialog
        )
    }

    /**
     * AppData.qunXiang is set to 1 or 0 before ok runs, so the callback already sees the new
     * value.
     */
    fun permit(user_on: Boolean, ok: () -> Unit) {
        launchOnlyResult(
            { repoApp.permit(AppData.userId,"jiangyou", user_on) }, {}, {
                AppData.qunXiang = if(user_on) 1 else 0
                ok()
            },
            loadingType = LoadingType.dialog
        )
    }

    /**
     * The BeanUserSetting result reaches the caller only through ok.
     */
    fun settingAll(ok: (BeanUserSetting) -> Unit) {
        launchOnlyResult(
            { repoApp.settingAll(AppData.userId) }, {
                ok(it)
            },
            loadingType = LoadingType.dialog
        )
    }

    /**
     * @param user_id     用户id
     * @param device_id   设备id
     * @param device      设备
     * @param reg_id      推送registerId
     * @param push_type   推送类型
     */
    fun pushRegister(user_id: String, device_id: String, device: String, reg_id: String, push_type: String, ok: () -> Unit = {}) {
        // device may be empty, but each of the other four must be non-empty. Otherwise nothing is
        // sent and ok is never called; for example, an empty reg_id skips the request.
        if (user_id.isNotEmpty() && device_id.isNotEmpty() && reg_id.isNotEmpty() && push_type.isNotEmpty()) {
            // ok is passed as both the second and third lambda, so the caller continues on either
            // path launchOnlyResult takes, with no loading UI.
            launchOnlyResult(
                { repoApp.pushRegister(user_id, device_id, device, reg_id, push_type) }, {
                    ok()
                },
                {
                    ok()
                },
                {},
                loadingType = LoadingType.no
            )
        }
    }

    /**
     * @param device_id   设备id
     */
    fun pushUnregister(user_id: String, device_id: String, ok: () -> Unit = {}) {
        // Unlike pushRegister, this sends even when user_id or device_id is empty.
        launchOnlyResult(
            { repoApp.pushUnregister(user_id, device_id) }, {
                ok()
            },
            {
                ok()
            },
            {},
            loadingType = LoadingType.no
        )
    }

    /**
     * ok is passed to both lambdas, as in pushRegister, with no loading UI.
     */
    fun notification(user_id:String, notification:Boolean, ok: () -> Unit){
        launchOnlyResult(
            { repoApp.notification(user_id, notification) }, {
                ok()
            },
            {
                ok()
            }, loadingType = LoadingType.no
        )
    }

    /**
     * Only LoadingType.page shows page loading, and only page mode reports errors to the page
     * through onError. Other types report errors with a toast.
     */
    fun getUserBlackList(loadingType: LoadingType) {
        if (loadingType == LoadingType.page) {
            defUI.onLoading.postValue("")
        }
        IMFriendManager.getInstance().getUserBlackList(object : IMCallback<List<IMUserProfile>> {
            override fun onSuccess(it: List<IMUserProfile>) {
                // onLoadingHide is posted on success whatever loadingType was given.
                defUI.onLoadingHide.postValue(null)
                userBlackList.postValue(it.toMutableList())
            }

            override fun onError(code: String, message: String) {
                if (loadingType == LoadingType.page) {
                    defUI.onError.postValue("$code: $message")
                } else {
                    ToastUtils.showShort("$code: $message")
                }
            }
        })
    }

}
