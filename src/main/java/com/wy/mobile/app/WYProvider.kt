/*
 * A FileProvider subclass that adds nothing and keeps FileProvider's behaviour.
 */
package com.wy.mobile.app

import androidx.core.content.FileProvider

class WYProvider : FileProvider()
