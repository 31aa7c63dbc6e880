/*
 * Read-only view of an API reply: its status strings and optional payload.
 */
package com.wy.sdk.http

interface TIMHttpResponse<out T> {
    fun isSuccess():Boolean

    fun result():String

    fun code():String

    fun msg():String

    fun data():T?
}
