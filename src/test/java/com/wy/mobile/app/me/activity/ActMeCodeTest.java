/*
 * Tests the personal QR code screen and the scanner it leads to, each user launched through
 * StubUsers and reached from the discover tab by myCode. The first test decodes the code on the
 * screen and in the card dialog back to the user id, saves the card to the public Downloads folder
 * and shares it through a chooser. The second feeds the scanner gallery pictures through pick,
 * which answers the picker request with one file path. It then calls the barcode view's decode
 * callback directly to act as the camera. The launched ActMain is kept in app so closeApp destroys
 * it after each test.
 */
package com.wy.mobile.app.me.activity;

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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.im.activity.ActIMUserInfo;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.ztools.ToolsCom;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * My QR code (shown, saved, shared) from the discover tab, and the scanner it opens: a code from
 * the camera or from a gallery picture opens that user's profile; a picture without a code and
 * one's own code are refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActMeCodeTest {

    /**
     * Set by myCode and left null if a test fails before launching.
     */
    private ActivityController<ActMain> app;

    @After
    public void closeApp() {
        if (app != null) app.destroy();
    }

    /**
     * Launches the app, opens the discover tab, taps the code icon and builds ActMeCode from the
     * started intent; the wait for me[3] on the card means the profile has loaded.
     */
    private ActMeCode myCode(String[] me) throws Exception {
        app = StubUsers.launch(me);
        ActMain main = app.get();
        click(main.findViewById(R.id.tv_discover));
        // iv_code lives in the discover fragment, so the tab must be visible before the tap.
        await("the discover tab", () -> main.getFragDiscover() != null && main.getFragDiscover().isVisible());
        click(main.findViewById(R.id.iv_code));
        ActMeCode code = Robolectric.buildActivity(ActMeCode.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await("my card", () -> me[3].equals(((TextView) code.findViewById(R.id.tv_name)).getText().toString()));
        return code;
    }

    private static String decode(ImageView view) throws Exception {
        // Expects the ImageView to hold a BitmapDrawable; the decoded text is the user id the code
        // carries.
        return ToolsCom.INSTANCE.decodeQRCode(((BitmapDrawable) view.getDrawable()).getBitmap()).getText();
    }

    @Test
    public void myCodeIsShownSavedAndShared() throws Exception {
        // as on a device, the public folders lie under the external storage root that the app's
        // FileProvider shares from (Robolectric keeps them apart)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        String[] me = StubUsers.signUp();
        // Gives the user a signature and a built-in face, so the card shows both.
        StubUsers.profile(me[0], "scan me", "profile/9.jpg");
        ActMeCode code = myCode(me);
        // The code on the screen carries only the user id.
        assertEquals(me[0], decode(code.findViewById(R.id.iv_code)));
        assertEquals("scan me", ((TextView) code.findViewById(R.id.tv_signature)).getText().toString());

        click(code.findViewById(R.id.btn_tv_right));
        // The dialog is added and its view created after the tap, so both are waited for before
        // the view is used.
        await("the code card", () -> code.getSupportFragmentManager().findFragmentByTag("DialogMeCode") != null
                && code.getSupportFragmentManager().findFragmentByTag("DialogMeCode").getView() != null);
        DialogFragment card = (DialogFragment) code.getSupportFragmentManager().findFragmentByTag("DialogMeCode");
        assertEquals(me[0], decode(card.requireView().findViewById(R.id.iv_code)));

        // The write permission is granted before the save button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(card.requireView().findViewById(R.id.iv_save));
        await("saved", () -> StubUsers.toast() != null && StubUsers.toast().startsWith("已保存至: "));
        // The toast gives the saved path after a fixed prefix; cutting off that prefix gives the
        // file to check.
        File saved = new File(StubUsers.toast().substring("已保存至: ".length()));
        // The file must land in public Downloads, which the setup above placed under the external
        // storage root.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved.getParentFile());
        assertTrue(saved.length() > 0);

        click(card.requireView().findViewById(R.id.iv_share));
        // Sharing wraps an ACTION_SEND in a chooser, and the image travels as a Uri in
        // EXTRA_STREAM rather than as a path.
        Intent chooser = shadowOf(code).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
    }

    /**
     * Writes the bitmap as a PNG into the activity's private pictures folder and returns its path,
     * the form the picker result carries.
     */
    private static String picture(Activity activity, String name, Bitmap bitmap) throws Exception {
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so a QR image comes back pixel for pixel for the decoder; the
            // quality value does not change that.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * The photo button starts the picker for a result; a RESULT_OK with one path under
     * Matisse.EXTRA_RESULT_SELECTION_PATH is sent back in its place.
     */
    private static void pick(ActCapture scanner, String path) {
        click(scanner.findViewById(R.id.iv_photo));
        Intent picker = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(path))));
    }

    @Test
    public void aScannedCodeOpensThatUsersProfileAndBadCodesAreRefused() throws Exception {
        // the scanner beeps on a code from the camera
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Three users: me for the own-code case, other for the gallery code and third for the
        // camera code.
        String[] me = StubUsers.signUp(), other = StubUsers.signUp(), third = StubUsers.signUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActMeCode code = myCode(me);
        click(code.findViewById(R.id.tv_scanner));
        Intent open = shadowOf(code).getNextStartedActivity();
        ActCapture scanner = Robolectric.buildActivity(ActCapture.class, open).setup().get();

        // A blank bitmap holds no code, so the scanner shows the invalid-code toast and stays
        // open.
        pick(scanner, picture(scanner, "blank", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        await("no code in the picture", () -> "无效二维码".equals(StubUsers.toast()));

        // A code with my own id is refused, and the scanner stays open for another try.
        pick(scanner, picture(scanner, "mine", ToolsCom.INSTANCE.createQRImage(me[0], 300, 300)));
        await("my own code", () -> "不能添加自己".equals(StubUsers.toast()));
        assertFalse(scanner.isFinishing());

        pick(scanner, picture(scanner, "theirs", ToolsCom.INSTANCE.createQRImage(other[0], 300, 300)));
        // Another user's code finishes the scanner and starts that user's profile.
        await("their profile", () -> scanner.isFinishing());
        Intent profile = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ActIMUserInfo.class.getName(), profile.getComponent().getClassName());
        assertEquals(other[0], profile.getStringExtra("userId"));
        // The from extra tells the profile screen the scanner opened it.
        assertEquals("ActCapture", profile.getStringExtra("from"));

        // the camera: what the decoder hands the scanner for a code in view
        ActCapture camera = Robolectric.buildActivity(ActCapture.class, open).setup().get();
        // A fresh scanner is built from the same intent, since the first one has finished.
        BarcodeView view = ((DecoratedBarcodeView) camera.findViewById(R.id.zxing_barcode_scanner)).getBarcodeView();
        // The callback field of BarcodeView is private, so reflection reaches it to hand in a
        // result the way the decoder would.
        Field decoded = BarcodeView.class.getDeclaredField("callback");
        decoded.setAccessible(true);
        ((BarcodeCallback) decoded.get(view)).barcodeResult(
                new BarcodeResult(new Result(third[0], null, null, BarcodeFormat.QR_CODE), null));
        // A camera result takes the same path to the profile as a gallery picture.
        await("their profile from the camera", () -> camera.isFinishing());
        assertEquals(third[0], shadowOf(camera).getNextStartedActivity().getStringExtra("userId"));
    }
}
