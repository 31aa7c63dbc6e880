/*
 * Maps numeric message type codes to enum constants and looks them up by code.
 */
package com.wy.sdk.message

enum class IIMMsgType(var type: Int) {
    invalid(0),
    sys_send(0x0001),
    sys_received(0x0002),
    chat_c2c(0x0011),
    chat_group(0x0012);

    companion object {
        /**
         * An unmatched code such as 0x0013 returns invalid, never null.
         */
        fun get(type: Int): IIMMsgType = IIMMsgType.values().find { it.type == type } ?: invalid
    }
}
