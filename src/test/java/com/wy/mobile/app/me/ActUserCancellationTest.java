/*
 * Walks account cancellation from settings through its gates: terms, waiting time, friends and an
 * SMS check. agreed opens the terms through their clickable span, moves the main looper past the
 * reading time and hands the agreement back, so the confirm button is enabled. The test then
 * shifts the application time kept in AppData to cross the 15-day wait. A user with a friend is
 * stopped by a dialog and keeps the account, and a user without one goes to the SMS check and ends
 * logged out with the account gone.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.wy.mobile.R;
import com.wy.mobile.app.login.activity.ActLoginPhone;
import com.wy.mobile.app.login.activity.ActMsgCode;
import com.wy.mobile.app.login.activity.ActPrivateTip;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.app.me.activity.ActMePwd;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.app.me.activity.ActUserCancellation;
import com.wy.mobile.common.AppData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Cancelling my account: read and agree to the terms, 15 days of grace, no friends left
 * but the default one, then an SMS check.
 */
@RunWith(RobolectricTestRunner.class)
public class ActUserCancellationTest {

    /**
     * One day in milliseconds, the unit the application time in AppData is moved back by.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** The cancellation screen, with the terms read for 90 s and agreed to. */
    private static ActUserCancellation agreed(MeUser me) throws Exception {
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_cancellation));
        ActUserCancellation screen = MeUser.follow(settings);
        TextView terms = screen.findViewById(R.id.tv_0);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Cleared so a later peekNextStartedActivity sees only what comes after the terms.
        shadowOf(screen).clearNextStartedActivities();
        ActPrivateTip tip = org.robolectric.Robolectric.buildActivity(ActPrivateTip.class, open).setup().get();
        // 91 s of main-looper time is past the 90 s the terms must stay open before they can be
        // agreed to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        MeUser.tap(tip.findViewById(R.id.tv_ok));
        // The terms screen's result code is handed back by hand; a null data intent is passed, so
        // only the code matters.
        shadowOf(screen).receiveResult(open, shadowOf(tip).getResultCode(), null);
        // Confirm stays disabled until the terms are agreed.
        assertTrue(screen.findViewById(R.id.tv_ok).isEnabled());
        return screen;
    }

    @Test
    public void cancellationAfterFifteenDaysWithoutFriends() throws Exception {
        MeUser withFriend = MeUser.signUp(), friend = MeUser.signUp();
        withFriend.addFriend(friend);
        ActUserCancellation first = agreed(withFriend);
        MeUser.tap(first.findViewById(R.id.tv_ok));
        // The first confirm only records the request and starts the wait; the toast text is
        // checked as shown.
        assertEquals("申请已提交，接下来会进入15天缓冲期", MeUser.toast());
        // 14 days back keeps the request inside the 15-day wait, so the same toast comes again and
        // nothing opens.
        AppData.INSTANCE.setZxTime(System.currentTimeMillis() - 14 * DAY);
        // Reset so that toast() reports the new toast, not the earlier one with the same text.
        ShadowToast.reset();
        MeUser.tap(first.findViewById(R.id.tv_ok));
        assertEquals("inside 15 days: still waiting", "申请已提交，接下来会进入15天缓冲期", MeUser.toast());
        assertNull(first.getSupportFragmentManager().findFragmentByTag("DialogUserCancellationTip"));
        assertNull(shadowOf(first).peekNextStartedActivity());
        // 16 days back puts the request past the wait, so the friend check against the server
        // runs.
        AppData.INSTANCE.setZxTime(System.currentTimeMillis() - 16 * DAY);
        MeUser.tap(first.findViewById(R.id.tv_ok));
        MeUser.await("friends left", () -> first.getSupportFragmentManager().findFragmentByTag("DialogUserCancellationTip") != null);
        // Confirming the friends dialog returns to ActMain and leaves the account on the server.
        MeUser.tapInDialog(first, "DialogUserCancellationTip", R.id.tv_ok);
        assertEquals(ActMain.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withFriend.exists());

        MeUser me = MeUser.signUp();
        ActUserCancellation screen = agreed(me);
        // This user has no friend added, so once the wait is over the confirm goes on to the SMS
        // check in ActMePwd.
        AppData.INSTANCE.setZxTime(System.currentTimeMillis() - 16 * DAY);
        MeUser.tap(screen.findViewById(R.id.tv_ok));
        MeUser.await("SMS check asked", () -> shadowOf(screen).peekNextStartedActivity() != null);
        ActMePwd mePwd = MeUser.follow(screen);
        MeUser.tap(mePwd.findViewById(R.id.tv_send_code));
        MeUser.await("code sent", () -> shadowOf(mePwd).peekNextStartedActivity() != null);
        ActMsgCode code = MeUser.follow(mePwd);
        ((EditText) code.findViewById(R.id.v_msg_code).findViewById(R.id.et_code)).setText(StubServer.smsCode(me.mobile()));
        // No button is tapped after the code is filled in; the login screen is started from the
        // cancellation screen, which is what the await watches.
        MeUser.await("account cancelled", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActLoginPhone.class.getName(), login.getComponent().getClassName());
        assertFalse(AppData.INSTANCE.isLogin());
        assertFalse(me.exists());
    }
}
