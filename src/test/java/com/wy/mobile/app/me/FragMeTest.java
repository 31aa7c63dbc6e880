/*
 * Checks the me tab's friend list for a user with two friends, renamed Bob and _Kit before the app
 * starts. shown walks the visible view tree depth first and records each TextView's text next to
 * its view, so the expected list follows the on-screen order. The list is read again inside the
 * await because rows bind after the tab is shown. One row is then clicked to check the profile
 * intent, and the settings button is checked last.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wy.mobile.ImTestSupport;
import com.wy.mobile.R;
import com.wy.mobile.app.im.activity.ActIMUserInfo;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.app.me.fragment.FragMe;
import com.wy.mobile.zbase.recyclerview.GRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The me tab shows me, my new friends and my friends under their letters; a friend opens
 * the profile and the settings button the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class FragMeTest {

    /** The texts shown, in order, with the views that show them. */
    private static void shown(View view, List<String> texts, List<View> views) {
        // Invisible or gone subtrees are skipped, so hidden texts never reach the list.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            views.add(view);
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, which keeps the texts in the order the rows are
            // laid out.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), texts, views);
        }
    }

    @Test
    public void meTabListsNewFriendsAndFriendsByLetter() throws Exception {
        MeUser me = MeUser.signUp(), bob = MeUser.signUp(), kit = MeUser.signUp();
        bob.rename("Bob");
        me.addFriend(bob);
        kit.rename("_Kit");
        me.addFriend(kit);
        ActMain main = me.home();
        MeUser.tap(main.findViewById(R.id.tv_me));
        FragMe fragMe = main.getFragMe();
        RecyclerView rv = ((GRecyclerView) fragMe.getView().findViewById(R.id.rv_friend)).getRecyclerView();
        List<String> texts = new ArrayList<>();
        List<View> views = new ArrayList<>();
        MeUser.await("friends listed", () -> {
            texts.clear();
            views.clear();
            // ImTestSupport.row with index 0 runs before each read; the read repeats until the S
            // section header is among the texts.
            ImTestSupport.row(rv, 0);
            shown(rv, texts, views);
            return texts.contains("S");
        });

        // My name and an empty text come first, then the new-friends part listing _Kit, Bob and
        // 示例团队, then the friends header and sections B, S and #; _Kit starts with an underscore,
        // not a letter, so it sits under # after the letter sections.
        assertEquals(List.of(me.name(), "", "新的我友", "_Kit", "Bob", "示例团队", "我友", "B", "Bob", "S", "示例团队", "#", "_Kit"),
                texts);
        // Index 8 is Bob under the B header; climbing parents up to rv's direct child gives the
        // row that takes the click.
        View row = views.get(8);
        while (row.getParent() != rv) row = (View) row.getParent();
        row.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ActIMUserInfo.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the friend through the userId extra.
        assertEquals(bob.id(), profile.getStringExtra("userId"));
        MeUser.tap(fragMe.getView().findViewById(R.id.iv_setting));
        assertEquals(ActMeSetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
