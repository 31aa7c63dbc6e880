/*
 * Mutable parameters shared by every group operation; callers set only the fields an operation
 * needs, and the rest keep their defaults of empty text, an empty list, false and 0.
 */
package com.wy.sdk.group

import java.util.ArrayList

internal class IIMGroupRequest() {
    var userid: String = ""
    var members: List<String> = ArrayList()
    var groupid: String = ""
    var name: String = ""
    var faceUrl: String = ""
    var remind: Boolean = false
    var groupType: Int = 0

    /**
     * String fields are wrapped in single quotes, so a name of "a" prints as name='a'; members
     * uses the list's own format.
     */
    override fun toString(): String {
        return "IMGroupRequest{" +
                "userid='" + userid + '\''.toString() +
                ", members=" + members +
                ", groupid='" + groupid + '\''.toString() +
                ", name='" + name + '\''.toString() +
                ", faceUrl='" + faceUrl + '\''.toString() +
                ", remind=" + remind +
                ", groupType=" + groupType +
                '}'.toString()
    }
}
