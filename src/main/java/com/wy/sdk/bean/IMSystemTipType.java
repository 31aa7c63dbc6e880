/*
 * Int codes for system tip notices, written in hex and checked by @IntDef; the inline notes mark
 * which ones are handled without showing anything to the user. INVALID is the only code equal to
 * 0, so 0 can stand for no tip.
 */
package com.wy.sdk.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({IMSystemTipType.INVALID,
        IMSystemTipType.BLACK,
        IMSystemTipType.ADD_FRIEND,
        IMSystemTipType.DELETE_FRIEND,
        IMSystemTipType.PROFILE,
        IMSystemTipType.SEND_MAX,
        IMSystemTipType.DELETE_MESSAGE,
        IMSystemTipType.LOGOUT,
        IMSystemTipType.OFF_LINE,
})
public @interface IMSystemTipType {

    int INVALID        = 0;
    int BLACK          = 0x9002;      //本消息会拉黑用户间的对象消息，用户层不需要显示
    int ADD_FRIEND     = 0x1001;      //添加好友成功,不论是A加B还是B加A成功后会收到此消息，用户层不需要显示
    int DELETE_FRIEND  = 0x1002;      //删除好友成功,不论是A删除B还是B删除A成功后会收到此消息，用户层不需要显示
    int PROFILE        = 0x1003;      //资料更新，收到此消息去刷新资料界面，用户层不需要显示
    int SEND_MAX       = 0x9001;      //发送消息超过上限给提示
    int DELETE_MESSAGE = 0x2001;      //当前登录的用户查询的消息被删除，用户层不需要显示
    int LOGOUT         = 0x5001;      //当前登录的用户，点击了退出登录
    int OFF_LINE       = 0x1101;      //只允许客户端单端登录
}
