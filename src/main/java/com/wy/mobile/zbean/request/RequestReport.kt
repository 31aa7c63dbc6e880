/*
 * Mutable holder for three strings and an optional string list.
 */
package com.wy.mobile.zbean.request

/**
 * pictures may be null, so callers must check before use.
 */
class RequestReport(var userid: String, var reported: String, var content: String, var pictures: MutableList<String>?)
