package com.wy.mobile.zbase

/**
 * 基类view
 */
interface BaseView {

    /**
     * Callbacks for the loading, empty and error states of a screen.
     */
    fun onLoading(msg: String?)

    fun onLoadingDialog(msg: String?)

    fun onLoadingHide()

    fun onNoData(
        code: String?,
        msg: String?
    )

    fun onError(
        code: String?,
        msg: String?
    )

}
