/*
 * Drives the avatar screen end to end against StubServer in two halves that share one signed-up
 * user. The first half picks a built-in face, opens it in the preview screen, confirms there and
 * waits for the save. The second half writes a JPEG into the app's pictures folder, picks it
 * through the Matisse gallery and confirms it as an uploaded photo. Each half reaches the screen
 * through open, and each checks the portrait field of the profile the server holds. The uploaded
 * file is finally fetched over HTTP from the media host.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.wy.mobile.R;
import com.wy.mobile.app.me.activity.ActMeHeader;
import com.wy.mobile.app.me.activity.ActMeHeaderPreview;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.app.me.fragment.FragHeaderImg;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * My avatar, from the default faces (seen large in the preview) or from a photo of mine
 * (uploaded first).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ActMeHeaderTest {

    /**
     * MeUser.settings waits until the profile is shown; follow then builds whatever the avatar row
     * started, so the cast to ActMeHeader holds only if that row starts this screen.
     */
    private static ActMeHeader open(MeUser me) throws Exception {
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_header_img));
        return MeUser.follow(settings);
    }

    /** The pager's page that shows this face. */
    private static View page(ActMeHeader screen, String face) {
        // Only fragments the manager holds are searched, so a face without a created page ends in
        // the AssertionError below instead of a null view.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragHeaderImg && face.equals(((FragHeaderImg) fragment).getHeaderImg())) return fragment.getView();
        }
        throw new AssertionError("no page shows " + face);
    }

    @Test
    public void avatarFromTheDefaultFacesThenFromAPhoto() throws Exception {
        MeUser me = MeUser.signUp();
        ActMeHeader screen = open(me);
        ViewPager pager = screen.findViewById(R.id.vp);
        // 249 pages are the user's current portrait plus 248 built-in faces, so any change to the
        // face set breaks this count.
        assertEquals("my current one and the 248 faces", 249, pager.getAdapter().getCount());
        // Confirming before a face is chosen must only raise this toast and save nothing.
        MeUser.tap(screen.findViewById(R.id.btn_tv_right));
        assertEquals("请选择头像", MeUser.toast());
        MeUser.tap(screen.findViewById(R.id.iv_right));
        // After the iv_right tap, adapter index 1 is the face the test works with; the preview is
        // later expected to open at that same index.
        String face = screen.getMAdapter().getData().get(1);
        assertTrue(face.matches("profile/\\d+\\.jpg"));
        MeUser.tap(page(screen, face).findViewById(R.id.iv_header));
        // The tap only records an intent started for a result, so a real ActMeHeaderPreview is
        // built from it to see which page its extras select.
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActMeHeaderPreview preview = Robolectric.buildActivity(ActMeHeaderPreview.class, open).setup().get();
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp)).getCurrentItem());
        MeUser.tap(preview.findViewById(R.id.btn_iv_left));
        // Robolectric does not pass results between activities built apart, so the preview's
        // result code and intent are handed back to the avatar screen here.
        shadowOf(screen).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The save goes over the network, hence the wait for the toast before the screen and
        // profile are checked.
        MeUser.await("face saved", () -> "头像已更新".equals(MeUser.toast()));
        assertTrue(screen.isFinishing());
        assertEquals(face, me.profile().get("portrait").getAsString());

        // A blank 300x300 JPEG in the app's pictures folder gives the gallery one item, at grid
        // position 0.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Granted before the second visit, so the photo button can go on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActMeHeader again = open(me);
        MeUser.tap(again.findViewById(R.id.iv_photo));
        Intent pick = shadowOf(again).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        ((GridView) picker.findViewById(R.id.grid)).performItemClick(null, 0, 0);
        picker.findViewById(R.id.button_apply).performClick();
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Confirming now sends the chosen photo; the screen finishes only once the save is done,
        // which the await watches.
        MeUser.tap(again.findViewById(R.id.btn_tv_right));
        MeUser.await("photo saved", () -> again.isFinishing());
        String portrait = me.profile().get("portrait").getAsString();
        // An uploaded photo gets a .jpg name outside profile/, which tells it apart from a
        // built-in face.
        assertTrue(portrait, portrait.endsWith(".jpg") && !portrait.startsWith("profile/"));
        try (Response served = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("wy.im.media") + portrait).build()).execute()) {
            assertEquals(200, served.code());
        }
    }
}
