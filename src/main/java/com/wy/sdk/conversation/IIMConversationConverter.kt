/*
 * Maps IIMConversationType to its int value and back, delegating the reverse lookup to
 * IIMConversationType.get.
 */
package com.wy.sdk.conversation

class IIMConversationConverter {
    class ConversationType {
        fun type2int(type: IIMConversationType): Int {
            return type.type
        }

        fun int2type(type: Int): IIMConversationType {
            return IIMConversationType.get(type)
        }
    }
}
