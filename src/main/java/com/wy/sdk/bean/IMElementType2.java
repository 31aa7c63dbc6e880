package com.wy.sdk.bean;

/**
 * Package-private enum with the same names and numbers as IMElementType. It is not visible outside
 * com.wy.sdk.bean.
 */
enum IMElementType2 {
    invalid(0),          //无效消息类型
    text(1),             //文本消息
    face(2),             //表情消息
    image(3),            //图片消息
    sound(4),            //语音消息
    video(5),            //视频消息
    videoThumb(6),       //视频的缩略图（如果有）
    jsonArray(17),       //json array格式的消息
    jsonObject(18),      //json object格式的消息
    file(20),            //文件消息
    groupTips(21),       //群组消息（创建群组，加入群组等提示信息）
    location(22),        //地理位置消息
    groupSystem(23),     //群组系统消息（申请加群，被加群等提示信息）
    profileTips(25),     //用户自定义属性变更消息
    systemTip(4098) ;    //系统消息
    IMElementType2(int type) {
    }
}
