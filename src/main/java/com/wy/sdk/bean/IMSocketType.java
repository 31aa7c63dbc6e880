/*
 * Int codes for socket frame kinds, such as chat, notice and sequence sync with their
 * acknowledgements, constrained by @IntDef for lint. The values are not contiguous, so code must
 * compare against the constants rather than rely on their order.
 */
package com.wy.sdk.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IMSocketType.INVALID,
        IMSocketType.CHAT,
        IMSocketType.NOTICE,
        IMSocketType.CHAT_ACK,
        IMSocketType.SEQ,
        IMSocketType.N_ACK,
        IMSocketType.SEQ_ACK, 
        IMSocketType.NOTICE_ACK,
})
public @interface IMSocketType {

    int INVALID    = 0;
    int CHAT       = 1;       //聊天消息
    int NOTICE     = 2;       //通知消息
    int CHAT_ACK   = 3;       //聊天消息确认
    int SEQ        = 4;       //消息序号/收到消息的同步
    int SEQ_ACK    = 5;       //确认消息序号
    int NOTICE_ACK = 9;       //通知消息确认
    int N_ACK      = 153;
}
