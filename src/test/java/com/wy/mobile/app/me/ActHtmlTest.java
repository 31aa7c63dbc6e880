/*
 * Signs up a user and opens the about and partner-plan pages from settings, checking the URL each
 * WebView loaded. It then taps join on the plan page and checks the chat activity that starts and
 * the id it is given.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.wy.mobile.R;
import com.wy.mobile.app.im.activity.ActChat2;
import com.wy.mobile.app.me.activity.ActHtml;
import com.wy.mobile.app.me.activity.ActMeSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The about and partner-plan pages; "join" opens the chat with account 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class ActHtmlTest {

    @Test
    public void aboutAndPartnerPlanPages() throws Exception {
        ActMeSetting settings = MeUser.signUp().settings();
        MeUser.tap(settings.findViewById(R.id.ll_about));
        ActHtml about = MeUser.follow(settings);
        // Robolectric's WebView shadow records the last URL loaded, which is what the check
        // compares.
        assertEquals("https://about.example/", shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());

        MeUser.tap(settings.findViewById(R.id.ll_plan));
        ActHtml plan = MeUser.follow(settings);
        assertEquals("https://docs.example/plan", shadowOf((WebView) plan.findViewById(R.id.web_view)).getLastLoadedUrl());
        MeUser.tap(plan.findViewById(R.id.tv_join));
        // The chat is started from the plan page, so that page's shadow holds the intent, with the
        // target id in the "identifier" extra.
        Intent chat = shadowOf(plan).getNextStartedActivity();
        assertEquals(ActChat2.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", chat.getStringExtra("identifier"));
    }
}
