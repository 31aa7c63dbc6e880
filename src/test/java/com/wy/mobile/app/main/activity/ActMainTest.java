/*
 * Checks the main screen after login. The first test builds ActMain with Robolectric once the user
 * has entered the app, then follows the unread badge, the sync bar and the switch to the discover
 * tab. The second launches it through StubUsers and stays off the conversation list. A friend's
 * message must then raise a notification, and tapping it must open the chat. Each test makes its
 * own pair of friends and uses a StubUsers.Peer to send as the friend, then closes the peer and
 * destroys the controller.
 */
package com.wy.mobile.app.main.activity;

import static com.wy.mobile.StubUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.calravio.core.socket.SocketManager;
import com.calravio.core.socket.SocketState;
import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.im.activity.ActChat2;
import com.wy.mobile.common.NotificationReceiver;
import com.wy.sdk.IMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // The message is sent before ActMain starts, so it is already waiting and the badge must
        // read exactly 1.
        peer.sendText(me[0], "hi there");
        StubUsers.enterApp(me);

        // setup() takes the activity through create, start and resume before the checks.
        ActivityController<ActMain> controller = Robolectric.buildActivity(ActMain.class).setup();
        ActMain main = controller.get();
        // All three must hold together: IM logged in, the socket in CONNECT_OK and the
        // conversation tab selected as the landing tab.
        await("IM login, the socket and the conversation tab", () -> IMManager.getInstance().isLogin()
                && SocketManager.getInstance().getCurrentState() == SocketState.CONNECT_OK
                && main.findViewById(R.id.tv_conversation).isSelected());
        await("the friend's unread message on the badge",
                () -> main.findViewById(R.id.tv_unread_num).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_unread_num)).getText().toString());
        await("the sync bar closes once the first sync is done",
                () -> main.findViewById(R.id.ll_async).getVisibility() == View.GONE);

        // After the click, the wait needs both fragments in their new state: discover visible and
        // conversation hidden, not just the tab marked.
        main.findViewById(R.id.tv_discover).performClick();
        await("the discover tab", () -> main.findViewById(R.id.tv_discover).isSelected()
                && main.getFragDiscover().isVisible() && main.getFragConversation().isHidden());
        await("discover shows the own card until recommendation is opted in",
                () -> main.findViewById(R.id.ll_user_card).getVisibility() == View.VISIBLE);
        peer.close();
        controller.destroy();
    }

    @Test
    public void aFriendsMessageOutsideTheConversationsNotifiesAndTheNotificationOpensTheChat() throws Exception {
        String[] me = StubUsers.signUp(), friend = StubUsers.signUp();
        StubUsers.addFriend(me[0], friend[0]);
        // StubUsers.launch returns the ActMain controller for this user.
        ActivityController<ActMain> controller = StubUsers.launch(me);
        ActMain main = controller.get();
        // The discover tab keeps the conversation list out of view when the message arrives.
        StubUsers.click(main.findViewById(R.id.tv_discover));
        await("the discover tab", () -> main.getFragDiscover() != null && main.getFragDiscover().isVisible());

        StubUsers.Peer peer = new StubUsers.Peer(friend);
        peer.sendText(me[0], "are you there?");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must appear; its title is the fourth field of the friend's
        // record and its text is the message.
        await("the notification", () -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(friend[3], shadowOf(notification).getContentTitle().toString());
        assertEquals("are you there?", shadowOf(notification).getContentText().toString());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration pattern waits 0 ms and then vibrates for 60 ms.
        assertArrayEquals(new long[]{0, 60}, shadowOf(vibrator).getPattern());

        // the tap goes to the app's receiver, which opens the chat and clears the notifications
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        new NotificationReceiver().onReceive(main, tap);
        // The chat is the next started activity, keyed by the friend's id in the "identifier"
        // extra.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActChat2.class.getName(), chat.getComponent().getClassName());
        assertEquals(friend[0], chat.getStringExtra("identifier"));
        // The receiver cleared every notification, so none are left.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        peer.close();
        controller.destroy();
    }
}
