package com.wy.sdk.message

/**
 * type holds the numeric code. It is a var, so reassigning it changes what get matches.
 */
public enum class IIMElemType(var type: Int) {
    invalid(0),         //无效
    text(1),            //文本信息
    face(2),            //表情
    image(3),           //图片
    audio(4),           //声音
    video(5),           //视频
    videoThumb(6),      //视频封面
    jsonArray(17),      //json串
    jsonObject(18),     //json对象
    custom(19),         //自定义消息
    file(20),           //文件消息
    groupTips(21),
    location(22),       //位置信息
    groupSystem(23),
    profileTips(25),    //系统资料
    systemTip(4098);    //系统提示

    companion object {
        // 未匹配到时返回 invalid
        fun get(type: Int): IIMElemType {
            // Linear scan over values; gaps such as 7 to 16, or 24, return invalid instead of
            // throwing.
            IIMElemType.values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return invalid
        }
    }
}
