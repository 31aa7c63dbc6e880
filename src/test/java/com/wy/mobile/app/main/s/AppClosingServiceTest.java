package com.wy.mobile.app.main.s;

import static com.wy.mobile.StubUsers.await;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.wy.imui.IMUIManager;
import com.wy.mobile.StubUsers;
import com.wy.sdk.IMManager;
import com.wy.sdk.callback.IMCallback;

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
        IMUIManager.getInstance().login(user[0], user[1], new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
            }

            @Override
            public void onError(String code, String hint) {
                throw new AssertionError(code + ": " + hint);
            }
        });
        await("IM login", () -> IMManager.getInstance().isLogin());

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
