/*
 * Contact list entry whose equality and hash use only userId, so entries with the same userId
 * match in sets and list lookups whatever their other fields.
 */
package com.wy.mobile.zbean

import androidx.lifecycle.MutableLiveData
import com.wy.sdk.bean.IMUserProfile
import java.util.Objects

class BeanContactsInfo {
    //通讯录实体对象
    var type = 0
    var key: String = ""
    /**
     * Holds null until a value is set or posted.
     */
    var check: MutableLiveData<Boolean> = MutableLiveData()
    var name = ""
    var userId = ""
    var friend: IMUserProfile? = null
    override fun hashCode(): Int {
        return Objects.hash(userId)
    }

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        if (`object` == null || javaClass != `object`.javaClass) return false
        val that = `object` as BeanContactsInfo
        return userId == that.userId
    }
}
