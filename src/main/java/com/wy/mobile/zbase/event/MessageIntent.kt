/*
 * Holds an optional target class, Bundle and request code, all nullable.
 */
package com.wy.mobile.zbase.event

import android.os.Bundle

class MessageIntent @JvmOverloads constructor(
    var cls: Class<*>? = null,
    var bundle: Bundle? = null,
    var requestCode: Int? = null
)
