/*
 * Int codes for a message's lifecycle, from the default state through sending, success or failure,
 * to deleted or revoked. @IntDef lets lint limit annotated ints to these six values.
 */
package com.wy.sdk.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IMMessageStatus.SEND_NORMAL,
        IMMessageStatus.SEND_ING,
        IMMessageStatus.SEND_SUCCESS,
        IMMessageStatus.SEND_ERROR,
        IMMessageStatus.DELETE,
        IMMessageStatus.REVOKED,
})
public @interface IMMessageStatus {
    int SEND_NORMAL  = 0;     //消息发送的默认状态
    int SEND_ING     = 1;     //消息正在发送中
    int SEND_SUCCESS = 2;     //消息发送成功
    int SEND_ERROR   = 3;     //消息发送失败
    int DELETE   = 4;     //消息已被删除
    int REVOKED   = 5;    //消息已撤回
}
