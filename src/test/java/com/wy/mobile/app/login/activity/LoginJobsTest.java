/*
 * Drives each start and login job from a fresh launch through the real screens, acting and reading
 * what the user would see through the AppHost helpers. StubServer and StubUsers supply SMS codes,
 * ready-made accounts and the offered app version. The @After method leaves AppHost closed after
 * every test. loginScreen and inTheApp give the login tests one shared path: accept the terms and
 * reach phone login, then wait for the main screen with IM logged in and the socket connected.
 */
package com.wy.mobile.app.login.activity;

import static com.wy.mobile.app.AppHost.await;
import static com.wy.mobile.app.AppHost.run;
import static com.wy.mobile.app.AppHost.screen;
import static com.wy.mobile.app.AppHost.tap;
import static com.wy.mobile.app.AppHost.tapLink;
import static com.wy.mobile.app.AppHost.toast;
import static com.wy.mobile.app.AppHost.top;
import static com.wy.mobile.app.AppHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.calravio.core.socket.SocketManager;
import com.calravio.core.socket.SocketState;
import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.AppHost;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.common.AppData;
import com.wy.sdk.IMManager;

import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The start and login jobs, each driven from the launcher through the real screens against the
 * server stand-in, checked by what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Shared by mobile() so each test draws its own random phone number and separate tests are
     * unlikely to reuse one.
     */
    private static final Random RANDOM = new Random();

    /**
     * Runs after every test, passed or failed, so the next test's launch does not find this test's
     * screens still open.
     */
    @After
    public void end() throws Exception {
        AppHost.close();
    }

    @Test
    public void firstStartAsksToAcceptThePrivacyTermsAndASecondStartDoesNot() throws Exception {
        AppHost.launch();
        // The terms prompt shows only on a first start; screen() is the failure message, so a
        // failed check prints what was on screen.
        assertTrue(screen(), screen().contains("用户协议和隐私政策"));
        // tapLink taps the named link inside the tip text, which opens ActPrivateTip over the
        // prompt; back() then returns to the prompt.
        tapLink(view(R.id.tv_private_tip), "用户协议");
        assertTrue(top() instanceof ActPrivateTip);
        assertTrue(screen(), screen().contains("用户协议"));
        AppHost.back();

        // Accepting the terms; run(500) lets the splash hand over to phone login before top() is
        // checked.
        tap(view(R.id.ll_ok));
        run(500);
        assertTrue(screen(), top() instanceof ActLoginPhone);
        // The login screen checks for updates on its own. The wait ends when a version lands in
        // AppData or a toast reports a failure, and the next line then needs no toast and no
        // update dialog.
        await("the update check", () -> AppData.INSTANCE.getVersion() != null || toast() != null);
        assertTrue(screen(), toast() == null && !screen().contains("有更新"));

        // After a close and relaunch the acceptance is still kept, so the prompt does not show and
        // the splash goes straight to phone login.
        AppHost.close();
        AppHost.launch();
        assertFalse(screen(), screen().contains("用户协议和隐私政策"));
        run(500);
        assertTrue(screen(), top() instanceof ActLoginPhone);
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() throws Exception {
        // launch() returns the splash so it can still be checked once top() has nothing left.
        Activity splash = AppHost.launch();
        tap(view(R.id.tv_cancel));
        run(500);
        // Declining finishes the splash and leaves no activity on top.
        assertTrue(splash.isFinishing());
        assertNull(screen(), top());
    }

    @Test
    public void theAgreementsOpenAndTheCancellationOneCountsDownBeforeItCanBeAccepted() throws Exception {
        loginScreen();
        tap(view(R.id.tv_ys));
        assertTrue(screen(), top() instanceof ActPrivateTip && screen().contains("隐私政策"));
        // Robolectric's WebView shadow records the last URL given to the view, so the page address
        // can be checked without rendering it.
        assertEquals("http://app.example/resources/web/privacy.html",
                shadowOf((WebView) view(R.id.web_view)).getLastLoadedUrl());

        // Starts the cancellation agreement directly, with the extras that ActPrivateTip's
        // companion builds for the "zx" key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActPrivateTip.class)
                .putExtras(ActPrivateTip.Companion.getBundle("zx"));
        AppHost.start(intent);
        assertTrue(screen(), screen().contains("账户注销协议"));
        TextView agree = view(R.id.tv_ok);
        // The accept button starts disabled at 90 seconds; one tick taking it to 89 shows the
        // countdown runs without waiting all 90 seconds.
        assertEquals("同意（90s）", agree.getText().toString());
        assertFalse(agree.isEnabled());
        await("the countdown runs", () -> agree.getText().toString().equals("同意（89s）"));
    }

    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        loginScreen();
        TextView send = view(R.id.tv_send_code);
        EditText phone = view(R.id.et_mobile);
        // The send button stays disabled until a number is typed.
        assertFalse("no number, no code", send.isEnabled());
        phone.setText("1380013");
        // A seven-digit number fails the phone format check and only a toast appears.
        tap(send);
        assertEquals("请输入正确的手机号", toast());
        String mobile = mobile();
        phone.setText(mobile);
        // A valid number passes the format check but the terms box is still unchecked, so the send
        // is refused and the screen stays.
        tap(send);
        assertEquals("请先阅读并同意用户协议和隐私协议", toast());
        assertTrue(top() instanceof ActLoginPhone);

        tap(view(R.id.iv_check));
        tap(send);
        await("the code screen", () -> top() instanceof ActMsgCode);
        assertTrue(screen(), screen().contains(mobile));
        // StubServer reports the code it sent to this number. The wrong code is picked to differ
        // from it: a real code of 0000 makes the test enter 1111, any other makes it enter 0000.
        String code = StubServer.smsCode(mobile);
        enterCode(code.equals("0000") ? "1111" : "0000");
        await("the server's answer", () -> "400: 验证码错误".equals(toast()));
        // Seeing the same toast after another half second shows no later step replaced it, so the
        // rejected code led to no login attempt.
        AppHost.pause(500);
        assertEquals("no login is tried with a rejected code", "400: 验证码错误", toast());
        assertTrue(top() instanceof ActMsgCode);
        // The code boxes are emptied, so the real code is typed afresh.
        assertEquals("the boxes are emptied", "", ((TextView) view(R.id.tv_0)).getText().toString());

        enterCode(code);
        inTheApp();
    }

    @Test
    public void accountAndPasswordLogIn() throws Exception {
        // account() signs up through the SMS path, sets this password and returns the mobile,
        // which serves as the login name.
        String mobile = account("secret123");
        loginScreen();
        tap(view(R.id.tv_pwd));
        assertTrue(screen(), top() instanceof ActLoginPwd);
        ((EditText) view(R.id.et_mobile)).setText(mobile);
        ((EditText) view(R.id.et_pwd)).setText("secret124");
        // Even with a wrong password the terms check comes first, and the login is refused before
        // the server is asked.
        tap(view(R.id.tv_login));
        assertEquals("请先阅读并同意用户协议和隐私协议", toast());
        tap(view(R.id.iv_check));
        // With the box checked the server answers and rejects the wrong password; the screen stays
        // for another try.
        tap(view(R.id.tv_login));
        await("the server's answer", () -> "账号或密码错误".equals(toast()));
        assertTrue(top() instanceof ActLoginPwd);

        ((EditText) view(R.id.et_pwd)).setText("secret123");
        tap(view(R.id.tv_login));
        inTheApp();
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughAnSmsCode() throws Exception {
        String mobile = account("secret123");
        loginScreen();
        tap(view(R.id.tv_pwd));
        // The right-hand button in the password screen's top bar leads to the forgotten-password
        // screen.
        tap(view(R.id.btn_tv_right));
        assertTrue(screen(), top() instanceof ActForgetPwd);
        ((EditText) view(R.id.et_mobile)).setText(mobile);
        // Sending from here goes through the same code screen as login; the right code then leads
        // to the new-password screen.
        tap(view(R.id.tv_send_code));
        await("the code screen", () -> top() instanceof ActMsgCode);
        enterCode(StubServer.smsCode(mobile));
        await("the new password screen", () -> top() instanceof ActResetPwd);

        ((EditText) view(R.id.et_pwd)).setText("short");
        // A password under eight characters is refused with a toast that states the rule.
        tap(view(R.id.tv_ok));
        assertEquals("密码必须8位以上，请尽可能使用字母、符号、和数字进行组合。", toast());
        ((EditText) view(R.id.et_pwd)).setText("renewed123");
        // A valid password ends on password login with a toast; the test then fills both fields
        // and checks the terms box again before logging in.
        tap(view(R.id.tv_ok));
        await("back to the password login", () -> top() instanceof ActLoginPwd);
        assertEquals("密码已修改，需要重新登录", toast());

        ((EditText) view(R.id.et_mobile)).setText(mobile);
        ((EditText) view(R.id.et_pwd)).setText("renewed123");
        tap(view(R.id.iv_check));
        tap(view(R.id.tv_login));
        inTheApp();
    }

    @Test
    public void theLoginScreenOffersANewerVersionAndDownloadsIt() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Registers a package file and offers version 1.3.3 pointing at it, with its notes; the
        // finally block puts back the 1.3.2 entry so later tests are not offered an update.
        StubServer.putPackage("wy-1.3.3.apk", new byte[4096]);
        StubServer.setAppVersion(app, 12, 11, "1.3.3", "wy-1.3.3.apk", "修复了一些问题", true);
        try {
            // Both storage permissions are granted up front, so the download proceeds without a
            // permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            loginScreen();
            await("the update dialog", () -> screen().contains("有更新 v1.3.3"));
            assertTrue(screen(), screen().contains("修复了一些问题") && screen().contains("以后再说"));
            tap(view(R.id.btn_ok));
            // The install intent lands in AppHost.elsewhere rather than being started; it carries
            // the package-archive MIME type and data ending in the downloaded file's name.
            await("the installer", () -> !AppHost.elsewhere.isEmpty());
            Intent install = AppHost.elsewhere.get(0);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString(), install.getData().toString().endsWith("wy-1.3.3.apk"));
        } finally {
            StubServer.setAppVersion(app, 11, 11, "1.3.2", "", "", false);
        }
    }

    /** A first start with the privacy terms accepted: the phone login screen. */
    private static void loginScreen() throws Exception {
        AppHost.launch();
        tap(view(R.id.ll_ok));
        run(500);
        assertTrue(screen(), top() instanceof ActLoginPhone);
    }

    /** The main screen with its IM login done, and the login kept: a next start goes straight there. */
    private static void inTheApp() throws Exception {
        // All three must hold at once: ActMain on top, IM logged in and the socket in CONNECT_OK;
        // after that the login flag in AppData must be set.
        await("the main screen", () -> top() instanceof ActMain && IMManager.getInstance().isLogin()
                && SocketManager.getInstance().getCurrentState() == SocketState.CONNECT_OK);
        assertTrue(AppData.INSTANCE.isLogin());
    }

    private static void enterCode(String code) throws Exception {
        ((EditText) view(R.id.et_code)).setText(code);
        // run(0) runs what is already queued on the main thread, so the screen reacts to the full
        // code before the test goes on.
        run(0);
    }

    private static String mobile() {
        // Adds an eight-digit number from 10000000 to 99999999 to the three-digit prefix, giving
        // eleven digits; nextInt returning 5 gives 13910000005.
        return "139" + (10_000_000 + RANDOM.nextInt(90_000_000));
    }

    /** A user (made by SMS login, as the app makes one) given a password; returns the mobile. */
    private static String account(String password) throws Exception {
        // Index 0 of the signed-up user is the id sent with the new password and index 2 the
        // mobile returned; the API host is read from a system property.
        String[] user = StubUsers.signUp();
        StubUsers.call(new Request.Builder().url(System.getProperty("wy.api.host") + "auth/signin/account/password")
                .post(new FormBody.Builder().add("userid", user[0]).add("passwd", password).build()));
        return user[2];
    }
}
