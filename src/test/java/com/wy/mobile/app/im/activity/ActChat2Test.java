/*
 * Exercises ActChat2 under Robolectric for a logged-in user A talking with other signed-up users.
 * Each of those users is driven by a Peer that sends messages and returns, through nextChat, what
 * it received. open builds the chat for a peer id and stores its controller, so tearDown can
 * pause, stop and destroy it before logging out; a test that destroys the chat itself nulls or
 * replaces that field. Helpers open the long-press menu, answer the image picker with given paths,
 * and send a text that is to fail. Checks poll with await, because sends, receipts and database
 * pages finish on other threads.
 */
package com.wy.mobile.app.im.activity;

import static com.wy.mobile.StubUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wy.mobile.ImTestSupport;
import com.wy.mobile.StubUsers;
import com.wy.mobile.ImTestSupport.Peer;
import com.wy.mobile.R;
import com.blankj.utilcode.util.ThreadUtils;
import com.calravio.core.socket.SocketManager;
import com.wy.imui.chat.UIChatAdapterInterface;
import com.wy.sdk.IMMessageManager;
import com.wy.sdk.callback.IMCallback;
import com.wy.sdk.callback.IMCompressTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * The 1:1 chat screen as a user meets it, with user B on the server stand-in at the other end.
 */
@RunWith(RobolectricTestRunner.class)
public class ActChat2Test {

    /**
     * Set by open, so it holds one chat at a time; tearDown skips it when it is null.
     */
    private ActivityController<ActChat2> controller;

    @After
    public void tearDown() {
        // Pauses and stops before destroying, so the chat leaves through the normal lifecycle.
        if (controller != null) controller.pause().stop().destroy();
        ImTestSupport.logout();
    }

    private ActChat2 open(String peerId) {
        // The extras come from ActChat2's own bundle builder, with the peer id and 17 in every
        // test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActChat2.class)
                .putExtras(ActChat2.Companion.getBundle(peerId, 17));
        controller = Robolectric.buildActivity(ActChat2.class, intent).setup();
        return controller.get();
    }

    private static String text(RecyclerView rv, int row) {
        return ImTestSupport.text(rv, row, R.id.tv_text);
    }

    @Test
    public void textGoesBothWaysAndAStrangerSeesTheNotice() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peer = new Peer(b);
        ActChat2 chat = open(b[0]);
        TextView title = chat.findViewById(R.id.tv_title);
        // Waits for B's name to load in the title. B is not A's friend here, so the not-a-friend
        // notice shows.
        await("the title names B", () -> ("用户" + b[0]).equals(title.getText().toString()));
        TextView notice = chat.findViewById(R.id.tv_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("您还没添加对方为我友，该对话在临时消息中显示", notice.getText().toString());

        RecyclerView rv = chat.findViewById(R.id.rv);
        // Sending with an empty field adds no row.
        chat.findViewById(R.id.iv_send).performClick();
        assertEquals("an empty field sends nothing", 0, rv.getAdapter().getItemCount());

        EditText input = chat.findViewById(R.id.et_message);
        input.setText("hello b");
        chat.findViewById(R.id.iv_send).performClick();
        // nextChat returns what B received, with the sender at index 0 and the content at index 2.
        // The input field is cleared once the text is sent.
        String[] got = peer.nextChat();
        assertEquals(a[0], got[0]);
        assertEquals("hello b", got[2]);
        assertEquals("", input.getText().toString());

        peer.send(a[0], 1, "hello a");
        await("B's text shows in the chat", () -> rv.getAdapter().getItemCount() == 2);
        // Rows follow the order of sending: A's text first, then B's reply.
        assertEquals("hello b", text(rv, 0));
        assertEquals("hello a", text(rv, 1));

        // The title starts B's profile for a result, with request code 1002.
        ImTestSupport.click(chat.findViewById(R.id.ll_title));
        org.robolectric.shadows.ShadowActivity.IntentForResult profile = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals("the title opens B's profile", ActIMUserInfo.class.getName(), profile.intent.getComponent().getClassName());
        assertEquals(b[0], profile.intent.getStringExtra("userId"));
        assertEquals(1002, profile.requestCode);

        // A type-18 message with a JSON body of type 333, whose content is A's id, makes a card
        // row. Clicking its content opens that user's profile with from set to ActChat2userCard.
        peer.send(a[0], 18, "{\"type\":333,\"content\":\"" + a[0] + "\"}");
        await("a card shows", () -> rv.getAdapter().getItemCount() == 3);
        ImTestSupport.row(rv, 2).findViewById(R.id.fl_msg_content).performClick();
        Intent card = shadowOf(chat).getNextStartedActivity();
        assertEquals("a card opens its user's profile", a[0], card.getStringExtra("userId"));
        assertEquals("ActChat2userCard", card.getStringExtra("from"));

        chat.findViewById(R.id.iv_emoji).performClick();
        // Opens the emoji panel and sends the first emoji; its content is a space followed by a
        // bracketed word.
        ImTestSupport.row(chat.findViewById(R.id.rv_emoji), 0).performClick();
        chat.findViewById(R.id.iv_send).performClick();
        assertTrue("an emoji goes as its [name]", peer.nextChat()[2].matches(" \\[\\w+\\]"));
        // A hidden status_ing view means the fourth row has left the sending state.
        await("the emoji is sent", () -> ImTestSupport.row(rv, 3).findViewById(R.id.status_ing).getVisibility() == View.GONE);

        // Destroying and reopening reads the chat back from storage; all four rows must return in
        // time order.
        controller.pause().stop().destroy();
        RecyclerView reopened = open(b[0]).findViewById(R.id.rv);
        await("the reopened chat lists all four", () -> reopened.getAdapter().getItemCount() == 4);
        assertEquals("in time order, not grouped by sender", "hello b", text(reopened, 0));
        assertEquals("hello a", text(reopened, 1));
        peer.close();
    }

    @Test
    public void aChatLeftBeforeItsFirstPageArrivesDropsThePage() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peer = new Peer(b);
        ImTestSupport.delivered(1, () -> peer.send(a[0], 1, "are you there"));
        // The database's worker is held while the chat opens and closes, so its first page comes late.
        CountDownLatch held = new CountDownLatch(1);
        // A task that blocks on the latch occupies the single-thread pool, so anything open queues
        // there has to wait behind it.
        ThreadUtils.getSinglePool().execute(() -> {
            try {
                held.await();
            } catch (InterruptedException ignored) {
            }
        });
        open(b[0]);
        // Destroys the chat and nulls controller, so tearDown does not destroy it a second time.
        controller.pause().stop().destroy();
        controller = null;
        // Releasing the latch lets the queued work run. The empty task's get() returns only after
        // everything queued before it on the single pool has finished. Idling then delivers the
        // results to the main thread, where the destroyed chat has to drop them without failing.
        held.countDown();
        ThreadUtils.getSinglePool().submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
        peer.close();
    }

    @Test
    public void olderHistoryLoadsOnPullingDown() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        Peer peer = new Peer(b);
        // Sent before A's first login, whose sync keeps the newest 30: the older 5 come from the server.
        for (int i = 1; i <= 35; i++) {
            peer.send(a[0], 1, "message " + i);
            Thread.sleep(2);
        }
        ImTestSupport.login(a);
        ActChat2 chat = open(b[0]);
        RecyclerView rv = chat.findViewById(R.id.rv);
        // Of the 35 messages the first page holds the newest 30, messages 6 to 35.
        await("the newest page of 30", () -> rv.getAdapter().getItemCount() == 30);
        assertEquals("message 6", text(rv, 0));
        assertEquals("message 35", text(rv, 29));
        ImTestSupport.pullDown(chat.findViewById(R.id.swipe));
        // The pull puts messages 1 to 5 in front, 30 + 5 = 35. The first six are checked, so the
        // join between the old and the new page is in order as well.
        await("the five older ones come in front", () -> rv.getAdapter().getItemCount() == 35);
        for (int i = 0; i < 6; i++) assertEquals("in order", "message " + (i + 1), text(rv, i));
        peer.close();
    }

    /** Long-presses the text of a row and picks an item of the menu. */
    private static void menu(ActChat2 chat, RecyclerView rv, int row, int item) throws Exception {
        // Idling after the long press runs the dialog's transaction, so the menu can be found by
        // tag on the activity's support fragment manager.
        ImTestSupport.row(rv, row).findViewById(R.id.tv_text).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogChatMenu");
        ImTestSupport.click(menu.requireView().findViewById(item));
    }

    @Test
    public void aLongPressedMessageIsCopiedDeletedAndForwarded() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp(), c = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peerB = new Peer(b), peerC = new Peer(c);
        // C writes first, so A has a conversation with C and C is offered in the forward dialog.
        peerC.send(a[0], 1, "an earlier chat with C");
        ActChat2 chat = open(b[0]);
        peerB.send(a[0], 1, "forward me");
        peerB.send(a[0], 1, "delete me");
        RecyclerView rv = chat.findViewById(R.id.rv);
        await("both texts show", () -> rv.getAdapter().getItemCount() == 2);

        menu(chat, rv, 0, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("forward me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((EditText) chat.findViewById(R.id.et_message)).setText("sent meanwhile");
        // A text is sent just before row 1 is deleted; B must still get it. The list goes from 2
        // to 3 rows and back to 2: the forwarded text and the new one.
        chat.findViewById(R.id.iv_send).performClick();
        menu(chat, rv, 1, R.id.tv_delete);
        assertEquals("a send still waiting for its seq goes on", "sent meanwhile", peerB.nextChat()[2]);
        await("the deleted text leaves", () -> rv.getAdapter().getItemCount() == 2);

        // Forwarding opens a dialog listing conversations; C's send button forwards the text to C,
        // and C's Peer receives it from A.
        menu(chat, rv, 0, R.id.tv_transmit);
        DialogFragment transmit = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogIMMessageTransmit");
        RecyclerView friends = transmit.requireView().findViewById(R.id.rv);
        await("C is offered", () -> rowWith(friends, "用户" + c[0]) != null);
        rowWith(friends, "用户" + c[0]).findViewById(R.id.tv_send).performClick();
        String[] got = peerC.nextChat();
        assertEquals(a[0], got[0]);
        assertEquals("forward me", got[2]);

        boolean[] cleared = {false};
        // Clearing C's conversation through the SDK must leave B's rows alone; the callback sets a
        // flag that the wait polls.
        IMMessageManager.getInstance().deleteByConversation(c[0], new IMCallback<Boolean>() {
            public void onSuccess(Boolean data) { cleared[0] = true; }
            public void onError(String code, String hit) { }
        });
        await("C's chat is cleared", () -> cleared[0]);
        assertEquals("clearing C's chat leaves B's", 2, rv.getAdapter().getItemCount());

        transmit.dismiss();
        // Reopens the menu, then recreate stands in for a rotation; the new activity's fragment
        // manager must restore the dialog under the same tag.
        ImTestSupport.row(rv, 0).findViewById(R.id.tv_text).performLongClick();
        controller.recreate();
        assertNotNull("the menu outlives a rotation", controller.get().getSupportFragmentManager().findFragmentByTag("DialogChatMenu"));
        peerB.close();
        peerC.close();
    }

    /** The row of a list that shows this text somewhere, or null. */
    private static View rowWith(RecyclerView rv, String text) {
        // Checks every adapter position and skips positions with no row view. FIND_VIEWS_WITH_TEXT
        // matches any text that contains the string, ignoring case.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = ImTestSupport.row(rv, i);
            ArrayList<View> found = new ArrayList<>();
            if (row != null) row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return row;
        }
        return null;
    }

    @Test
    public void aLinkOrNumberInAMessageOpensTheBrowserOrCalls() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peer = new Peer(b);
        ActChat2 chat = open(b[0]);
        // Only the web address and the 11-digit number become links, and the four-digit 2024 does
        // not, so there are two spans.
        peer.send(a[0], 1, "look at www.example.com now or call 13800138000, not 2024");
        RecyclerView rv = chat.findViewById(R.id.rv);
        await("the text shows", () -> rv.getAdapter().getItemCount() == 1);
        TextView message = ImTestSupport.row(rv, 0).findViewById(R.id.tv_text);
        // The assertions below rely on the spans coming back in text order: links[0] is the
        // address and links[1] the number.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(message);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogHtmlUrl");
        assertEquals("www.example.com", ((TextView) dialog.requireView().findViewById(R.id.tv_str)).getText().toString());
        assertEquals("打开链接", ((TextView) dialog.requireView().findViewById(R.id.btn_do)).getText().toString());
        dialog.requireView().findViewById(R.id.btn_do).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com", browser.getDataString());

        // CALL_PHONE is granted first, so confirming starts ACTION_CALL with a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        links[1].onClick(message);
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("DialogHtmlUrl");
        assertEquals("拨打号码", ((TextView) dialog.requireView().findViewById(R.id.btn_do)).getText().toString());
        dialog.requireView().findViewById(R.id.btn_do).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800138000", call.getDataString());
        peer.close();
    }

    @Test
    public void pickedImageAndVideoAreSentAndAMissingFileIsRefused() throws Exception {
        // Frames run only as the clock goes (await moves it with real time): the rows' sending
        // spinners would otherwise drive it minutes ahead during the uploads, and the socket's
        // heartbeat would time out and reconnect under the sends.
        ShadowChoreographer.setPaused(true);
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peer = new Peer(b);
        ActChat2 chat = open(b[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // A real 40 by 30 PNG serves as the image. The video is 2048 zero bytes, and its width,
        // height and 1500 ms duration are registered with ShadowMediaMetadataRetriever for that
        // path.
        File image = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File video = new File(chat.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1500");

        // A path that does not exist is refused with a toast and adds no row.
        pick(chat, "/no/such/file.jpg");
        assertEquals("发送失败, 存在无效的图片路径: /no/such/file.jpg", StubUsers.toast());
        pick(chat, image.getPath(), video.getPath());
        RecyclerView rv = chat.findViewById(R.id.rv);
        // Both rows must exist and both must have left the sending state before the received
        // messages are read.
        await("both are sent", () -> rv.getAdapter().getItemCount() == 2
                && ImTestSupport.row(rv, 0).findViewById(R.id.status_ing).getVisibility() == View.GONE
                && ImTestSupport.row(rv, 1).findViewById(R.id.status_ing).getVisibility() == View.GONE);
        String[] first = peer.nextChat(), second = peer.nextChat();
        // The image is compressed before its upload, so the video may arrive first.
        String[] img = first[1].equals("3") ? first : second, vid = img == first ? second : first;
        assertEquals("3", img[1]);
        assertTrue(img[2], img[2].contains("\"path\""));
        assertEquals("5", vid[1]);
        assertTrue(vid[2], vid[2].contains("\"duration\":1500"));
        assertEquals("only the two files that exist were sent", 2, rv.getAdapter().getItemCount());
        peer.close();
    }

    @Test
    public void voiceGoesBothWays() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peer = new Peer(b);
        ActChat2 chat = open(b[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // The audio key switches the input to the record button. A down and then an up touch on
        // that button record and send.
        chat.findViewById(R.id.iv_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View record = chat.findViewById(R.id.tv_record);
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The microphone's recording (the recorder writes no file here).
        try (FileOutputStream out = new FileOutputStream(com.wy.imui.widget.AudioPlayer.getInstance().getRecordPath())) {
            out.write(new byte[1024]);
        }
        // Ends the recording; the 1024-byte file written between the two touches is sent as type 4
        // with a duration.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        String[] voice = peer.nextChat();
        assertEquals("4", voice[1]);
        assertTrue(voice[2], voice[2].contains("\"duration\""));

        // B's 3000 ms voice shows its length in whole seconds, 3000 / 1000 = 3, followed by the
        // two marks.
        peer.send(a[0], 4, "{\"path\":\"chat/private/x.aac\",\"duration\":3000}");
        RecyclerView rv = chat.findViewById(R.id.rv);
        await("B's voice shows", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("3’’", ImTestSupport.text(rv, 1, R.id.tv_audio_duration));
        peer.close();
    }

    @Test
    public void aPeersImageOfUnknownSizeShows() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peer = new Peer(b);
        ActChat2 chat = open(b[0]);
        // A width and height of 0 must still give a row.
        peer.send(a[0], 3, "{\"path\":\"chat/private/x.png\",\"width\":0,\"height\":0}");
        RecyclerView rv = chat.findViewById(R.id.rv);
        await("the image shows", () -> rv.getAdapter().getItemCount() == 1 && ImTestSupport.row(rv, 0) != null);
        peer.close();
    }

    @Test
    public void aPickedImageIsMeasuredUnderADecimalCommaLocale() throws Exception {
        // Under the German locale decimals are written with a comma. For a 1024-byte file, image()
        // must still return the same file. The default locale is restored in finally, so later
        // tests keep the original.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.png");
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(new byte[1024]);
            }
            assertEquals(image, new IMCompressTask(image.getPath()).image());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** The picker opens from the image key; its result comes back with the given paths. */
    private static void pick(ActChat2 chat, String... paths) {
        // The image key must start Matisse's picker. Its result is handed back with the given
        // paths under extra_result_selection_path, and the main looper is idled so the chat
        // handles it.
        chat.findViewById(R.id.iv_image).performClick();
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", picker.getComponent().getClassName());
        Intent result = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(List.of(paths)));
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a text that is to fail and waits for its row's send error; the chat's list. */
    private static RecyclerView sendFailing(ActChat2 chat, String text) throws Exception {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        // The wait reads row 0, so it expects the failing text to be the chat's first row.
        chat.findViewById(R.id.iv_send).performClick();
        RecyclerView rv = chat.findViewById(R.id.rv);
        await("the row shows the send error", () -> {
            View row = ImTestSupport.row(rv, 0);
            return row != null && row.findViewById(R.id.status_error).getVisibility() == View.VISIBLE;
        });
        return rv;
    }

    @Test
    public void aTextToAUserWhoBlockedUsIsMarkedFailedAndResentByATap() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        // B blocks A before the send, so the text fails. B then unblocks A, and a tap on the error
        // icon resends it.
        StubUsers.shield(b[0], a[0], true);
        Peer peer = new Peer(b);
        RecyclerView rv = sendFailing(open(b[0]), "are you there");

        StubUsers.shield(b[0], a[0], false);
        ImTestSupport.row(rv, 0).findViewById(R.id.status_error).performClick();
        assertEquals("tapping the error resends", "are you there", peer.nextChat()[2]);
        // The text goes below the refusal's tip, as sent.
        await("the resent row is sent", () -> rv.getAdapter().getItemCount() == 2 && "are you there".equals(text(rv, 1))
                && ImTestSupport.row(rv, 1).findViewById(R.id.status_error).getVisibility() == View.GONE
                && ImTestSupport.row(rv, 1).findViewById(R.id.status_ing).getVisibility() == View.GONE);
        peer.close();
    }

    @Test
    public void aFirstTextThatFailedOfflineIsResentByATap() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peer = new Peer(b);
        ActChat2 chat = open(b[0]);
        // With the socket down the first text gets no seq, so no conversation is stored for it.
        SocketManager.getInstance().stopConnect(false);
        RecyclerView rv = sendFailing(chat, "hello");

        // Logging in again restores the connection before the tap resends.
        ImTestSupport.login(a);
        ImTestSupport.row(rv, 0).findViewById(R.id.status_error).performClick();
        assertEquals("hello", peer.nextChat()[2]);
        // A single row remains: the failed row itself, whose status reaches 2 once the resend
        // succeeds.
        await("the resent row is sent", () -> rv.getAdapter().getItemCount() == 1
                && ((UIChatAdapterInterface) rv.getAdapter()).getItem(0).getStatus() == 2);
        peer.close();
    }
}
