/*
 * Walks through the report screen opened from a stranger's profile against a stub server. An empty
 * submit is refused, three generated PNGs are picked one at a time through a faked picker result,
 * each is waited on until uploaded, one is removed, and the report is sent. The stub server's
 * stored reports are then searched for this user's report, which must hold every image URL the
 * screen kept, and each URL must be served by the media host. grid() lays out the picture grid,
 * pick() taps its last tile and answers the picker, and uploaded() counts finished uploads.
 */
package com.wy.mobile.app.im.activity;

import static com.wy.mobile.StubUsers.await;
import static com.wy.mobile.StubUsers.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.zbean.BeanAddImage;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Reporting a user from the profile: a description is required, up to three pictures are picked
 * and uploaded, and the server receives the report with the uploaded pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActReportTest {

    /**
     * A RecyclerView has no children until it is measured and laid out, so a fixed 480x800 box is
     * applied to make getChildAt return tiles.
     */
    private static RecyclerView grid(ActReport report) {
        RecyclerView grid = report.findViewById(R.id.rv);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    private static void pick(ActReport report, String path) throws Exception {
        RecyclerView grid = grid(report);
        // The last tile is treated as the add tile, which opens the picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // Answers the picker with one path under Matisse's selection extra, as if the user had
        // chosen that file.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(path))));
    }

    /**
     * An upload counts as finished when the item has type 1, status 0 and a non-empty url. The
     * count must equal images exactly, so any pending upload keeps the result false.
     */
    private static boolean uploaded(ActReport report, int images) {
        int done = 0;
        for (BeanAddImage item : report.getMAdapter().getData()) {
            if (item.getType() == 1 && item.getStatus() == 0 && !item.getUrl().isEmpty()) done++;
        }
        return done == images;
    }

    @Test
    public void aReportNeedsADescriptionAndCarriesUpToThreeUploadedPictures() throws Exception {
        String[] me = StubUsers.signUp(), other = StubUsers.signUp();
        ActivityController<ActMain> app = StubUsers.launch(me);
        Intent intent = new Intent(app.get(), ActIMUserInfo.class).putExtras(ActIMUserInfo.Companion.getBundle("ActMain", other[0]));
        ActIMUserInfo profile = Robolectric.buildActivity(ActIMUserInfo.class, intent).setup().get();
        await("the profile", () -> profile.getMBinding().getItem() != null);
        click(profile.findViewById(R.id.ll_report));
        ActReport report = Robolectric.buildActivity(ActReport.class, shadowOf(profile).getNextStartedActivity()).setup().get();

        // Submitting without a description is refused with a toast, and the screen stays open.
        click(report.findViewById(R.id.tv_ok));
        await("the description asked for", () -> "请输入问题描述".equals(StubUsers.toast()));
        assertFalse(report.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File dir = report.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        for (int i = 1; i <= 3; i++) {
            File photo = new File(dir, "evidence" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Widths of 40, 80 and 120 pixels make the three files differ.
                Bitmap.createBitmap(40 * i, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pick(report, photo.getPath());
            // Copied into an effectively final local so the lambda can use it.
            int images = i;
            // Each upload is awaited before the next pick, so the add tile is back in last place
            // when pick clicks it.
            await("picture " + i + " uploaded", () -> uploaded(report, images));
        }
        // three pictures: the add tile is gone
        assertEquals(3, report.getMAdapter().getData().size());
        for (BeanAddImage item : report.getMAdapter().getData()) assertEquals(1, item.getType());

        // removing one brings the add tile back
        ((ViewGroup) grid(report).getChildAt(0)).getChildAt(3).performClick();
        assertEquals(3, report.getMAdapter().getData().size());
        // The list still holds three items, and index 2 is now the add tile (type 0).
        assertEquals(0, report.getMAdapter().getData().get(2).getType());

        ((EditText) report.findViewById(R.id.et_content)).setText("sends spam");
        click(report.findViewById(R.id.tv_ok));
        await("reported", () -> report.isFinishing());
        assertEquals("已举报", StubUsers.toast());

        JsonObject sent = null;
        // Keeps the last stored report whose userid is this user; a missing report leaves sent
        // null.
        for (JsonElement r : JsonParser.parseString(StubServer.reports()).getAsJsonArray()) {
            if (r.getAsJsonObject().get("userid").getAsString().equals(me[0])) sent = r.getAsJsonObject();
        }
        assertEquals(other[0], sent.get("reported").getAsString());
        assertEquals("sends spam", sent.get("content").getAsString());
        String pictures = sent.get("pictures").getAsString();
        // Each kept URL must appear in the pictures field and return 200 when fetched from the
        // wy.im.media base.
        for (String url : report.getImage()) {
            assertTrue(pictures.contains(url));
            try (Response picture = new OkHttpClient().newCall(new Request.Builder()
                    .url(System.getProperty("wy.im.media") + url).build()).execute()) {
                assertEquals("the uploaded picture is served", 200, picture.code());
            }
        }
        // Two pictures remain after one of the three was removed.
        assertEquals(2, report.getImage().size());
        app.destroy();
    }
}
