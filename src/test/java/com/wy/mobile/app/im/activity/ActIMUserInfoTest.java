/*
 * Exercises the user profile screen against a running IM backend: each test signs up fresh users,
 * opens a profile through profile(), presses its buttons, and checks both the visible views and
 * the server state read with imGet. profile() launches the main app as the signed-in user, keeps
 * the controllers in app and opened, and waits until the binding holds both the item and the
 * shield value. friend() and listed() read one friend record or search a server list, and dialog()
 * waits until a tagged dialog has its view before handing it back. closeApp destroys the app after
 * each test.
 */
package com.wy.mobile.app.im.activity;

import static com.wy.mobile.StubUsers.await;
import static com.wy.mobile.StubUsers.click;
import static com.wy.mobile.StubUsers.imGet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.main.activity.ActMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A user's profile as the search, a card or the scanner open it, with the buttons for friends and
 * for others; each action is checked in what the user sees and in what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ActIMUserInfoTest {

    /**
     * Main activity launched as the signed-in user, which closeApp destroys after each test.
     */
    private ActivityController<ActMain> app;
    /**
     * Controller of the last profile opened through profile(), kept so a test can pause and resume
     * that screen.
     */
    private ActivityController<ActIMUserInfo> opened;

    @After
    public void closeApp() {
        // Stays null when a test fails before launch, so the guard avoids a second error in
        // teardown.
        if (app != null) app.destroy();
    }

    /**
     * The bundle names ActMain as the source screen. Waiting for both item and shield matters
     * because the buttons depend on them and they load asynchronously.
     */
    private ActIMUserInfo profile(String[] me, String userId) throws Exception {
        app = StubUsers.launch(me);
        Intent intent = new Intent(app.get(), ActIMUserInfo.class).putExtras(ActIMUserInfo.Companion.getBundle("ActMain", userId));
        opened = Robolectric.buildActivity(ActIMUserInfo.class, intent).setup();
        ActIMUserInfo screen = opened.get();
        await("the profile", () -> screen.getMBinding().getItem() != null && screen.getMBinding().getShield() != null);
        return screen;
    }

    private static boolean shown(ActIMUserInfo screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The friend record sits under content in the server's reply.
     */
    private static JsonObject friend(String owner, String target) throws Exception {
        return imGet("user/" + owner + "/friends/" + target).getAsJsonObject("content");
    }

    /**
     * Returns true as soon as any entry's friend_user_id equals userId, and false for an empty
     * list or no match.
     */
    private static boolean listed(String path, String userId) throws Exception {
        for (JsonElement f : imGet(path).getAsJsonArray("content")) {
            if (f.getAsJsonObject().get("friend_user_id").getAsString().equals(userId)) return true;
        }
        return false;
    }

    /**
     * The wait checks getView() as well as the fragment, so callers can look up buttons in the
     * dialog; the cast fails if the tag belongs to a fragment that is not a dialog.
     */
    private static DialogFragment dialog(ActIMUserInfo screen, String tag) throws Exception {
        await(tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aProfileShowsTheButtonsForOthersOrForFriendsAndAnUnknownIdAnError() throws Exception {
        // Three users: a stranger given a signature and picture, and a friend added before the
        // screen opens.
        String[] me = StubUsers.signUp(), other = StubUsers.signUp(), friend = StubUsers.signUp();
        StubUsers.profile(other[0], "other's words", "profile/5.jpg");
        StubUsers.addFriend(me[0], friend[0]);
        ActIMUserInfo stranger = profile(me, other[0]);
        // Index 3 of the signUp array is compared with the displayed name.
        assertEquals(other[3], ((TextView) stranger.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("other's words", ((TextView) stranger.findViewById(R.id.tv_qm)).getText().toString());
        assertTrue(shown(stranger, R.id.tv_add));
        // A stranger's profile shows add but hides delete, remark and mute.
        assertFalse(shown(stranger, R.id.tv_del) || shown(stranger, R.id.ll_note_name) || shown(stranger, R.id.ll_mute));
        assertEquals("发送临时消息", ((TextView) stranger.findViewById(R.id.tv_chat_hint)).getText().toString());

        // This profile is built directly, not through profile(), so opened still refers to the
        // stranger's controller.
        Intent intent = new Intent(app.get(), ActIMUserInfo.class).putExtras(ActIMUserInfo.Companion.getBundle("ActMain", friend[0]));
        ActIMUserInfo ours = Robolectric.buildActivity(ActIMUserInfo.class, intent).setup().get();
        await("the friend's profile", () -> ours.getMBinding().getItem() != null);
        assertTrue(shown(ours, R.id.tv_del) && shown(ours, R.id.ll_note_name) && shown(ours, R.id.ll_mute)
                && shown(ours, R.id.ll_clear_msg));
        assertFalse(shown(ours, R.id.tv_add));
        assertEquals("发送消息", ((TextView) ours.findViewById(R.id.tv_chat_hint)).getText().toString());

        // An id with no user behind it should show the error layout and leave the item null.
        intent = new Intent(app.get(), ActIMUserInfo.class).putExtras(ActIMUserInfo.Companion.getBundle("ActMain", "99999999"));
        ActIMUserInfo unknown = Robolectric.buildActivity(ActIMUserInfo.class, intent).setup().get();
        await("the error page", () -> unknown.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(null, unknown.getMBinding().getItem());
    }

    @Test
    public void addingAFriendGreetsThemAndOpensTheChat() throws Exception {
        String[] me = StubUsers.signUp(), other = StubUsers.signUp();
        ActIMUserInfo screen = profile(me, other[0]);
        click(screen.findViewById(R.id.tv_add));
        // Adding a friend finishes the profile while it starts the chat, so isFinishing is the
        // signal to stop waiting.
        await("the chat opened", () -> screen.isFinishing());
        assertEquals("我友已添加", StubUsers.toast());
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActChat2.class.getName(), chat.getComponent().getClassName());
        // The chat is opened for the added user, whose id is passed under the identifier extra.
        assertEquals(other[0], chat.getStringExtra("identifier"));
        assertTrue(listed("user/" + me[0] + "/friends/list/all", other[0]));
        // The history is read in the added user's direction, and its last entry should be the
        // greeting sent when the friend was added.
        JsonArray history = imGet("chat/msg/history/00000000000000000000000000000000?user_id=" + other[0]
                + "&from_id=" + me[0] + "&num=30").getAsJsonArray("content");
        assertEquals("你好哇", history.get(history.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void removingAFriendAsksFirstAndClosesTheProfile() throws Exception {
        String[] me = StubUsers.signUp(), friend = StubUsers.signUp();
        StubUsers.addFriend(me[0], friend[0]);
        ActIMUserInfo screen = profile(me, friend[0]);
        click(screen.findViewById(R.id.tv_del));
        // Delete only shows a confirmation dialog, and the removal happens after its OK button.
        click(dialog(screen, "DialogIMTip").requireView().findViewById(R.id.tv_ok));
        await("the profile closed", () -> screen.isFinishing());
        assertEquals("我友已移除", StubUsers.toast());
        // The server's full friend list no longer holds the removed friend.
        assertFalse(listed("user/" + me[0] + "/friends/list/all", friend[0]));
    }

    @Test
    public void aFriendsRemarkIsEditedAndShownOnTheProfile() throws Exception {
        String[] me = StubUsers.signUp(), friend = StubUsers.signUp();
        StubUsers.addFriend(me[0], friend[0]);
        ActIMUserInfo screen = profile(me, friend[0]);
        click(screen.findViewById(R.id.ll_note_name));
        // The remark editor is built from the intent the profile started, so it opens for the same
        // friend.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        ActEditIMMarkup markup = Robolectric.buildActivity(ActEditIMMarkup.class, edit).setup().get();
        ((EditText) markup.findViewById(R.id.et_markup)).setText("old classmate");
        click(markup.findViewById(R.id.tv_ok));
        await("the remark saved", () -> markup.isFinishing());
        assertEquals("备注已修改", StubUsers.toast());
        // The server keeps the remark under friend_markup.
        assertEquals("old classmate", friend(me[0], friend[0]).get("friend_markup").getAsString());

        // Pausing and resuming the profile gives it the chance to show the changed remark, which
        // the next wait checks.
        opened.pause().resume();
        await("the remark on the profile", () -> "old classmate".equals(
                ((TextView) screen.findViewById(R.id.tv_note_name)).getText().toString()));
    }

    @Test
    public void aFriendIsMutedAndUnmuted() throws Exception {
        String[] me = StubUsers.signUp(), friend = StubUsers.signUp();
        StubUsers.addFriend(me[0], friend[0]);
        ActIMUserInfo screen = profile(me, friend[0]);
        click(screen.findViewById(R.id.ll_mute));
        // Each press flips the silence flag, first to 1 and then back to 0, and each state is
        // checked both in the binding and on the server under friend_silence.
        await("muted", () -> screen.getMBinding().getItem().getSilence() == 1);
        assertEquals(1, friend(me[0], friend[0]).get("friend_silence").getAsInt());
        click(screen.findViewById(R.id.ll_mute));
        await("unmuted", () -> screen.getMBinding().getItem().getSilence() == 0);
        assertEquals(0, friend(me[0], friend[0]).get("friend_silence").getAsInt());
    }

    @Test
    public void aUserIsBlockedAndUnblocked() throws Exception {
        String[] me = StubUsers.signUp(), other = StubUsers.signUp();
        ActIMUserInfo screen = profile(me, other[0]);
        // A stranger starts with shield 0; the value is compared boxed, so a missing value fails
        // the assert instead of throwing.
        assertEquals(Integer.valueOf(0), screen.getMBinding().getShield());
        click(screen.findViewById(R.id.iv_shield));
        await("blocked", () -> Integer.valueOf(1).equals(screen.getMBinding().getShield()));
        // Blocking puts the user on the server's black list, and unblocking takes them off it.
        assertTrue(listed("user/" + me[0] + "/friends/list/black", other[0]));
        click(screen.findViewById(R.id.iv_shield));
        await("unblocked", () -> Integer.valueOf(0).equals(screen.getMBinding().getShield()));
        assertFalse(listed("user/" + me[0] + "/friends/list/black", other[0]));
    }

    @Test
    public void theChatHistoryIsClearedAfterTheWarning() throws Exception {
        String[] me = StubUsers.signUp(), friend = StubUsers.signUp();
        StubUsers.addFriend(me[0], friend[0]);
        // The friend sends one text first so that there is history to clear.
        StubUsers.Peer peer = new StubUsers.Peer(friend);
        peer.sendText(me[0], "something to forget");
        ActIMUserInfo screen = profile(me, friend[0]);
        click(screen.findViewById(R.id.ll_clear_msg));
        DialogFragment warning = dialog(screen, "DialogIMClearMessageTip");
        // The warning has to name the friend by the displayed name at index 3.
        assertTrue(StubUsers.texts(warning.requireView()).contains(friend[3]));
        click(warning.requireView().findViewById(R.id.tv_ok));
        await("cleared", () -> "聊天记录已清空".equals(StubUsers.toast()));
        // After clearing, the history in this direction should hold no messages.
        assertEquals(0, imGet("chat/msg/history/00000000000000000000000000000000?user_id=" + me[0]
                + "&from_id=" + friend[0] + "&num=30").getAsJsonArray("content").size());
        peer.close();
    }

    @Test
    public void aUsersCardIsSentToARecentContactAndRecalled() throws Exception {
        String[] me = StubUsers.signUp(), other = StubUsers.signUp(), contact = StubUsers.signUp();
        // The contact writes first so they appear among the recent contacts in the transmit
        // dialog.
        StubUsers.Peer peer = new StubUsers.Peer(contact);
        peer.sendText(me[0], "hello from a contact");
        ActIMUserInfo screen = profile(me, other[0]);
        click(screen.findViewById(R.id.ll_send_user_card));
        DialogFragment transmit = dialog(screen, "DialogIMMessageTransmit");
        RecyclerView rows = transmit.requireView().findViewById(R.id.rv);
        await("the recent contact listed", () -> StubUsers.texts(rows).contains(contact[3]));
        // Keeps the last laid-out row whose texts contain the contact's name; row stays null if
        // none does.
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StubUsers.texts(rows.getChildAt(i)).contains(contact[3])) row = rows.getChildAt(i);
        }
        row.findViewById(R.id.tv_send).performClick();
        await("sent", () -> "发送成功".equals(StubUsers.toast()));
        String path = "chat/msg/history/00000000000000000000000000000000?user_id=" + contact[0] + "&from_id=" + me[0] + "&num=30";
        JsonArray history = imGet(path).getAsJsonArray("content");
        // The card arrives as JSON with type 333 and the profile owner's id as its content.
        assertEquals("{\"type\":333,\"content\":\"" + other[0] + "\"}",
                history.get(history.size() - 1).getAsJsonObject().get("content").getAsString());

        // The same row's cancel button recalls the card, so the history should shrink by exactly
        // one.
        row.findViewById(R.id.btn_cancel).performClick();
        await("recalled", () -> "已撤回".equals(StubUsers.toast()));
        assertEquals(history.size() - 1, imGet(path).getAsJsonArray("content").size());
        peer.close();
    }
}
