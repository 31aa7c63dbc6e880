package com.wy.mobile.zhttp

/**
 * Base of the repositories that call the app API.
 */
open class TIMApiBaseModel
