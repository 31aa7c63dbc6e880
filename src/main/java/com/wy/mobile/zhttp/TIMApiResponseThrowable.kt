/*
 * Carries an error code and message for API failures, filled from a TIMApiERROR, a failed response
 * envelope or raw strings, with the original exception as cause.
 */
package com.wy.mobile.zhttp

class TIMApiResponseThrowable : Exception {
    var code: String = ""
    var errMsg: String = ""

    constructor(error: TIMApiERROR, e: Throwable? = null) : super(e) {
        code = error.getKey()
        errMsg = error.getValue()
    }

    constructor(base: TIMApiIResponse<*>, e: Throwable? = null) : super(e) {
        code = base.code()
        errMsg = base.msg()
    }

    /**
     * A null code or msg becomes an empty string, so neither field is ever null.
     */
    constructor(code: String?, msg: String?, e: Throwable? = null) : super(e) {
        this.code = code ?: ""
        this.errMsg = msg ?: ""
    }
}
