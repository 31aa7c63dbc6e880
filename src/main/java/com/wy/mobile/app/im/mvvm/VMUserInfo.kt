/*
 * Submits a report about the user reported through repoApp.report while a dialog loading indicator
 * shows. ok runs from launchOnlyResult's third callback, and the second callback is empty.
 */
package com.wy.mobile.app.im.mvvm

import com.wy.mobile.zbase.BaseViewModel
import com.wy.mobile.zhttp.ApiBaseViewModel

class VMUserInfo : BaseViewModel() {

    fun report(userid:String,reported:String,content:String,pictures:MutableList<String>?,ok:()->Unit) {
        launchOnlyResult({
            repoApp.report(userid,reported,content,pictures)
        },{

        },{
            ok()
        }, loadingType = ApiBaseViewModel.LoadingType.dialog)
    }
}
