package com.wy.mobile.app.main.s;

import static com.wy.mobile.StubUsers.await;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.wy.mobile.ImTestSupport;
import com.wy.mobile.StubUsers;
import com.wy.sdk.IMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The service the manifest declares, started by the host; when the app's task is swiped away it
 * logs the user out of IM (the socket to the server closes).
 */
@RunWith(RobolectricTestRunner.class)
public class AppClosingServiceTest {

    @Test
    public void removingTheTaskLogsOutOfIm() throws Exception {
        String[] user = StubUsers.signUp();
        ImTestSupport.login(user);

        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), AppClosingService.class);
        // the manifest declares it (this throws otherwise); the host creates and starts it
        RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(name, 0);
        Intent intent = new Intent().setComponent(name);
        ServiceController<AppClosingService> controller =
                Robolectric.buildService(AppClosingService.class, intent).create().startCommand(0, 1);
        assertTrue(IMManager.getInstance().isLogin());

        controller.get().onTaskRemoved(intent);
        await("IM logout", () -> !IMManager.getInstance().isLogin());
        controller.destroy();
    }
}
