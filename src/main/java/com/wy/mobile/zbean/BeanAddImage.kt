/*
 * Observable state for one image item, where progress, status and url notify bound views when set,
 * while fileUrl and type change silently.
 */
package com.wy.mobile.zbean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class BeanAddImage : BaseObservable {
    // notifyPropertyChanged ids are the generated binding ids of each property
    @get:Bindable
    var progress = 0
        set(progress) {
            field = progress
            notifyPropertyChanged(4)
        }

    @get:Bindable
    var status = 0
        set(status) {
            field = status
            notifyPropertyChanged(7)
        }

    var fileUrl = ""

    @get:Bindable
    var url = ""
        set(url) {
            field = url
            notifyPropertyChanged(8)
        }
    var type = 0
    /**
     * Both file fields start empty, and progress and status stay 0.
     */
    constructor(type: Int) {
        fileUrl = ""
        url = ""
        this.type = type
    }

    /**
     * Keeps the given fileUrl while url starts empty.
     */
    constructor(fileUrl: String, type: Int) {
        this.fileUrl = fileUrl
        url = ""
        this.type = type
    }
}
