/*
 * Holds two integer settings, both 0 until assigned.
 */
package com.wy.mobile.zbean

class BeanUserSetting {
    var notification = 0
    var user_recommend = 0
}
