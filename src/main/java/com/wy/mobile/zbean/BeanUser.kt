/*
 * Serializable user record whose string fields, including passwd and token, all start empty.
 */
package com.wy.mobile.zbean

import java.io.Serializable

class BeanUser : Serializable {
    var mobile = ""
    var userid = ""
    var username = ""
    var passwd = ""
    var portrait = ""
    var gender = ""
    var signature = ""
    var token = ""
}
