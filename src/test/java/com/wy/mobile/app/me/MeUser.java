package com.wy.mobile.app.me;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.common.AppData;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/**
 * A user of the server stand-in (StubUsers) as the me screens see it: the way to its settings, and
 * what the server holds about it.
 */
final class MeUser {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** {userid, token, mobile, username} */
    final String[] user;

    private MeUser(String[] user) {
        this.user = user;
    }

    /** The version this build is (1.3.2, 11): the server offers it, so no update is shown. */
    static void currentVersionOnServer() {
        StubServer.setAppVersion("com.wy.mobile", 11, 11, "1.3.2", "wy-1.3.2.apk", "", false);
    }

    static MeUser signUp() throws Exception {
        StubServer.baseUrl();
        return new MeUser(StubUsers.signUp());
    }

    String id() {
        return user[0];
    }

    String mobile() {
        return user[2];
    }

    String name() {
        return user[3];
    }

    /** The app as the user meets it after logging in, once it has checked for an update. */
    ActMain home() throws Exception {
        AppData.INSTANCE.setVersion(null);
        ActMain main = StubUsers.launch(user).get();
        await("version checked", () -> AppData.INSTANCE.getVersion() != null);
        return main;
    }

    /** The settings, opened from the me tab. */
    ActMeSetting settings() throws Exception {
        ActMain main = home();
        tap(main.findViewById(R.id.tv_me));
        tap(main.getFragMe().getView().findViewById(R.id.iv_setting));
        ActMeSetting settings = follow(main);
        await("my profile shown", () -> name().equals(((TextView) settings.findViewById(R.id.tv_name)).getText().toString()));
        return settings;
    }

    /** The screen the given one started last, brought up as the system would. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        return (A) Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** A tap as a user makes it, and what it sets off on the main thread. */
    static void tap(View view) {
        StubUsers.click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a view of the dialog the screen shows under that tag. */
    static void tapInDialog(FragmentActivity screen, String tag, int id) {
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", dialog);
        tap(dialog.requireView().findViewById(id));
    }

    static String toast() {
        return StubUsers.toast();
    }

    static void await(String what, Check done) throws Exception {
        StubUsers.await(what, () -> {
            try {
                return done.ok();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    interface Check {
        boolean ok() throws Exception;
    }

    /** The user's app settings as the server holds them (notification, user_recommend). */
    JsonObject settingsOnServer() throws Exception {
        return StubUsers.appGet("setting/all?user_id=" + id()).getAsJsonObject("content");
    }

    /** The user's IM profile as the server holds it. */
    JsonObject profile() throws Exception {
        return StubUsers.imGet("user/information/" + id()).getAsJsonObject("content");
    }

    /** The users this one has blocked, as the server holds them. */
    JsonArray blackListOnServer() throws Exception {
        return StubUsers.imGet("user/" + id() + "/friends/list/black").getAsJsonArray("content");
    }

    /** Whether the server still knows this account. */
    boolean exists() throws Exception {
        try (Response response = HTTP.newCall(new Request.Builder()
                .url(System.getProperty("wy.im.api") + "/api/user/information/" + id()).build()).execute()) {
            return response.body().string().contains("\"success\"");
        }
    }

    /** Whether the IM socket still takes this user's login token (the server revokes it on logout). */
    boolean socketAccepted() throws Exception {
        CompletableFuture<Boolean> opened = new CompletableFuture<>();
        HTTP.newWebSocket(new Request.Builder().url(System.getProperty("wy.im.socket"))
                .header("Userid", id()).header("token", user[1]).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                opened.complete(true);
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                opened.complete(false);
            }
        });
        return opened.get(15, TimeUnit.SECONDS);
    }

    void setSignature(String signature) throws Exception {
        StubUsers.call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/information/" + id())
                .post(new FormBody.Builder().add("signature", signature).build()));
    }

    void rename(String name) throws Exception {
        StubUsers.call(new Request.Builder().url(System.getProperty("wy.api.host") + "auth/signin/account/username")
                .post(new FormBody.Builder().add("userid", id()).add("username", name).build()));
    }

    void addFriend(MeUser friend) throws Exception {
        StubUsers.addFriend(id(), friend.id());
    }

    void block(MeUser other) throws Exception {
        StubUsers.shield(id(), other.id(), true);
    }
}
