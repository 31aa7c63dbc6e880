/*
 * Holds one friend row with an optional message, where only state, starting at 1, notifies bound
 * views when set and the other fields change silently.
 */
package com.wy.mobile.zbean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.wy.sdk.bean.IMMessage

class BeanIMFriendTransmit : BaseObservable() {
    var userId = ""
    var name = ""
    var name2 = ""
    var faceUrl = ""
    var message: IMMessage? = null

    // 6 is the generated binding id of state
    @get:Bindable
    var state = 1
        set(state) {
            field = state
            notifyPropertyChanged(6)
        }
}
