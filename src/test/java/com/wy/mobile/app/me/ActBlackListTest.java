/*
 * Blocks one renamed user, then opens the black list from settings and checks the row, its click
 * to the profile and its remove button. The recursive shows helper looks through a view tree for a
 * visible TextView with exactly the given text. It is used on the list and on the whole window for
 * the empty state.
 */
package com.wy.mobile.app.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wy.mobile.R;
import com.wy.mobile.app.im.activity.ActIMUserInfo;
import com.wy.mobile.app.me.activity.ActBlackList;
import com.wy.mobile.app.me.activity.ActMeSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The black list; a row opens the profile, 移除 unblocks and drops the row.
 */
@RunWith(RobolectricTestRunner.class)
public class ActBlackListTest {

    /**
     * A view that is not visible ends the search on that branch, so text under a hidden parent
     * never counts. A TextView matches only on the whole text, other non-group views never match,
     * and groups are searched depth first.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void unblockingEmptiesTheList() throws Exception {
        MeUser me = MeUser.signUp(), bob = MeUser.signUp();
        bob.rename("Bob_" + bob.id());
        me.block(bob);
        ActMeSetting settings = me.settings();
        MeUser.tap(settings.findViewById(R.id.ll_black_list));
        ActBlackList screen = MeUser.follow(settings);
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Exactly one row showing the renamed name must appear, so the row is bob's.
        MeUser.await("blocked user listed", () -> rv.getChildCount() == 1 && shows(rv, "Bob_" + bob.id()));

        rv.getChildAt(0).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActIMUserInfo.class.getName(), profile.getComponent().getClassName());
        assertEquals(bob.id(), profile.getStringExtra("userId"));

        // The row's third child is tapped as the remove button. The row must leave the adapter,
        // the empty text must show, and the server's list must be empty too.
        MeUser.tap(((ViewGroup) rv.getChildAt(0)).getChildAt(2));
        MeUser.await("row removed", () -> rv.getAdapter().getItemCount() == 0);
        View root = screen.getWindow().getDecorView();
        MeUser.await("empty state shown", () -> shows(root, "这里什么也没有~"));
        assertEquals(0, me.blackListOnServer().size());
    }
}
