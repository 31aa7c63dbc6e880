/*
 * Outcome of a group creation: the group id comes from the constructor, while resultCode and
 * resultInfo stay 0 and empty until set.
 */
package com.wy.sdk.group

internal class IIMGroupResult(groupid: String) {
    var groupid: String = ""
    var resultCode: Int = 0
    var resultInfo: String = ""

    init {
        this.groupid = groupid
    }

    override fun toString(): String {
        return "IMGroupResult{" +
                "groupid='" + groupid + '\''.toString() +
                ", resultCode=" + resultCode +
                ", resultInfo='" + resultInfo + '\''.toString() +
                '}'.toString()
    }
}
