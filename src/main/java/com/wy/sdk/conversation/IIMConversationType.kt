package com.wy.sdk.conversation

/**
 * Maps conversation kinds to their numeric codes.
 */
enum class IIMConversationType(var type: Int) {
    invalid(0),
    c2c(17),
    group(18),
    system(3);

    companion object {
        /**
         * Linear search over values(). Unknown codes such as 5 map to invalid.
         */
        fun get(type: Int): IIMConversationType {
            for (conversationType in values()) {
                if (conversationType.type == type) {
                    return conversationType
                }
            }
            return invalid
        }
    }
}
