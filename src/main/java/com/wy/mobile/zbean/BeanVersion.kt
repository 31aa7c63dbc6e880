/*
 * Serializable version record whose two methods compare its fields with fixed values.
 */
package com.wy.mobile.zbean

import java.io.Serializable

class BeanVersion : Serializable {
    var cur_ver_code = 0
    var min_ver_code = 0
    var cur_ver_name: String = ""
    var package_name: String = ""
    var desc: String = ""
    var update_time: String = ""

    /** 是否升级  */
    var _is_alpha = false

    //是否是测试版，可更新
    fun isUpdate(): Boolean {
        // Tests equality, not ordering: with _is_alpha true, code 10 and name "1.3.1" give true,
        // while code 11 or name "1.3.2" gives false.
        return _is_alpha && !cur_ver_name.equals("1.3.2") && cur_ver_code != 11
    }

    //是否是强制更新
    fun forceUpdate(): Boolean {
        // Forced when min_ver_code exceeds 11: min 12 forces.
        return 11 < min_ver_code
    }
}
