/*
 * Built either from key and type, leaving headerImg and nickName empty, or from those two and key,
 * leaving type 0.
 */
package com.wy.mobile.zbean

class BeanFriend {
    //通讯录实体对象
    var headerImg = ""
    var nickName = ""
    var key = ""
    var type = 0

    constructor(key: String, type: Int) {
        this.key = key
        this.type = type
    }

    constructor(headerImg: String, nickName: String, key: String) {
        this.headerImg = headerImg
        this.nickName = nickName
        this.key = key
    }
}
