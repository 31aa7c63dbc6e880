package com.wy.mobile.app.main.s;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wy.imui.IMUIManager;
import com.wy.sdk.IMManager;
import com.wy.sdk.callback.IMCallback;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.StubServer;

/**
 * The service the manifest declares, started by the host; when the app's task is swiped away it
 * logs the user out of IM (the socket to the server closes).
 */
@RunWith(RobolectricTestRunner.class)
public class AppClosingServiceTest {

    private static final OkHttpClient HTTP = new OkHttpClient();

    @Test
    public void removingTheTaskLogsOutOfIm() throws Exception {
        StubServer.baseUrl();
        Utils.init(RuntimeEnvironment.getApplication());
        IMUIManager.getInstance().init();
        String[] user = signUp();
        AtomicReference<Boolean> done = new AtomicReference<>();
        IMUIManager.getInstance().login(user[0], user[1], new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                done.set(data);
            }

            @Override
            public void onError(String code, String hint) {
                throw new AssertionError(code + ": " + hint);
            }
        });
        await("IM login", () -> Boolean.TRUE.equals(done.get()) && IMManager.getInstance().isLogin());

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

    /** A new user of the app server (mobile + SMS code): {userid, token}. */
    private static String[] signUp() throws Exception {
        String api = System.getProperty("wy.api.host");
        String mobile = "13" + (100000000 + new Random().nextInt(899999999));
        call(new Request.Builder().url(api + "auth/mobile/msg?mobile=" + mobile));
        call(new Request.Builder().url(api + "auth/mobile/msg/verify").post(new FormBody.Builder()
                .add("mobile", mobile).add("msgCode", StubServer.smsCode(mobile)).build()));
        JsonObject content = call(new Request.Builder().url(api + "auth/signin/mobile?mobile=" + mobile + "&device=Android"))
                .getAsJsonObject("content");
        return new String[]{content.getAsJsonObject("user").get("userid").getAsString(), content.get("token").getAsString()};
    }

    private static JsonObject call(Request.Builder request) throws Exception {
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper (where the SDK's results arrive) until done, 15 s at most. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }
}
