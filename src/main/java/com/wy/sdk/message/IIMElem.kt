/*
 * Base message element that holds the fields every element kind may use. Each subclass only fixes
 * type in its own init, which runs after this class's init, so the subclass value wins.
 */
package com.wy.sdk.message

open class IIMElem {
    var type: IIMElemType = IIMElemType.invalid
    var elemLength: Int = 0
    var text: String = ""
        set(value) {
            field = value
            elemLength = field.length
        }
    var path: String = ""
        set(value) {
            field = value
            elemLength = field.length
        }

    var suffix:String = ""

    var width: Int = 0
    var height: Int = 0

    var duration: Long = 0

    var systemTipType:IIMSystemTipType = IIMSystemTipType.Invalid

    init {
        type = IIMElemType.invalid
    }
}
