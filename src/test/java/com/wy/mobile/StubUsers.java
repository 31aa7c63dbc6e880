package com.wy.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.calravio.core.socket.SocketManager;
import com.calravio.core.socket.SocketProtocol;
import com.calravio.core.socket.SocketState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.common.AppData;
import com.wy.mobile.zbean.BeanUser;
import com.wy.mobile.ztools.ToolsDoubleClick;
import com.wy.sdk.IMManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Other users of the server stand-in, made and moved over its HTTP API and socket as their own
 * apps would, and the app's stored login (what the login screens leave behind).
 */
public final class StubUsers {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Random RANDOM = new Random();

    /** A new user (mobile + SMS code): {userid, token, mobile, username}. */
    public static String[] signUp() throws Exception {
        StubServer.baseUrl();
        String api = System.getProperty("wy.api.host");
        String mobile = "13" + (100000000 + RANDOM.nextInt(899999999));
        call(new Request.Builder().url(api + "auth/mobile/msg?mobile=" + mobile));
        call(new Request.Builder().url(api + "auth/mobile/msg/verify").post(new FormBody.Builder()
                .add("mobile", mobile).add("msgCode", StubServer.smsCode(mobile)).build()));
        JsonObject user = call(new Request.Builder().url(api + "auth/signin/mobile?mobile=" + mobile + "&device=Android"))
                .getAsJsonObject("content").getAsJsonObject("user");
        return new String[]{user.get("userid").getAsString(), user.get("token").getAsString(), mobile,
                user.get("username").getAsString()};
    }

    /** What the login screens store (the user and the settings): the app starts logged in as this user. */
    public static void enterApp(String[] user) throws Exception {
        BeanUser bean = new BeanUser();
        bean.setUserid(user[0]);
        bean.setToken(user[1]);
        bean.setMobile(user[2]);
        bean.setUsername(user[3]);
        AppData.INSTANCE.login(bean);
        JsonObject settings = appGet("setting/all?user_id=" + user[0]).getAsJsonObject("content");
        AppData.INSTANCE.setQunXiang(settings.get("user_recommend").getAsInt());
        AppData.INSTANCE.setNotice(settings.get("notification").getAsInt());
    }

    /** Sets signature and portrait, as the user's own settings screen does. */
    public static void profile(String userId, String signature, String portrait) throws Exception {
        call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/information/" + userId)
                .post(new FormBody.Builder().add("signature", signature).add("portrait", portrait).build()));
    }

    /** Opts the user in to recommendation (开启群像). */
    public static void permit(String userId) throws Exception {
        call(new Request.Builder().url(System.getProperty("wy.api.host") + "setting/recommend/permit")
                .post(new FormBody.Builder().add("userid", userId).add("location", "jiangyou").add("user_on", "true").build()));
    }

    /** owner adds target as a friend. */
    public static void addFriend(String owner, String target) throws Exception {
        call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/" + owner + "/friends/" + target)
                .put(new FormBody.Builder().build()));
    }

    /** owner blocks (拉黑) target, or lifts the block. */
    public static void shield(String owner, String target, boolean on) throws Exception {
        call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/" + owner + "/friends/" + target + "/setting")
                .post(new FormBody.Builder().add("shield", String.valueOf(on)).build()));
    }

    /** A successful GET on the IM API (path after /api/). */
    public static JsonObject imGet(String path) throws Exception {
        return call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/" + path));
    }

    /** A successful GET on the app API. */
    public static JsonObject appGet(String path) throws Exception {
        return call(new Request.Builder().url(System.getProperty("wy.api.host") + path));
    }

    /** The app as the user meets it after login: ActMain, once logged into IM. */
    public static ActivityController<ActMain> launch(String[] user) throws Exception {
        enterApp(user);
        // the last tap of an earlier test is ahead of this test's fresh clock
        Field lastClick = ToolsDoubleClick.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        ActivityController<ActMain> controller = Robolectric.buildActivity(ActMain.class).setup();
        await("IM login, the socket and the first sync", () -> IMManager.getInstance().isLogin()
                && SocketManager.getInstance().getCurrentState() == SocketState.CONNECT_OK
                && controller.get().findViewById(R.id.tv_conversation).isSelected()
                && SPUtils.getInstance("IMManager").getLong(user[0] + "_async", 0) > 0);
        return controller;
    }

    /** The text of the toast shown last (ToastUtils shows it in a view of its own). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : texts(toast.getView()).trim();
    }

    /** All text shown in a view and its descendants, joined by newlines. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    public static JsonObject call(Request.Builder request) throws Exception {
        try (Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(body.toString(), "success", body.get("result").getAsString());
            return body;
        }
    }

    /** Runs the main looper, its clock going with the real one, until done, 15 s at most. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 750 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A tap as a user makes it: not within ToolsDoubleClick's half second of the one before. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    /** Another user's app on the IM socket. */
    public static class Peer extends WebSocketListener {
        final String id;
        final WebSocket socket;
        final BlockingQueue<SocketProtocol> frames = new LinkedBlockingQueue<>();

        public Peer(String[] user) throws Exception {
            id = user[0];
            socket = HTTP.newWebSocket(new Request.Builder().url(System.getProperty("wy.im.socket"))
                    .header("Userid", user[0]).header("token", user[1]).build(), this);
            next(7);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            try {
                frames.add(new SocketProtocol(bytes.toByteArray()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        public SocketProtocol next(int type) throws Exception {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                SocketProtocol frame = frames.poll(100, TimeUnit.MILLISECONDS);
                if (frame != null && frame.getType() == type) return frame;
            }
            throw new AssertionError("no frame of type " + type);
        }

        /** SEQ for the pair, then the CHAT text with the next seq, then its CHAT_ACK. */
        public void sendText(String to, String text) throws Exception {
            socket.send(ByteString.of(new SocketProtocol.ProtocolBuilder().appendType(4).appendSeqNum(30)
                    .appendId(id).appendId(to).build().toBytes()));
            SocketProtocol seqAck = next(5);
            seqAck.getWSId();
            seqAck.getWSId();
            seqAck.getSeqNum();
            long seq = seqAck.getLong() + 1;
            socket.send(ByteString.of(new SocketProtocol.ProtocolBuilder().appendType(1).appendId(id).appendId(to)
                    .appendLong(seq).appendTimeStamp(System.currentTimeMillis()).appendType(17).appendType(1)
                    .appendBody(text).build().toBytes()));
            next(3);
        }

        public void close() {
            socket.close(1000, null);
        }
    }
}
