package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wy.mobile.R;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.common.AppData;
import com.wy.mobile.zbean.BeanUser;
import com.wy.mobile.ztools.ToolsDoubleClick;

import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A user of the server stand-in, signed up by mobile and SMS code as the login screen does, and
 * what the server holds about it.
 */
final class MeUser {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Random RANDOM = new Random();

    final BeanUser bean;

    private MeUser(BeanUser bean) {
        this.bean = bean;
    }

    /** The version this build is (1.3.2, 11): the server offers it, so no update is shown. */
    static void currentVersionOnServer() {
        StubServer.setAppVersion("com.wy.mobile", 11, 11, "1.3.2", "wy-1.3.2.apk", "", false);
    }

    static MeUser signUp() throws Exception {
        StubServer.baseUrl();
        currentVersionOnServer();
        String api = System.getProperty("wy.api.host");
        String mobile = "13" + (100000000 + RANDOM.nextInt(899999999));
        call(new Request.Builder().url(api + "auth/mobile/msg?mobile=" + mobile));
        call(new Request.Builder().url(api + "auth/mobile/msg/verify").post(new FormBody.Builder()
                .add("mobile", mobile).add("msgCode", StubServer.smsCode(mobile)).build()));
        JsonObject content = call(new Request.Builder().url(api + "auth/signin/mobile?mobile=" + mobile + "&device=Android"))
                .getAsJsonObject("content");
        BeanUser bean = new Gson().fromJson(content.get("user"), BeanUser.class);
        bean.setToken(content.get("token").getAsString());
        return new MeUser(bean);
    }

    /**
     * What the login screens leave behind: the user stored as logged in, with the server's settings
     * (ActMain then logs in to IM).
     */
    MeUser loggedIn() throws Exception {
        AppData.INSTANCE.login(bean);
        JsonObject settings = settingsOnServer();
        AppData.INSTANCE.setNotice(settings.get("notification").getAsInt());
        AppData.INSTANCE.setQunXiang(settings.get("user_recommend").getAsInt());
        return this;
    }

    String id() {
        return bean.getUserid();
    }

    /** The user's app settings as the server holds them (notification, user_recommend). */
    JsonObject settingsOnServer() throws Exception {
        return call(new Request.Builder().url(System.getProperty("wy.api.host") + "setting/all?user_id=" + id()))
                .getAsJsonObject("content");
    }

    /** The user's IM profile as the server holds it. */
    JsonObject profile() throws Exception {
        return call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/information/" + id()))
                .getAsJsonObject("content");
    }

    void setSignature(String signature) throws Exception {
        call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/information/" + id())
                .post(new FormBody.Builder().add("signature", signature).build()));
    }

    /** Whether the IM socket still takes this user's login token (the server revokes it on logout). */
    boolean socketAccepted() throws Exception {
        java.util.concurrent.CompletableFuture<Boolean> opened = new java.util.concurrent.CompletableFuture<>();
        HTTP.newWebSocket(new Request.Builder().url(System.getProperty("wy.im.socket"))
                .header("Userid", id()).header("token", bean.getToken()).build(), new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket socket, Response response) {
                opened.complete(true);
                socket.close(1000, null);
            }

            @Override
            public void onFailure(okhttp3.WebSocket socket, Throwable t, Response response) {
                opened.complete(false);
            }
        });
        return opened.get(15, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Whether the server still knows this account. */
    boolean exists() throws Exception {
        try (Response response = HTTP.newCall(new Request.Builder()
                .url(System.getProperty("wy.im.api") + "/api/user/information/" + id()).build()).execute()) {
            return response.body().string().contains("\"success\"");
        }
    }

    void block(MeUser other) throws Exception {
        call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/" + id() + "/friends/" + other.id() + "/setting")
                .post(new FormBody.Builder().add("shield", "true").build()));
    }

    /** The users this one has blocked, as the server holds them. */
    com.google.gson.JsonArray blackListOnServer() throws Exception {
        return call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/" + id() + "/friends/list/black"))
                .getAsJsonArray("content");
    }

    void rename(String name) throws Exception {
        call(new Request.Builder().url(System.getProperty("wy.api.host") + "auth/signin/account/username")
                .post(new FormBody.Builder().add("userid", id()).add("username", name).build()));
    }

    void addFriend(MeUser friend) throws Exception {
        call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/" + id() + "/friends/" + friend.id())
                .put(RequestBody.create(new byte[0])));
    }

    static JsonObject call(Request.Builder request) throws Exception {
        try (Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(body.toString(), "success", body.get("result").getAsString());
            return body;
        }
    }

    /** The app as the user meets it after logging in: ActMain, logged in to IM, on its first tab. */
    ActMain home() throws Exception {
        loggedIn();
        ActMain main = Robolectric.buildActivity(ActMain.class).setup().get();
        await("logged in to IM", () -> main.getFragConversation() != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        await("version checked", () -> AppData.INSTANCE.getVersion() != null);
        return main;
    }

    /** The settings, opened from the me tab. */
    ActMeSetting settings() throws Exception {
        ActMain main = home();
        main.findViewById(R.id.tv_me).performClick();
        await("me tab shown", () -> main.getFragMe().getView() != null);
        tap(main.getFragMe().getView().findViewById(R.id.iv_setting));
        ActMeSetting settings = follow(main);
        await("my profile shown", () -> bean.getUsername().equals(((TextView) settings.findViewById(R.id.tv_name)).getText().toString()));
        return settings;
    }

    /** A tap on a view of the dialog the screen shows under that tag. */
    static void tapInDialog(androidx.fragment.app.FragmentActivity screen, String tag, int id) throws Exception {
        androidx.fragment.app.DialogFragment dialog =
                (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", dialog);
        tap(dialog.requireView().findViewById(id));
    }

    /** The screen the given one started last, brought up as the system would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return (A) Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The text of the last toast (utilcodex's ToastUtils shows it in a view of its own). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        TextView text = toast.getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /**
     * A tap after a pause: the screens drop a tap within 500 ms of the last one (ToolsDoubleClick),
     * whose time this JVM keeps from earlier tests while each test's clock starts anew.
     */
    static void tap(android.view.View view) throws Exception {
        java.lang.reflect.Field last = ToolsDoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where results are delivered) until done, 15 s at most. */
    static void await(String what, Check done) throws Exception {
        for (int i = 0; i < 750 && !done.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.ok());
    }

    interface Check {
        boolean ok() throws Exception;
    }
}
