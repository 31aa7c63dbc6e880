/*
 * Exercises the settings screen, with every test starting from MeUser.settings so the user's
 * profile is already on screen. Toggles are checked on screen through the resource the ImageView's
 * drawable was created from, and in the server's settings or in the AppData singleton that keeps
 * device-side choices. Dialogs are found by fragment tag and tapped through MeUser.tapInDialog,
 * and started activities are read from the Robolectric shadow rather than launched. The update
 * test changes the version StubServer offers and restores the current one in finally, because that
 * setting is static and outlives the test.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.mobile.R;
import com.wy.mobile.app.login.activity.ActLoginPhone;
import com.wy.mobile.app.login.activity.ActSpl;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.common.AppData;
import com.wy.sdk.IMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The settings screen: what it shows, and the choices it keeps on the server and on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ActMeSettingTest {

    /**
     * Current text of the TextView with that id; an id of another view type fails with
     * ClassCastException.
     */
    private static String text(ActMeSetting settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /**
     * Resource id the ImageView's drawable was created from, which is how the tests tell the
     * icon_notice_kaiqi and icon_notice_guanbi states apart.
     */
    private static int icon(ActMeSetting settings, int id) {
        return shadowOf(((ImageView) settings.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsShowMyProfile() throws Exception {
        MeUser me = MeUser.signUp();
        me.setSignature("hello there");
        ActMeSetting settings = me.settings();
        assertEquals("hello there", text(settings, R.id.tv_desc));
        assertEquals(me.mobile(), text(settings, R.id.tv_mobile));
        // The cache size depends on the files on the device, so only the unit at the end is
        // checked.
        assertTrue(text(settings, R.id.tv_storage).endsWith("B"));
        // Matches the build's version 1.3.2 and code 11, the same pair
        // MeUser.currentVersionOnServer offers so that no update mark is shown.
        assertEquals("当前版本1.3.2(11)", text(settings, R.id.tv_version));
        assertEquals(R.drawable.icon_notice_kaiqi, icon(settings, R.id.iv_notice));
    }

    @Test
    public void genderIsSetFromTheDialog() throws Exception {
        MeUser me = MeUser.signUp();
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_sex));
        // btn_femal is expected to be saved as gender 2, read back from the server-side profile.
        MeUser.tapInDialog(settings, "DialogCheckSex", R.id.btn_femal);
        MeUser.await("gender kept", () -> me.profile().get("gender").getAsInt() == 2);
    }

    @Test
    public void notificationsTurnOffOnTheServer() throws Exception {
        MeUser me = MeUser.signUp();
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_notice));
        // The icon changes only after the server answers, so the await comes before the server
        // value is read.
        MeUser.await("notifications off", () -> icon(settings, R.id.iv_notice) == R.drawable.icon_notice_guanbi);
        assertEquals(0, me.settingsOnServer().get("notification").getAsInt());
        assertEquals(0, AppData.INSTANCE.getNotice());
    }

    /** Vibration, dark mode (restarts from the splash screen), clearing the cache. */
    @Test
    public void vibrationDarkModeAndCache() throws Exception {
        MeUser me = MeUser.signUp();
        ActMeSetting settings = me.settings();
        // Vibration is read from AppData right after the tap, without a wait.
        MeUser.tap(settings.findViewById(R.id.ll_vibrate));
        assertFalse(AppData.INSTANCE.getVibrate());
        assertEquals(R.drawable.icon_notice_guanbi, icon(settings, R.id.iv_vibrate));

        MeUser.tap(settings.findViewById(R.id.ll_dark));
        assertFalse("dark mode is on at first", AppData.INSTANCE.isDark());
        // Confirming starts ActSpl with FLAG_ACTIVITY_CLEAR_TASK, so no screen of the old task is
        // left behind.
        MeUser.tapInDialog(settings, "DialogIMTip", R.id.tv_ok);
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActSpl.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MeUser.tap(settings.findViewById(R.id.ll_dark));
        MeUser.tapInDialog(settings, "DialogIMTip", R.id.tv_cancel);
        // getNextStartedActivity already took the first restart intent, so null here means the
        // cancel started nothing new.
        assertNull("a declined restart restarts nothing", shadowOf(settings).getNextStartedActivity());

        // Both storage permissions are granted before the cache row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MeUser.tap(settings.findViewById(R.id.ll_storage));
        MeUser.tapInDialog(settings, "DialogClearCacheTip", R.id.tv_ok);
        MeUser.await("cache cleared", () -> "缓存已清除".equals(MeUser.toast()));
        // After clearing, the size label is left empty rather than showing a size.
        assertEquals("", text(settings, R.id.tv_storage));
    }

    /** Recommendation needs a signature; then it turns on and off on the server. */
    @Test
    public void recommendationVisibility() throws Exception {
        MeUser unsigned = MeUser.signUp();
        ActMeSetting first = unsigned.settings();
        // With no signature, the row opens the profile-editing dialog instead of turning
        // recommendation on, so the server flag stays 0.
        MeUser.tap(first.findViewById(R.id.ll_qun_xiang));
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag("DialogEditUserInfo"));
        assertEquals(0, unsigned.settingsOnServer().get("user_recommend").getAsInt());

        MeUser me = MeUser.signUp();
        me.setSignature("hi");
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_qun_xiang));
        // Each tap flips the server flag, here from 0 to 1 and at the next tap back to 0; the icon
        // is awaited first because it changes after the server answers.
        MeUser.await("recommended", () -> icon(settings, R.id.iv_qun_xiang) == R.drawable.icon_notice_kaiqi);
        assertEquals(1, me.settingsOnServer().get("user_recommend").getAsInt());
        MeUser.tap(settings.findViewById(R.id.ll_qun_xiang));
        MeUser.await("not recommended", () -> icon(settings, R.id.iv_qun_xiang) == R.drawable.icon_notice_guanbi);
        assertEquals(0, me.settingsOnServer().get("user_recommend").getAsInt());
    }

    /** Logging out ends the session on the server and in IM, and opens the login screen. */
    @Test
    public void logoutReturnsToTheLoginScreen() throws Exception {
        MeUser me = MeUser.signUp();
        ActMeSetting settings = me.settings();
        // The token is shown to work before logout, so the false at the end proves logout is what
        // revoked it.
        assertTrue(me.socketAccepted());
        MeUser.tap(settings.findViewById(R.id.tv_logout));
        MeUser.tapInDialog(settings, "DialogLogoutTip", R.id.tv_ok);
        MeUser.await("login screen opened", () -> settings.isFinishing());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActLoginPhone.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(AppData.INSTANCE.isLogin());
        // Logout also empties the user id held by IMManager.
        assertEquals("", IMManager.getInstance().getUserId());
        assertFalse("the token is revoked", me.socketAccepted());
    }

    @Test
    public void theLogoutQuestionOutlivesARotation() throws Exception {
        ActMeSetting shown = MeUser.signUp().settings();
        // recreate needs a controller, so the screen is built again from the shown screen's
        // intent; the first instance only supplies that intent.
        ActivityController<ActMeSetting> controller = Robolectric.buildActivity(ActMeSetting.class, shown.getIntent()).setup();
        MeUser.tap(controller.get().findViewById(R.id.tv_logout));
        controller.recreate();
        // After recreation the dialog is found again under its tag, so the question is still
        // shown.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("DialogLogoutTip"));
    }

    /** The version line offers the update; tapping it shows the update dialog. */
    @Test
    public void updateCheckFromSettings() throws Exception {
        MeUser me = MeUser.signUp();
        // The server now offers 1.3.3, newer than this build's 1.3.2, so the version line gains
        // the update mark.
        StubServer.setAppVersion("com.wy.mobile", 12, 11, "1.3.3", "wy-1.3.3.apk", "faster", true);
        try {
            ActMeSetting settings = me.settings();
            assertEquals("当前版本1.3.2(11)有新版本", text(settings, R.id.tv_version));
            MeUser.tap(settings.findViewById(R.id.ll_version));
            MeUser.await("update offered", () -> settings.getSupportFragmentManager().findFragmentByTag("DialogUpdate") != null);
            TextView title = settings.getSupportFragmentManager().findFragmentByTag("DialogUpdate").requireView().findViewById(R.id.tv_title);
            assertEquals("有更新 v1.3.3", title.getText().toString());
        } finally {
            // Puts the current version back on the server so later tests, which share StubServer's
            // static state, see no update.
            MeUser.currentVersionOnServer();
        }
    }
}
