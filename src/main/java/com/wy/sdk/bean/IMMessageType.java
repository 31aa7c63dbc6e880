/*
 * Int codes for the kind of message: system sent, system received, one-to-one or group, with 0 as
 * invalid. C2C and GROUP share 17 and 18 with IMConversationType.
 */
package com.wy.sdk.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IMMessageType.INVALID,
        IMMessageType.SYS_SEND,
        IMMessageType.SYS_RECEIVED,
        IMMessageType.C2C,
        IMMessageType.GROUP,
})
public @interface IMMessageType {
    int INVALID      = 0;         //无效的消息
    int SYS_SEND     = 1;         //系统消息发送的消息
    int SYS_RECEIVED = 2;         //系统消息接收的消息
    int C2C          = 17;        //单聊消息
    int GROUP        = 18;        //群组消息
}
