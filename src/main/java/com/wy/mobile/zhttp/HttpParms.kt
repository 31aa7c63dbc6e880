/*
 * Builds request parameters for the API layer, and each function fills a fresh HttpPostParms, so
 * nothing carries over between calls. Functions ending in getParams return a key-value map like
 * the ones ApiManagerDo hands to the service. Those ending in getJsonBody return the same kind of
 * pairs, serialized by Gson into a JSON RequestBody. Keys keep the order they were added in, and
 * values go in unchanged except where a function turns them into strings. Every function ends with
 * !!, so a null from HttpPostParms surfaces as a NullPointerException.
 */
package com.wy.mobile.zhttp

import com.wy.mobile.common.AppData
import com.wy.mobile.common.isNullorEmpty
import com.wy.mobile.zbean.BeanUser
import okhttp3.RequestBody

object HttpParms {

    fun logout(account: String, mobile: String): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("userid", account)
        parms.getPostBody("mobile", mobile)
        // The device value is the fixed string Android and does not come from the caller.
        parms.getPostBody("device", "Android")
        // The token is read from AppData when the map is built, not when the logout object was
        // created.
        parms.getPostBody("token", AppData.token)
        // The timestamp goes in as a Long count of milliseconds, not as text.
        parms.getPostBody("timestamp", System.currentTimeMillis())
        return parms.getParams()!!
    }

    fun userName(userid: String, username: String): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("userid", userid)
        parms.getPostBody("username", username)
        return parms.getParams()!!
    }

    fun userPassword(userid: String, passwd: String): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("userid", userid)
        parms.getPostBody("passwd", passwd)
        return parms.getParams()!!
    }

    fun report(
        userid: String,
        reported: String,
        content: String,
        pictures: List<String>?
    ): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("userid", userid)
        parms.getPostBody("reported", reported)
        parms.getPostBody("content", content)
        // isNullorEmpty is a custom extension, so the compiler cannot smart-cast pictures to
        // non-null after it; the elvis fallback is what satisfies the non-null Any parameter.
        if (!pictures.isNullorEmpty()) {
            parms.getPostBody("pictures", pictures?: emptyList<String>())
        }
        return parms.getParams()!!
    }

    fun permit(userid: String, location: String, user_on: Boolean): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("userid", userid)
        parms.getPostBody("location", location)
        // user_on stays a Boolean in the map rather than being turned into text.
        parms.getPostBody("user_on", user_on)
        return parms.getParams()!!
    }

    fun pushRegister(
        user_id: String,
        device_id: String,
        device: String,
        reg_id: String,
        push_type: String
    ): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("user_id", user_id)
        parms.getPostBody("device_id", device_id)
        parms.getPostBody("device", device)
        parms.getPostBody("reg_id", reg_id)
        parms.getPostBody("push_type", push_type)
        // Five string fields go in the order user_id, device_id, device, reg_id, push_type.
        return parms.getParams()!!
    }

    fun pushUnregister(user_id: String, device_id: String): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("user_id", user_id)
        parms.getPostBody("device_id", device_id)
        // Uses the same user_id and device_id keys as pushRegister.
        return parms.getParams()!!
    }

    fun notification(user_id: String, notification: Boolean): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("user_id", user_id)
        // As with permit, notification goes in as a Boolean.
        parms.getPostBody("notification", notification)
        return parms.getParams()!!
    }

    fun login(account: String, passwd: String): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("account", account)
        parms.getPostBody("passwd", passwd)
        // The password is placed in the map exactly as given, with no hashing or encoding here.
        return parms.getParams()!!
    }

    fun verifyMobile(mobile: String, msgCode: String): Map<String, Any> {
        val parms = HttpPostParms()
        parms.getPostBody("mobile", mobile)
        parms.getPostBody("msgCode", msgCode)
        // Builds a map with key msgCode, whereas validateMobile below builds a JSON body that uses
        // the key code.
        return parms.getParams()!!
    }

    /**
     * 验证手机号码
     */
    fun validateMobile(mobile: String, code: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("mobile", mobile)
        parms.getPostBody("code", code)
        // getJsonBody returns null only when no field was added or Gson fails; two keys were just
        // added, so a null here could only come from serialization.
        return parms.getJsonBody()!!
    }

    /**
     * 找回密码
     */
    fun userFindPassword(mobile: String, code: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("mobile", mobile)
        parms.getPostBody("password", code)
        return parms.getJsonBody()!!
    }

    /**
     * 修改身份和就读学校（级别）
     */
    fun updateUserIdentifyAndEducation(identify: Int, education: Int): RequestBody {
        val parms = HttpPostParms()
        // Both ints become strings first, so identify 2 and education 3 serialize as
        // "identify":"2","education":"3" rather than as JSON numbers.
        parms.getPostBody("identify", identify.toString())
        parms.getPostBody("education", education.toString())
        return parms.getJsonBody()!!
    }

    /**
     * 更新兴趣爱好
     */
    fun updateUserInterest(interest: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("interest", interest)
        return parms.getJsonBody()!!
    }

    /**
     * 课程 章节列表
     */
    fun getVideoChapterList(courseNo: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("courseNo", courseNo)
        return parms.getJsonBody()!!
    }


    // 只提交非空白的字段
    fun updateUserInfo(t: BeanUser): Map<String, Any> {
        val parms = HttpPostParms()
        // Each field is sent only when it is non-null and not blank: a username of three spaces is
        // skipped, while "abc" is added.
        if (!t.username.isNullOrBlank()) parms.getPostBody("username", t.username!!)
        if (!t.gender.isNullOrBlank()) parms.getPostBody("gender", t.gender!!)
        if (!t.signature.isNullOrBlank()) parms.getPostBody("signature", t.signature!!)
        if (!t.portrait.isNullOrBlank()) parms.getPostBody("portrait", t.portrait!!)
        // If all four fields are null or blank, no key is ever added and params stays null, so the
        // !! throws; callers need at least one filled field.
        return parms.getParams()!!
    }

    /**
     * 修改昵称
     */
    fun changeUserNickName(nickName: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("nickName", nickName)
        return parms.getJsonBody()!!
    }

    /**
     * 扫码后上传二维码内容
     */
    fun getQRInfo(code: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("code", code)
        return parms.getJsonBody()!!
    }

    /**
     * 班级签到
     */
    fun signClass(classId: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("classId", classId)
        return parms.getJsonBody()!!
    }

    /**
     * 绑定银行卡
     */
    fun bindCard(name: String, idNo: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("name", name)
        // Uses the same name and idNo keys as realNameAuth, so both give identical bodies for the
        // same inputs.
        parms.getPostBody("idNo", idNo)
        return parms.getJsonBody()!!
    }

    /**
     * 提交意见反馈
     */
    fun feedback(content: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("content", content)
        return parms.getJsonBody()!!
    }

    /**
     * 更新头像
     */
    fun updateUserAvatar(path: String): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("avatar", path)
        // The path argument is sent under the key avatar.
        return parms.getJsonBody()!!
    }

    /**
     * 提现申请
     */
    fun userWithdraw(money: String): RequestBody {
        val parms = HttpPostParms()
        // The amount stays the string passed in, for example "10.50", with no number parsing here.
        parms.getPostBody("money", money)
        return parms.getJsonBody()!!
    }

    /**
     * 实名认证
     */
    fun realNameAuth(
        name: String,
        idNo: String
    ): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("name", name)
        parms.getPostBody("idNo", idNo)
        return parms.getJsonBody()!!
    }

    /**
     * 银行卡鉴权
     */
    fun bankCardAuth(
        bankCard: String
    ): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("bankCard", bankCard)
        return parms.getJsonBody()!!
    }

    /**
     * 银行卡四要素鉴权
     */
    fun bankFourFactorAuth(
        bankCard: String,
        idCard  : String,
        mobile  : String,
        name    : String
    ): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("bankCard", bankCard)
        parms.getPostBody("idCard", idCard)
        parms.getPostBody("mobile", mobile)
        parms.getPostBody("name", name)
        // Keys are added in parameter order, so the JSON object lists bankCard, idCard, mobile,
        // then name.
        return parms.getJsonBody()!!
    }

    /**
     * 银行卡鉴权（四要素+短信鉴权认证）
     */
    fun bankMobileAuth(
        bankCard : String,
        bankName : String,
        bankType : String,
        code     : String,
        idCard   : String,
        mobile   : String,
        name     : String
    ): RequestBody {
        val parms = HttpPostParms()
        parms.getPostBody("bankCard", bankCard)
        parms.getPostBody("bankName", bankName)
        parms.getPostBody("bankType", bankType)
        parms.getPostBody("code", code)
        parms.getPostBody("idCard", idCard)
        parms.getPostBody("mobile", mobile)
        parms.getPostBody("name", name)
        // Seven string fields, serialized in the order added, with bankCard first and name last.
        return parms.getJsonBody()!!
    }
}
