package com.wy.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calravio.core.socket.SocketProtocol;
import com.wy.imui.IMUIManager;
import com.wy.mobile.ztools.ToolsDoubleClick;
import com.wy.sdk.IMManager;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMState;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.listener.IMListener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okio.ByteString;

/**
 * The chat tests' side of StubUsers: the app's user logged in to the IM kit as ActMain does it,
 * another user's chats both ways, taps and what the user sees of lists.
 */
public final class ImTestSupport {

    /**
     * Logs user in through the UI kit and waits for CONNECT_OK and the end of the sync, where one
     * starts (a login again within the sync interval has none).
     */
    public static void login(String[] user) throws Exception {
        AtomicBoolean done = new AtomicBoolean(), connected = new AtomicBoolean(), started = new AtomicBoolean(), synced = new AtomicBoolean();
        IMListener listener = new IMListener() {
            @Override
            public void onState(IMState state) {
                if (state == IMState.CONNECT_OK) connected.set(true);
            }

            @Override
            public void onAsync(int state, Throwable exception) {
                if (state == 0) started.set(true);
                if (state == 1) synced.set(true);
            }
        };
        IMUIManager.getInstance().addListener(listener);
        IMUIManager.getInstance().login(user[0], user[1], new IMCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                done.set(true);
            }

            @Override
            public void onError(String code, String hint) {
                throw new AssertionError(code + ": " + hint);
            }
        });
        StubUsers.await("login, CONNECT_OK and the sync", () -> done.get() && connected.get() && synced.get() == started.get());
        IMUIManager.getInstance().removeListener(listener);
    }

    public static void logout() {
        IMManager.getInstance().logout(null);
    }

    public interface Sends {
        void run() throws Exception;
    }

    /**
     * Runs the peers' sends and waits until the app's user has all count messages, so that a
     * screen opened next finds them stored rather than still arriving.
     */
    public static void delivered(int count, Sends sends) throws Exception {
        AtomicInteger received = new AtomicInteger();
        IMListener counter = new IMListener() {
            @Override
            public void onNewMessage(IMMessage message) {
                received.incrementAndGet();
            }
        };
        IMUIManager.getInstance().addListener(counter);
        sends.run();
        StubUsers.await(count + " messages delivered", () -> received.get() >= count);
        IMUIManager.getInstance().removeListener(counter);
    }

    /**
     * StubUsers.click on a screen opened without StubUsers.launch: the last click's time (an
     * earlier test's) is forgotten first, as each test's clock starts again from its beginning.
     */
    public static void click(View view) throws Exception {
        java.lang.reflect.Field last = ToolsDoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        StubUsers.click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull down on a list: the gesture ends in the layout's refresh listener. */
    public static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The view of a list's row, scrolled to and laid out at a phone's size; null when there is none. */
    public static View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (position < rv.getAdapter().getItemCount()) rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of a view in a list's row, or null. */
    public static String text(RecyclerView rv, int position, int id) {
        View row = row(rv, position);
        TextView tv = row == null ? null : row.findViewById(id);
        return tv == null ? null : tv.getText().toString();
    }

    /** Another user's app, whose frames are awaited while the app's main looper runs. */
    public static class Peer extends StubUsers.Peer {

        public Peer(String[] user) throws Exception {
            super(user);
        }

        @Override
        public SocketProtocol next(int type) throws Exception {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                SocketProtocol frame = frames.poll(20, TimeUnit.MILLISECONDS);
                if (frame != null && frame.getType() == type) return frame;
            }
            throw new AssertionError("no frame of type " + type);
        }

        /** The next chat that reaches this user: {sender, element type, body}. */
        public String[] nextChat() throws Exception {
            SocketProtocol chat = next(1);
            String from = chat.getWSId();
            chat.getWSId();
            chat.getLong();
            chat.getTimestamp();
            chat.getType();
            int elementType = chat.getType();
            return new String[]{from, String.valueOf(elementType), chat.getBody()};
        }

        /** SEQ for the pair, then the CHAT (element type, body) with the next seq, then its CHAT_ACK. */
        public void send(String to, int elementType, String body) throws Exception {
            socket.send(ByteString.of(new SocketProtocol.ProtocolBuilder().appendType(4).appendSeqNum(30)
                    .appendId(id).appendId(to).build().toBytes()));
            SocketProtocol seqAck = next(5);
            seqAck.getWSId();
            seqAck.getWSId();
            seqAck.getSeqNum();
            long seq = seqAck.getLong() + 1;
            socket.send(ByteString.of(new SocketProtocol.ProtocolBuilder().appendType(1).appendId(id).appendId(to)
                    .appendLong(seq).appendTimeStamp(System.currentTimeMillis()).appendType(17).appendType(elementType)
                    .appendBody(body).build().toBytes()));
            next(3);
        }
    }
}
