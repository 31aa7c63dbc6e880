/*
 * Drives the main screen's conversation tab under Robolectric while a second signed-up user,
 * through a Peer, writes to the logged-in user. setUp creates two users, makes them friends,
 * connects B's Peer and only then launches the main activity as A, so each test starts with the
 * tab's list on screen. tearDown closes the peer, destroys the activity and logs out, in that
 * order. Rows are found by their name text, and most checks poll with await, because messages,
 * counts and drafts reach the list asynchronously.
 */
package com.wy.mobile.app.conversation.fragment;

import static com.wy.mobile.StubUsers.await;
import static com.wy.mobile.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calravio.core.socket.SocketManager;
import com.calravio.core.socket.SocketState;
import com.wy.imui.IMUIManager;
import com.wy.mobile.ImTestSupport;
import com.wy.mobile.StubUsers;
import com.wy.mobile.ImTestSupport.Peer;
import com.wy.mobile.R;
import com.wy.mobile.app.conversation.activity.ActConversationStranger;
import com.wy.mobile.app.im.activity.ActChat2;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.common.AppData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The conversation tab of the main screen, with users on the server stand-in writing to the app's
 * user.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentConversation2Test {

    /**
     * Sign-up results of the app's user and of the friend; index 0 is the user id that every test
     * sends to and looks rows up by.
     */
    private String[] a, b;
    private Peer peer;
    /**
     * Kept so tearDown can destroy the activity that setUp launched.
     */
    private ActivityController<ActMain> controller;
    private ActMain host;
    private FragmentConversation2 tab;
    private RecyclerView list;

    /** The app's user A, with friend B on the server stand-in, enters the app on this tab. */
    @Before
    public void setUp() throws Exception {
        // Both users are created and befriended before launch, so B's conversation counts as a
        // friend's rather than a stranger's.
        a = StubUsers.signUp();
        b = StubUsers.signUp();
        StubUsers.addFriend(a[0], b[0]);
        peer = new Peer(b);
        // The peer is connected before the main activity starts, so B can write as soon as the tab
        // is up.
        controller = StubUsers.launch(a);
        host = controller.get();
        // The tab and its list are looked up once, and every test reads rows from this same
        // RecyclerView.
        tab = host.getFragConversation();
        list = tab.requireView().findViewById(R.id.conversation_list);
    }

    @After
    public void tearDown() {
        // Closes B's connection, then the activity, then logs out, so the next test starts signed
        // out.
        peer.close();
        controller.destroy();
        ImTestSupport.logout();
    }

    /** The row of user id, or -1. */
    private int rowOf(String id) {
        // Scans every adapter position, not just the attached views, and compares the row's name
        // text with the prefix plus the id; for id 42 the row must read 用户42.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (("用户" + id).equals(text(list, i, R.id.tv_name))) return i;
        }
        return -1;
    }

    @Test
    public void aFriendsMessageShowsWithItsUnreadCountAndDraftAndOpensTheChat() throws Exception {
        // One text from B must produce a row showing that text, an unread count of 1, and 1 in the
        // app-wide friend unread value that feeds the tab's badge.
        peer.send(a[0], 1, "hi A");
        await("B's conversation shows", () -> rowOf(b[0]) >= 0);
        int row = rowOf(b[0]);
        assertEquals("hi A", text(list, row, R.id.tv_message));
        assertEquals("1", text(list, row, R.id.tv_unread));
        assertEquals("the tab's badge", Integer.valueOf(1), AppData.INSTANCE.getFRIEND_UNREADNUM().getValue());

        // A saved draft replaces the row's message text with the draft marker plus the draft, so
        // the wait compares the whole string.
        IMUIManager.getInstance().saveConversationDraft(b[0], "see you");
        await("the draft shows", () -> "[草稿] see you".equals(text(list, rowOf(b[0]), R.id.tv_message)));

        // Clicking the row starts ActChat2 with B's id under the identifier extra;
        // getNextStartedActivity returns the intent Robolectric recorded.
        ImTestSupport.row(list, rowOf(b[0])).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ActChat2.class.getName(), chat.getComponent().getClassName());
        assertEquals(b[0], chat.getStringExtra("identifier"));
    }

    @Test
    public void messagesSentWhileTheConnectionWasDownCountAsUnread() throws Exception {
        peer.send(a[0], 1, "one");
        await("one unread", () -> rowOf(b[0]) >= 0 && "1".equals(text(list, rowOf(b[0]), R.id.tv_unread)));
        Thread.sleep(2500); // the login's offline pass (after 1.5 s) has run and found nothing
        ConnectivityManager net = host.getSystemService(ConnectivityManager.class);
        NetworkInfo up = net.getActiveNetworkInfo();
        // With no active network and the connectivity broadcast sent, the app sees the network as
        // gone; idling the main looper for two seconds lets its handlers run.
        shadowOf(net).setActiveNetworkInfo(null); // the network is lost, and the socket with it
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Cancels the websocket outright, so texts two and three are sent while A has no live
        // connection.
        SocketManager.getInstance().getWebSocket().cancel();
        peer.send(a[0], 1, "two");
        peer.send(a[0], 1, "three");
        // Restores the saved network info and announces it, so the app reconnects.
        shadowOf(net).setActiveNetworkInfo(up);
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Polls the socket state rather than sleeping a fixed time.
        await("reconnected", () -> SocketManager.getInstance().getCurrentState() == SocketState.CONNECT_OK);
        // The pull-down refresh must count all three texts: one received online plus the two sent
        // while A was offline.
        ImTestSupport.pullDown(tab.requireView().findViewById(R.id.swipe));
        await("the offline two are unread too", () -> "3".equals(text(list, rowOf(b[0]), R.id.tv_unread)));
    }

    /**
     * Long-presses B's row and idles the main looper so the menu dialog's transaction has run and
     * the dialog can be found by tag on the tab's child fragment manager; then clicks the given
     * item.
     */
    private void menu(int item) throws Exception {
        ImTestSupport.row(list, rowOf(b[0])).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("DialogConversationMenu");
        ImTestSupport.click(dialog.requireView().findViewById(item));
    }

    @Test
    public void theMenuMarksReadMutesClearsAndDeletes() throws Exception {
        peer.send(a[0], 1, "one");
        peer.send(a[0], 1, "two");
        await("two unread", () -> rowOf(b[0]) >= 0 && "2".equals(text(list, rowOf(b[0]), R.id.tv_unread)));

        // Each step waits for its effect before the next one, because every step reopens the menu
        // on the same row.
        menu(R.id.tv_yd);
        // findViewHolderForAdapterPosition returns null when no view is bound at that position, so
        // it is checked before the row's unread view is read.
        await("marked read", () -> list.findViewHolderForAdapterPosition(rowOf(b[0])) != null
                && ImTestSupport.row(list, rowOf(b[0])).findViewById(R.id.tv_unread).getVisibility() == View.GONE);

        menu(R.id.tv_jy);
        // The expected colour is the silence colour resource of a fresh UIConversationSetting,
        // resolved against the activity and compared with the name text's current colour.
        await("muted: the name takes the silence colour", () -> ((TextView) ImTestSupport.row(list, rowOf(b[0]))
                .findViewById(R.id.tv_name)).getCurrentTextColor() == host.getColor(new com.wy.imui.conversation.UIConversationSetting().getNameColorSilence()));

        // Clearing asks for confirmation in a second dialog; its OK button clears the history and
        // shows a toast, and afterwards the row remains with an empty last message.
        menu(R.id.tv_delete_message);
        DialogFragment tip = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("DialogIMClearMessageTip");
        ImTestSupport.click(tip.requireView().findViewById(R.id.tv_ok));
        await("cleared", () -> "聊天记录已清空".equals(StubUsers.toast()));
        await("no last message", () -> "".equals(text(list, rowOf(b[0]), R.id.tv_message)));

        // Deleting removes the row itself, so rowOf returns -1.
        menu(R.id.tv_del);
        await("the row is gone", () -> rowOf(b[0]) == -1);
    }

    @Test
    public void aStrangersMessageCountsOnTheTemporaryRowWhichOpensTheirList() throws Exception {
        // A third user who is not A's friend writes. The message is counted on the separate
        // stranger row and in the stranger unread value, not listed among friends.
        String[] c = StubUsers.signUp();
        Peer stranger = new Peer(c);
        stranger.send(a[0], 1, "hello, stranger here");
        TextView count = tab.requireView().findViewById(R.id.tv_stranger_num);
        await("the 临时消息 row counts it", () -> "1".equals(count.getText().toString()));
        assertEquals("not in the friends' list", -1, rowOf(c[0]));
        assertEquals(Integer.valueOf(1), AppData.INSTANCE.getSTRANGER_UNREADNUM().getValue());

        ImTestSupport.click(tab.requireView().findViewById(R.id.ll_stranger));
        // The stranger row starts its list for a result, so the intent and request code come from
        // getNextStartedActivityForResult.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ActConversationStranger.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(10076, opened.requestCode);

        // Robolectric only records the start, so the strangers' activity is built from the
        // recorded intent to check what it shows.
        ActConversationStranger strangers = Robolectric.buildActivity(ActConversationStranger.class, opened.intent).setup().get();
        RecyclerView rv = strangers.findViewById(R.id.conversation_list);
        await("C's conversation is listed", () -> ("用户" + c[0]).equals(text(rv, 0, R.id.tv_name)));
        // The title joins the label and the unread count with four spaces.
        assertEquals("临时消息    1", ((TextView) strangers.findViewById(R.id.tv_title)).getText().toString());
        // getGlobalVisibleRect returns true only when some part of the row is visible.
        assertTrue("C's row is on the screen", ImTestSupport.row(rv, 0).getGlobalVisibleRect(new Rect()));
        ImTestSupport.row(rv, 0).performClick();
        assertEquals(c[0], shadowOf(strangers).getNextStartedActivity().getStringExtra("identifier"));
        stranger.close();
    }

    @Test
    public void theOtherTabsStillShowAfterTheStrangersListCloses() throws Exception {
        // Opens the strangers' list and hands RESULT_OK back through receiveResult, as if it had
        // closed; the main activity must still switch to the discover tab afterwards.
        ImTestSupport.click(tab.requireView().findViewById(R.id.ll_stranger));
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(opened, Activity.RESULT_OK, null);
        ImTestSupport.click(host.findViewById(R.id.tv_discover));
        assertTrue(host.getFragDiscover().isVisible());
    }

}
