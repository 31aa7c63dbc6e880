/*
 * Holds a flag that marks a drawable whose bounds should be set again.
 */
package com.wy.imui.component.chatinput.edittext.gif.drawable

interface ResizeDrawable {
    var needResize: Boolean
}
