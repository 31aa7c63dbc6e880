package com.wy.mobile.app.conversation.mvvm

import com.wy.mobile.zbase.BaseViewModel

class VMSearch : BaseViewModel() {
}
