/*
 * Declares an empty FileProvider subclass that inherits all its behaviour unchanged.
 */
package com.wy.imui

import androidx.core.content.FileProvider

class IUIKitProvider : FileProvider()
{

}
