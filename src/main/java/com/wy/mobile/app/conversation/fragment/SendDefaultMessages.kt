/*
 * Seeds the local message store once with a greeting conversation from the AppCommon.DEF_FRIEND
 * account: three image messages, then one text message. All four are marked as sent successfully,
 * already read and not sent by the user. This only happens when AppData.isSendDefault is false and
 * that account is in the friend list. The flag is set only when every addNew call returns true.
 */
package com.wy.mobile.app.conversation.fragment

import com.wy.mobile.common.AppCommon
import com.wy.mobile.common.AppData
import com.wy.sdk.IIMManager
import com.wy.sdk.friend.IIMUserProfile
import com.wy.sdk.message.IIMMessageStatus

internal object SendDefaultMessages :Runnable{
    override fun run() {
        // Stops a second seeding, because the flag is set at the end of a fully successful run.
        if (AppData.isSendDefault) {
            return
        }

        val iimFriendList = IIMManager.getInstance().getFriendshipManager().queryFriendList()

        // A null friend list, or a list without the default friend, leaves the flag unset, so a
        // later run tries again.
        if (iimFriendList != null) {
            var currentUser: IIMUserProfile? = null
            for (u in iimFriendList) {
                if (u.getIdentifier() == AppCommon.DEF_FRIEND) {
                    currentUser = u;
                    break;
                }
            }
            if (currentUser != null) {
                val imageMessage = IIMManager.getInstance().getMessageManager().buildImageMessage("images/jiangyou/10000/c5765bd1e34842631436ea067719f13d.gif", 540, 1024);
                imageMessage.setSender(AppCommon.DEF_FRIEND);
                imageMessage.setReceive(IIMManager.getInstance().getLoginUser());
                imageMessage.setStatus(IIMMessageStatus.SendSuccess);

                // Each message is backdated from its own build timestamp: 300 s, 295 s, 290 s and
                // 285 s earlier. The four therefore appear 5 s apart in seq order 0 to 3; for a
                // build time T, the first gets T minus 300000 ms.
                imageMessage.setTimestamp(imageMessage.getTimestamp() - 5 * 60 * 1000);
                imageMessage.setSeq(0);
                imageMessage.setRead(true);
                // The conversation id is the sender, so the messages go into the default friend's
                // conversation.
                imageMessage.setConversationId(imageMessage.getSender());
                imageMessage.setSelf(false);

                val imageMessage1 = IIMManager.getInstance().getMessageManager().buildImageMessage("images/jiangyou/10000/22abe27b4010498163a6ead4f0fa5c59.gif", 540, 1024);
                imageMessage1.setSender(AppCommon.DEF_FRIEND);
                imageMessage1.setReceive(IIMManager.getInstance().getLoginUser());
                imageMessage1.setStatus(IIMMessageStatus.SendSuccess);

                imageMessage1.setTimestamp(imageMessage1.getTimestamp() - (5 * 60 - 5) * 1000);
                imageMessage1.setSeq(1);
                imageMessage1.setRead(true);
                imageMessage1.setConversationId(imageMessage1.getSender());
                imageMessage1.setSelf(false);

                val imageMessage2 = IIMManager.getInstance().getMessageManager().buildImageMessage("images/jiangyou/10000/bd78c0dd18fb870e8fd85484015862dd.gif", 540, 1024);
                imageMessage2.setSender(AppCommon.DEF_FRIEND);
                imageMessage2.setReceive(IIMManager.getInstance().getLoginUser());
                imageMessage2.setStatus(IIMMessageStatus.SendSuccess);

                imageMessage2.setTimestamp(imageMessage2.getTimestamp() - (5 * 60 - 10) * 1000);
                imageMessage2.setSeq(2);
                imageMessage2.setRead(true);
                imageMessage2.setConversationId(imageMessage2.getSender());
                imageMessage2.setSelf(false);


                val textMessage3 = IIMManager.getInstance().getMessageManager().buildTextMessage("你好哇，\n有问题或建议可以随时与我聊聊。\n\n示例团队");

                textMessage3.setSender(AppCommon.DEF_FRIEND);
                textMessage3.setReceive(IIMManager.getInstance().getLoginUser());
                textMessage3.setStatus(IIMMessageStatus.SendSuccess);

                textMessage3.setTimestamp(textMessage3.getTimestamp() - (5 * 60 - 15) * 1000);
                textMessage3.setSeq(3);
                textMessage3.setRead(true);
                textMessage3.setConversationId(textMessage3.getSender());
                textMessage3.setSelf(false);


                // Each message is added on its own, and the results are checked together below.
                var flag1 = IIMManager.getInstance().getMessageManager().addNew(imageMessage);
                var flag2 = IIMManager.getInstance().getMessageManager().addNew(imageMessage1);
                var flag3 = IIMManager.getInstance().getMessageManager().addNew(imageMessage2);
                var textFlag = IIMManager.getInstance().getMessageManager().addNew(textMessage3);

                // If any add fails, the flag stays false and the next run builds and adds all four
                // again, including those already added.
                if (flag1 && flag2 && flag3 && textFlag) {
                    AppData.isSendDefault = true;
                }
            }
        }

    }
}
