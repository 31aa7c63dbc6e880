package com.wy.mobile.app.main.activity;

import static com.wy.mobile.StubUsers.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.sdk.IMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActMainTest {

    @Test
    public void entersTheAppOnTheConversationTabWithAFriendsUnreadBadge() throws Exception {
        StubServer.baseUrl();
        String[] me = StubUsers.signUp(), friend = StubUsers.signUp();
        StubUsers.addFriend(me[0], friend[0]);
        StubUsers.Peer peer = new StubUsers.Peer(friend);
        peer.sendText(me[0], "hi there");
        StubUsers.enterApp(me);

        ActivityController<ActMain> controller = Robolectric.buildActivity(ActMain.class).setup();
        ActMain main = controller.get();
        await("IM login and the conversation tab", () -> IMManager.getInstance().isLogin()
                && main.findViewById(R.id.tv_conversation).isSelected());
        await("the friend's unread message on the badge",
                () -> main.findViewById(R.id.tv_unread_num).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_unread_num)).getText().toString());
        await("the sync bar closes once the first sync is done",
                () -> main.findViewById(R.id.ll_async).getVisibility() == View.GONE);

        main.findViewById(R.id.tv_discover).performClick();
        await("the discover tab", () -> main.findViewById(R.id.tv_discover).isSelected()
                && main.getFragDiscover().isVisible() && main.getFragConversation().isHidden());
        await("discover shows the own card until recommendation is opted in",
                () -> main.findViewById(R.id.ll_user_card).getVisibility() == View.VISIBLE);
        peer.close();
        controller.destroy();
    }
}
