/*
 * Checks the shared core layer under Robolectric. One test encodes a socket frame with the builder
 * and decodes it again, another rejects a frame without the leading marker. A third shows that the
 * event bus delivers to an observer only while its lifecycle owner is active, and the last sends
 * GET and form POST requests through OkHttpUtils to a local MockWebServer. Main-looper idling is
 * needed because bus events and HTTP callbacks reach the test through the main thread.
 */
package com.calravio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.calravio.core.liveeventbus.LiveEventBus;
import com.calravio.core.okhttp.OkHttpUtils;
import com.calravio.core.okhttp.callback.StringCallback;
import com.calravio.core.socket.SocketProtocol;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the bottom layer that the chat jobs rest on: the socket's binary frame, the event
 * bus and the HTTP helper.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreLibraryTest {

    @Test
    public void socketFrameRoundTripsThroughTheOwnEncoderAndDecoder() throws Exception {
        long seq = 1234567890123L;
        long millis = 1700000000123L;
        byte[] bytes = new SocketProtocol.ProtocolBuilder()
                .appendType(0x02)
                .appendId("10001")
                .appendId("00002345")
                .appendLong(seq)
                .appendTimeStamp(millis)
                .appendBody("你好, hi")
                .build().toBytes();
        // The encoded frame starts with the two fixed bytes 26 and 10 that the decoder expects.
        assertEquals(26, bytes[0]);
        assertEquals(10, bytes[1]);

        // The getters read fields in the order they were appended, so each call moves on to the
        // next field.
        SocketProtocol frame = new SocketProtocol(bytes);
        assertEquals(0x02, frame.getType());
        assertEquals("10001", frame.getWSId());
        // "00002345" comes back as "2345": the id is stored so that its leading zeros are not
        // kept.
        assertEquals("2345", frame.getWSId());
        assertEquals(seq, frame.getLong());
        assertEquals(millis, frame.getTimestamp());
        assertEquals("你好, hi", frame.getBody());
    }

    @Test(expected = java.net.ProtocolException.class)
    public void frameWithoutMagicIsRejected() throws Exception {
        // Three bytes without the leading marker make the constructor throw ProtocolException.
        new SocketProtocol(new byte[]{1, 2, 3});
    }

    @Test
    public void eventReachesLifecycleObserverOnlyWhileItsOwnerLives() {
        // createUnsafe skips the main-thread checks of LifecycleRegistry.
        LifecycleRegistry registry = LifecycleRegistry.createUnsafe(() -> null);
        LifecycleOwner owner = () -> registry;
        List<String> seen = new ArrayList<>();

        LiveEventBus.get("core-test", String.class).post("before");
        registry.setCurrentState(Lifecycle.State.RESUMED);
        LiveEventBus.get("core-test", String.class).observe(owner, seen::add);
        // Runs the queued main-looper tasks, so any delivery of the earlier post would have
        // happened by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("an event posted before subscribing is not delivered", seen.isEmpty());

        LiveEventBus.get("core-test", String.class).post("one");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("one"), seen);

        // Once the owner is destroyed, the later post must no longer reach the observer.
        registry.setCurrentState(Lifecycle.State.DESTROYED);
        LiveEventBus.get("core-test", String.class).post("two");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("one"), seen);
    }

    @Test
    public void getWithParamsAndPostFormReachTheServerAndTheCallbackGetsTheBody() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("got"));
            server.enqueue(new MockResponse().setBody("posted"));
            List<String> bodies = new ArrayList<>();
            StringCallback callback = new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    bodies.add("error " + e);
                }

                @Override
                public void onResponse(String response, int id) {
                    bodies.add(response);
                }
            };

            // Params appear in the query in insertion order, and the int 2 is sent as "2".
            OkHttpUtils.get().url(server.url("/api/users").toString())
                    .addHeader("WS-Version", "1.0").addParams("user_id", "10001").addParams("page", 2)
                    .build().execute(callback);
            RecordedRequest get = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("GET", get.getMethod());
            assertEquals("/api/users?user_id=10001&page=2", get.getPath());
            assertEquals("1.0", get.getHeader("WS-Version"));

            OkHttpUtils.post().url(server.url("/api/report").toString())
                    .addParams("content", "spam a&b").build().execute(callback);
            RecordedRequest post = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST", post.getMethod());
            // The form body encodes the space as %20 and the ampersand as %26.
            assertEquals("content=spam%20a%26b", post.getBody().readUtf8());

            // Callbacks reach the main looper asynchronously, so it is idled for up to 200 rounds
            // of 10 ms, about 2 seconds.
            for (int i = 0; i < 200 && bodies.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(2, bodies.size());
            // Compared as a set because the two responses may arrive in either order.
            assertEquals(Set.of("got", "posted"), new HashSet<>(bodies));
        }
    }
}
