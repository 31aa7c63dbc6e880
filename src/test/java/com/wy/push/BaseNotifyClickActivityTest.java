package com.wy.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.wy.mobile.StubUsers;
import com.wy.mobile.app.AppHost;
import com.wy.mobile.app.im.activity.ActChat2;
import com.wy.mobile.common.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tapped push notification: the push service opens the click screen with the message's
 * extras; it hands them to the app, opens the app at its launcher and closes 1.5 s later; the app
 * goes on to its main screen, logs in to IM and opens the chat with the user the message came from.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseNotifyClickActivityTest {

    @Test
    public void aTappedPushOpensTheAppAndThenTheSendersChat() throws Exception {
        String[] me = StubUsers.signUp(), friend = StubUsers.signUp();
        StubUsers.enterApp(me);
        AppData.INSTANCE.setPrivateTip(true);

        Activity click = AppHost.start(new Intent()
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), BaseNotifyClickActivity.class))
                .putExtra("user_id", friend[0]));
        assertEquals(friend[0], AppData.INSTANCE.getPUSH_MESSAGE().getExtras().get("user_id"));
        AppHost.run(500);
        AppHost.await("the sender's chat", () -> AppHost.top() instanceof ActChat2);
        assertEquals(friend[0], AppHost.top().getIntent().getStringExtra("identifier"));
        AppHost.run(1500);
        assertTrue("the click screen has closed", click.isFinishing());
        AppHost.close();
    }
}
