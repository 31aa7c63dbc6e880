/*
 * Holds an identifier, with num at 0 and isReply false until set.
 */
package com.wy.mobile.zbean

class BeanStranger(var identifier: String) {
    var num = 0
    var isReply = false
}
