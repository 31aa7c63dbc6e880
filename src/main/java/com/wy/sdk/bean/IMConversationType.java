/*
 * Int constants for conversation kinds, which Android lint checks through @IntDef; source
 * retention means the annotation itself is gone after compiling.
 */
package com.wy.sdk.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IMConversationType.INVALID,
        IMConversationType.C2C,
        IMConversationType.SYSTEM,
        IMConversationType.GROUP,
})
public @interface IMConversationType {
    int INVALID = 0;         //无效的会话类型
    int C2C     = 17;        //单聊的会话类型
    int SYSTEM  = 3;         //系统消息规定type为3
    int GROUP   = 18;        //群聊的会话类型
}
