/*
 * Changes a signed-up user's password from settings and follows the flow to the password login.
 * The mobile field comes filled with the user's number and disabled, the SMS code is read back
 * from StubServer and typed in, and the reset screen then logs the user out. Each hop between
 * activities is awaited and rebuilt with MeUser.follow, because Robolectric only records the
 * intents that activities start. The closing sign-in with the new password shows the server took
 * it.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.login.activity.ActLoginPwd;
import com.wy.mobile.app.login.activity.ActMsgCode;
import com.wy.mobile.app.login.activity.ActResetPwd;
import com.wy.mobile.app.me.activity.ActMePwd;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.common.AppData;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A new password while logged in (SMS code to my own number), then logged out to the
 * password login.
 */
@RunWith(RobolectricTestRunner.class)
public class ActMePwdTest {

    @Test
    public void newPasswordThenLoggedOut() throws Exception {
        MeUser me = MeUser.signUp();
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_pwd));
        ActMePwd mePwd = MeUser.follow(settings);
        EditText mobile = mePwd.findViewById(R.id.et_mobile);
        assertEquals(me.mobile(), mobile.getText().toString());
        assertFalse("locked to my number", mobile.isEnabled());
        MeUser.tap(mePwd.findViewById(R.id.tv_send_code));
        // Sending the code waits on the server, so the code screen is started only after it
        // answers.
        MeUser.await("code sent", () -> shadowOf(mePwd).peekNextStartedActivity() != null);
        ActMsgCode code = MeUser.follow(mePwd);
        ((EditText) code.findViewById(R.id.v_msg_code).findViewById(R.id.et_code)).setText(StubServer.smsCode(me.mobile()));
        MeUser.await("code checked", () -> shadowOf(code).peekNextStartedActivity() != null);
        ActResetPwd reset = MeUser.follow(code);
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("s3cret-pass");
        MeUser.tap(reset.findViewById(R.id.tv_ok));
        // Submitting the new password ends in starting the login screen, which is the sign of the
        // logout.
        MeUser.await("logged out", () -> shadowOf(reset).peekNextStartedActivity() != null);

        Intent login = shadowOf(reset).getNextStartedActivity();
        assertEquals(ActLoginPwd.class.getName(), login.getComponent().getClassName());
        // The login flag in AppData is already cleared by the time the login screen has been
        // started.
        assertFalse(AppData.INSTANCE.isLogin());
        // A sign-in through the account API with the new password ends the test; how a refusal is
        // reported is left to StubUsers.call.
        StubUsers.call(new Request.Builder().url(System.getProperty("wy.api.host") + "auth/signin/account")
                .post(new FormBody.Builder().add("account", me.mobile()).add("passwd", "s3cret-pass").build()));
    }
}
