/*
 * A concrete BaseViewModel that adds nothing, for screens needing only the default behaviour.
 */
package com.wy.mobile.zbase

class NoViewModel : BaseViewModel() {
}
