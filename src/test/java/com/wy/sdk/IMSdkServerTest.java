/*
 * Drives the IM SDK the way the app does, through IMUIManager init and login, against the
 * StubServer backend. A second user is played by a StubUsers Peer socket client that reads and
 * writes raw protocol frames. One listener records connection states, incoming messages and sync
 * progress into lists that the tests poll with await. Each test signs up fresh users, logs one in
 * through the login helper, then checks server replies, SDK callbacks and what the SDK stored,
 * read back through its own list calls.
 */
package com.wy.sdk;

import static com.wy.mobile.StubUsers.await;
import static com.wy.mobile.StubUsers.shield;
import static com.wy.mobile.StubUsers.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.calravio.core.socket.SocketProtocol;
import com.wy.imui.IMUIManager;
import com.wy.mobile.StubUsers.Peer;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMElementText;
import com.wy.sdk.bean.IMMessage;
import com.wy.sdk.bean.IMMessageStatus;
import com.wy.sdk.bean.IMState;
import com.wy.sdk.bean.IMUserProfile;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.callback.IMSendCallback;
import com.wy.sdk.database.IMApiNative;
import com.wy.sdk.listener.IMListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The live IM SDK, started as the app starts it (IMUIManager.init, then login), against the
 * server stand-in; the other side of a chat is a second socket client speaking the binary frames.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSdkServerTest {

    /**
     * Filled by the listener callbacks and scanned by await polls on the test thread;
     * copy-on-write lists let a scan run while a callback appends.
     */
    private final List<IMState> states = new CopyOnWriteArrayList<>();
    private final List<IMMessage> newMessages = new CopyOnWriteArrayList<>();
    /**
     * Sync progress codes from onAsync, which login waits on for a 1; unlike states, this list is
     * never cleared within a test.
     */
    private final List<Integer> asyncStates = new CopyOnWriteArrayList<>();
    private final IMListener recorder = new IMListener() {
        @Override
        public void onState(IMState state) {
            states.add(state);
        }

        @Override
        public void onNewMessage(IMMessage message) {
            newMessages.add(message);
        }

        @Override
        public void onAsync(int state, Throwable exception) {
            asyncStates.add(state);
        }
    };

    @Before
    public void startSdk() {
        StubServer.baseUrl();
        Utils.init(RuntimeEnvironment.getApplication());
        IMUIManager.getInstance().init();
        // Added before any test logs in, so every state and sync event of a login is recorded.
        IMUIManager.getInstance().addListener(recorder);
    }

    @After
    public void stopSdk() {
        IMUIManager.getInstance().removeListener(recorder);
        // Logs out with no callback so the next test starts from a disconnected SDK; the recorder
        // is removed first, so events of the logout are not recorded.
        IMManager.getInstance().logout(null);
    }

    @Test
    public void loginConnectsAndATextChatRunsBothWays() throws Exception {
        String[] a = signUp(), b = signUp();
        login(a);
        Peer peer = new Peer(b);

        IMMessage sent = IMMessageManager.getInstance().buildTextMessage("hello b");
        AtomicReference<IMMessage> acked = new AtomicReference<>();
        // The 17 passed here comes back as the peer frame's first type field; only onSuccess is
        // overridden, so the ack is the only outcome the test waits for.
        IMMessageManager.getInstance().send(b[0], 17, sent, new IMSendCallback() {
            @Override
            public void onSuccess(IMMessage message) {
                acked.set(message);
            }
        });
        await("the server's ack reaches the sender", () -> acked.get() != null);
        // The getters read the frame's fields one after another, so the two getWSId calls give the
        // sender then the receiver, and the long and the timestamp are read only to reach the two
        // type fields.
        SocketProtocol chat = peer.next(1);
        assertEquals(a[0], chat.getWSId());
        assertEquals(b[0], chat.getWSId());
        chat.getLong();
        chat.getTimestamp();
        assertEquals(17, chat.getType());
        assertEquals(1, chat.getType());
        assertEquals("hello b", chat.getBody());
        IMMessage stored = find(messages(b[0]), sent.getMsgId());
        assertEquals("stored as sent and acknowledged", 2, stored.getStatus());

        peer.sendText(a[0], "hello a");
        await("the peer's message reaches the listener", () -> textOf(newMessages, "hello a") != null);
        assertEquals(b[0], textOf(newMessages, "hello a").getSender());
        IMConversation conversation = conversation(b[0]);
        assertEquals("hello a", ((IMElementText) conversation.getMessage().getElement()).getText());
        assertTrue(conversation.getShowName().length() > 0);
    }

    @Test
    public void firstSyncAndHistoryFillTheDatabase() throws Exception {
        String[] a = signUp(), b = signUp(), c = signUp();
        // Sent while a has never logged in, so it reaches a's database through the first login's
        // sync.
        new Peer(b).sendText(a[0], "before the first login");
        login(a);
        assertNotNull("the first sync stored the message", textOf(messages(b[0]), "before the first login"));
        assertNotNull(conversation(b[0]));

        // What a send has stored when the app ends before the server's ack.
        IMMessage cutOff = IMMessageManager.getInstance().buildTextMessage("cut off");
        cutOff.setConversationId(b[0]);
        cutOff.setMsgId(IMApiNative.encodeMessageId(a[0], b[0], 1000));
        // Writes the message straight into the database on the IO pool; get() blocks until the
        // write is done and rethrows its failure, so the row exists before logout.
        ThreadUtils.getIoPool().submit(() -> IMApiNative.addNewMessage2(a[0], cutOff)).get();
        IMManager.getInstance().logout(null);
        new Peer(c).sendText(a[0], "while away");
        // Clearing states makes login wait for a fresh CONNECT_OK; asyncStates is kept, so login's
        // wait for a 1 passes on the first login's entry, and the check below sees exactly [0, 1]
        // only if this login adds no sync codes.
        states.clear();
        login(a);
        assertEquals("no second sync", List.of(0, 1), asyncStates);
        assertTrue(messages(c[0]).isEmpty());
        assertEquals("left sending, so failed", IMMessageStatus.SEND_ERROR, find(messages(b[0]), cutOff.getMsgId()).getStatus());

        AtomicReference<List<IMMessage>> history = new AtomicReference<>();
        // Unlike getList this asks the server, and the test then expects the fetched history to
        // have been written into the database as well.
        IMMessageManager.getInstance().getMessageListFromNet(c[0], null, 20, callback(history));
        await("history arrives", () -> history.get() != null);
        assertNotNull(textOf(history.get(), "while away"));
        assertNotNull("history is kept in the database", textOf(messages(c[0]), "while away"));
    }

    @Test
    public void addingAndDeletingAFriendChangesTheFriendList() throws Exception {
        String[] a = signUp(), b = signUp();
        login(a);
        AtomicReference<String> added = new AtomicReference<>();
        IMFriendManager.getInstance().addFriend(b[0], callback(added));
        await("friend added", () -> added.get() != null);
        assertTrue(friendIds().contains(b[0]));

        AtomicReference<String> deleted = new AtomicReference<>();
        IMFriendManager.getInstance().deleteFriend(b[0], callback(deleted));
        await("friend deleted", () -> deleted.get() != null);
        assertFalse(friendIds().contains(b[0]));
    }

    @Test
    public void aMessageToAUserWhoBlockedTheSenderFails() throws Exception {
        String[] a = signUp(), b = signUp();
        login(a);
        shield(b[0], a[0], true);

        IMMessage sent = IMMessageManager.getInstance().buildTextMessage("are you there");
        AtomicReference<String> error = new AtomicReference<>();
        IMMessageManager.getInstance().send(b[0], 17, sent, new IMSendCallback() {
            @Override
            public void onError(IMMessage message, String code, String msg) {
                error.set(msg);
            }
        });
        await("the send fails", () -> error.get() != null);
        // The exact text the server returns for a blocked sender, passed to onError's msg
        // unchanged.
        assertEquals("已被对方拉黑，发送失败", error.get());
        // The stored copy ends with status 3, unlike the 2 an acknowledged send gets in the first
        // test.
        assertEquals(3, find(messages(b[0]), sent.getMsgId()).getStatus());
    }

    /** Logs in through the UI kit and waits for CONNECT_OK and the end of the first sync. */
    private void login(String[] user) throws InterruptedException {
        AtomicReference<Boolean> done = new AtomicReference<>();
        IMUIManager.getInstance().login(user[0], user[1], callback(done));
        await("login", () -> Boolean.TRUE.equals(done.get()));
        await("CONNECT_OK", () -> states.contains(IMState.CONNECT_OK));
        await("sync done", () -> asyncStates.contains(1));
    }

    private List<IMMessage> messages(String conversationId) throws InterruptedException {
        AtomicReference<List<IMMessage>> list = new AtomicReference<>();
        IMMessageManager.getInstance().getList(conversationId, null, 20, callback(list));
        await("message list", () -> list.get() != null);
        return list.get();
    }

    private IMConversation conversation(String id) throws InterruptedException {
        AtomicReference<List<IMConversation>> list = new AtomicReference<>();
        IMConversationManager.getInstance().getConversationList(callback(list));
        await("conversation list", () -> list.get() != null);
        for (IMConversation conversation : list.get()) {
            if (conversation.getId().equals(id)) return conversation;
        }
        // fail throws AssertionError, so the return below only satisfies the compiler.
        fail("no conversation " + id);
        return null;
    }

    private List<String> friendIds() throws InterruptedException {
        AtomicReference<List<IMUserProfile>> list = new AtomicReference<>();
        IMFriendManager.getInstance().getFriendList(callback(list));
        await("friend list", () -> list.get() != null);
        List<String> ids = new CopyOnWriteArrayList<>();
        for (IMUserProfile user : list.get()) ids.add(user.getUserId());
        return ids;
    }

    private static IMMessage find(List<IMMessage> list, String msgId) {
        for (IMMessage message : list) {
            if (message.getMsgId().equals(msgId)) return message;
        }
        fail("no message " + msgId);
        return null;
    }

    /**
     * Matches only text elements with exactly this text and returns the first such message, or
     * null, so it can serve as an await condition where find would fail at once.
     */
    private static IMMessage textOf(List<IMMessage> list, String text) {
        for (IMMessage message : list) {
            if (message.getElement() instanceof IMElementText && text.equals(((IMElementText) message.getElement()).getText())) {
                return message;
            }
        }
        return null;
    }

    /**
     * Turns a callback into a value: onSuccess stores the data for an await to see, while onError
     * throws an AssertionError with the code and hint instead of storing anything.
     */
    private static <T> IMCallback<T> callback(AtomicReference<T> result) {
        return new IMCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onError(String code, String hint) {
                throw new AssertionError(code + ": " + hint);
            }
        };
    }
}
