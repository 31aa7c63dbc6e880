/*
 * Checks that ActOriginShare is exported and that its back button publishes 0 on the
 * com.calravio.share LiveEventBus key, both to observers in this process and as the bus's IPC
 * broadcast. The screen is built from an explicit intent that carries the shared text as an extra,
 * the way another app would open it, and must stay open after answering.
 */
package com.wy.mobile.app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calravio.core.liveeventbus.LiveEventBus;
import com.calravio.core.liveeventbus.core.LiveEventBusCore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Another app opens the share screen by name with its text; the back button answers 0 on the
 * com.calravio.share channel, in this app and across apps.
 */
@RunWith(RobolectricTestRunner.class)
public class ActOriginShareTest {

    @Test
    public void theBackButtonAnswersTheSharingApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName("com.wy.mobile", ActOriginShare.class.getName());
        // Reads the exported flag of the activity from the manifest.
        assertTrue("other apps may open it", app.getPackageManager().getActivityInfo(name, 0).exported);
        List<Integer> answers = new ArrayList<>();
        // observeForever needs no lifecycle owner and collects every value posted on the key.
        LiveEventBus.get("com.calravio.share", Integer.class).observeForever(answers::add);

        Intent share = new Intent().setComponent(name).putExtra("com.calravio.share", "a shared text");
        ActivityController<ActOriginShare> controller = Robolectric.buildActivity(ActOriginShare.class, share).setup();
        ActOriginShare screen = controller.get();
        screen.findViewById(com.wy.imui.R.id.btn_iv_left).performClick();
        // Idles the main looper so the posted value is delivered before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(0), answers);
        // The last broadcast the app sent must be the bus's IPC action, carrying the key and the
        // value 0.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(LiveEventBusCore.ACTION_LEB_IPC, broadcast.getAction());
        assertEquals("com.calravio.share", broadcast.getStringExtra(LiveEventBusCore.KEY));
        assertEquals(0, broadcast.getSerializableExtra(LiveEventBusCore.VALUE));
        assertFalse("the answer does not close the screen", screen.isFinishing());
        controller.destroy();
    }
}
