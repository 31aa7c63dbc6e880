package com.wy.mobile.common;

import static com.wy.mobile.StubUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.wy.mobile.ImTestSupport;
import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.im.activity.ActChat2;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.sdk.IMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A friend's message while the user is on another tab: a notification, whose tap opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void tappingANewMessageNotificationOpensTheChat() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        StubUsers.addFriend(a[0], b[0]);
        ImTestSupport.Peer peer = new ImTestSupport.Peer(b);
        StubUsers.enterApp(a);
        AppData.INSTANCE.setNotice(1); // notifications on, as the login stores a new user's setting
        ActivityController<ActMain> controller = Robolectric.buildActivity(ActMain.class).setup();
        try {
            receive(controller.get(), peer, a, b);
        } finally {
            peer.close();
            controller.destroy();
            ImTestSupport.logout();
        }
    }

    private static void receive(ActMain main, ImTestSupport.Peer peer, String[] a, String[] b) throws Exception {
        await("IM login", () -> IMManager.getInstance().isLogin() && main.findViewById(R.id.tv_conversation).isSelected());
        ImTestSupport.click(main.findViewById(R.id.tv_discover));

        peer.sendText(a[0], "are you free?");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        await("a notification", () -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("are you free?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        new NotificationReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
        // The receiver starts the chat from the screen on top.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ActChat2.class.getName(), chat.getComponent().getClassName());
        assertEquals(b[0], chat.getStringExtra("identifier"));
        assertTrue("the notifications are cleared", shadowOf(manager).getAllNotifications().isEmpty());
    }
}
