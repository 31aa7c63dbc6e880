/*
 * Pairs a token with a user record that is null until assigned.
 */
package com.wy.mobile.zbean

class ResBeanLogin {
    var token = ""
    var user: BeanUser? = null
}
