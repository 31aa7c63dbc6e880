/*
 * Drives a chat screen in which a second signed-up user delivers one uploaded image and one
 * uploaded video, then opens the first row in the full-screen viewer. The test checks the page
 * counter as the pager moves, that saving writes an .mp4 into the public download directory, and
 * that the more button opens the forward dialog. upload() posts bytes to the media API and returns
 * the stored filename that the sent messages reference, and tearDown logs out after each test so
 * the next one starts signed out.
 */
package com.wy.mobile.app.im.activity;

import static com.wy.mobile.StubUsers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calravio.core.CoreConstants;
import com.google.gson.JsonParser;
import com.wy.mobile.ImTestSupport;
import com.wy.mobile.StubUsers;
import com.wy.mobile.ImTestSupport.Peer;
import com.wy.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Chat images and videos full-screen: opened from the chat, swiped, saved and forwarded.
 */
@RunWith(RobolectricTestRunner.class)
public class ActIMImageTest {

    /**
     * Runs after every test, failing ones included, so one test's login does not carry into the
     * next.
     */
    @After
    public void tearDown() {
        ImTestSupport.logout();
    }

    /** B's upload to the media server: the path a message names it by. */
    private static String upload(String kind, String name, byte[] data) throws Exception {
        // The form has a fixed destination path field and one file part, and the bytes always go
        // as generic octet-stream whatever the kind.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("path", "chat/private")
                .addFormDataPart("files", name, RequestBody.create(data, MediaType.parse("application/octet-stream")))
                .build();
        // The base URL is read from the wy.im.api system property, so it must be set, and kind
        // picks the endpoint ("images" or "videos" here); try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("wy.im.api") + "/api/" + kind).post(body).build()).execute()) {
            // A reply without a file_path object holding a filename throws here, which fails the
            // test before any message is sent.
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("file_path").get("filename").getAsString();
        }
    }

    @Test
    public void aChatImageOpensFullScreenSwipesToTheVideoSavesAndForwards() throws Exception {
        String[] a = StubUsers.signUp(), b = StubUsers.signUp();
        ImTestSupport.login(a);
        Peer peer = new Peer(b);
        // Both uploads finish before either send, because each message has to carry the path the
        // server returned.
        String image = upload("images", "a.png", new byte[]{1, 2, 3, 4});
        String video = upload("videos", "b.mp4", new byte[]{5, 6, 7, 8});
        // The 2 given to delivered matches the two sends made inside the block.
        ImTestSupport.delivered(2, () -> {
            // The image goes as type 3 with a 40x30 size, and the video goes as type 5 with 64x48
            // and a duration of 1000.
            peer.send(a[0], 3, "{\"path\":\"" + image + "\",\"width\":40,\"height\":30}");
            peer.send(a[0], 5, "{\"path\":\"" + video + "\",\"width\":64,\"height\":48,\"duration\":1000}");
        });

        ActChat2 chat = Robolectric.buildActivity(ActChat2.class, new Intent(RuntimeEnvironment.getApplication(), ActChat2.class)
                .putExtras(ActChat2.Companion.getBundle(b[0], 17))).setup().get();
        RecyclerView rv = chat.findViewById(R.id.rv);
        // Waits for both rows in the adapter, because clicking before row 0 exists would fail.
        await("both media messages show", () -> rv.getAdapter().getItemCount() == 2);
        // The click is expected to start the viewer, and the started intent is read from the
        // shadow instead of being launched.
        ImTestSupport.row(rv, 0).findViewById(R.id.fl_msg_content).performClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ActIMImage.class.getName(), opened.getComponent().getClassName());

        // The viewer is built from the captured intent, so it gets exactly the extras the chat put
        // in.
        ActIMImage viewer = Robolectric.buildActivity(ActIMImage.class, opened).setup().get();
        TextView title = viewer.findViewById(R.id.tv_title);
        ViewPager pager = viewer.findViewById(R.id.vp);
        // The title counts position/total: the first of two items shows 1/2, and moving to index 1
        // should show 2/2.
        assertEquals("1/2", title.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Idles the main looper so the page-change callbacks posted by setCurrentItem run before
        // the title is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2/2", title.getText().toString());

        // Storage permission is granted before the save click, which is expected to need it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImTestSupport.click(viewer.findViewById(R.id.iv_save));
        // The save is judged first by the toast text and then by the file on disk.
        await("saved", () -> "保存成功".equals(StubUsers.toast()));
        // Only .mp4 files are counted because the current page is the video; listFiles returns
        // null when the directory is missing, which the next assert catches.
        File[] saved = new File(CoreConstants.DIRECTORY_DOWNLOAD_PUBLIC).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertNotNull(saved);
        assertTrue("the video is in Download", saved.length > 0);

        ImTestSupport.click(viewer.findViewById(R.id.iv_more));
        assertNotNull("the forward dialog opens", viewer.getSupportFragmentManager().findFragmentByTag("DialogIMMessageTransmit"));
        // The peer is closed only when every assertion above passes.
        peer.close();
    }
}
