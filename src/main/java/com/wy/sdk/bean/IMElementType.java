/*
 * Int codes for message element kinds, stored in IMElement's type field and switched on by
 * IMMessageConverter to choose a concrete class. @IntDef lets lint flag ints outside this set, and
 * SOURCE retention drops the annotation after compiling.
 */
package com.wy.sdk.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IMElementType.INVALID,
        IMElementType.TEXT,
        IMElementType.FACE,
        IMElementType.IMAGE,
        IMElementType.AUDIO,
        IMElementType.VIDEO,
        IMElementType.VIDEO_THUMB,
        IMElementType.JSON_ARRAY,
        IMElementType.JSON_OBJECT,
        IMElementType.FILE,
        IMElementType.GROUP,
        IMElementType.LOCATION,
        IMElementType.GROUP_SYSTEM,
        IMElementType.PROFILE_TIP,
        IMElementType.SYSTEM_TIP,
})
public @interface IMElementType {
    int INVALID         = 0;         //无效消息类型
    int TEXT            = 1;         //文本消息
    int FACE            = 2;         //表情消息
    int IMAGE           = 3;         //图片消息
    int AUDIO           = 4;         //语音消息
    int VIDEO           = 5;         //视频消息
    int VIDEO_THUMB     = 6;         //视频的缩略图（如果有）
    // The codes are not contiguous (7 to 16, 19 and 24 are absent from this set), so compare
    // against the constants rather than use them as indexes or ranges.
    int JSON_ARRAY      = 17;        //json array格式的消息
    // IMElementCustom is created with this code.
    int JSON_OBJECT     = 18;        //json object格式的消息
    int FILE            = 20;        //文件消息
    int GROUP           = 21;        //群组消息（创建群组，加入群组等提示信息）
    int LOCATION        = 22;        //地理位置消息
    int GROUP_SYSTEM    = 23;        //群组系统消息（申请加群，被加群等提示信息）
    int PROFILE_TIP     = 25;        //用户自定义属性变更消息
    int SYSTEM_TIP      = 4098;        //系统消息
}
