/*
 * Tests the main screen's discover tab against users created on the server: the pager of
 * recommended user cards that appears once the user opts in, the check that refuses opting in with
 * an incomplete profile, a card's links, and the search field. Each test signs users up, sets
 * profiles and recommendation permission through StubUsers, launches ActMain as one of them, and
 * switches to the tab with discover. Helpers find the pager, find the card fragment for an adapter
 * position, and drive a left pull with raw touch events. Each test destroys its own controller at
 * the end.
 */
package com.wy.mobile.app.discover;

import static com.wy.mobile.StubUsers.await;
import static com.wy.mobile.StubUsers.click;
import static com.wy.mobile.StubUsers.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wy.mobile.R;
import com.wy.mobile.StubUsers;
import com.wy.mobile.app.im.activity.ActChat2;
import com.wy.mobile.app.im.activity.ActIMHeaderPreview;
import com.wy.mobile.app.im.activity.ActIMUserInfo;
import com.wy.mobile.app.main.activity.ActMain;
import com.wy.mobile.app.main.activity.ActSignaturePreview;
import com.wy.mobile.app.main.fragment.FragRecommend;
import com.wy.mobile.app.me.activity.ActMeSetting;
import com.wy.mobile.zbase.recyclerview.GRecyclerView;
import com.wy.mobile.zbase.viewpager.StretchPager;
import com.wy.mobile.zbean.BeanContactsInfo;
import com.wy.mobile.zbean.BeanUser;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The discover tab of the main screen: recommended users (群像), opting in, a card's links, and
 * the user search.
 */
@RunWith(RobolectricTestRunner.class)
public class FragDiscoverTest {

    /**
     * Clicks the discover tab button and waits until the fragment exists and is visible, then
     * returns the same activity.
     */
    private static ActMain discover(ActivityController<ActMain> controller) throws Exception {
        ActMain main = controller.get();
        click(main.findViewById(R.id.tv_discover));
        await("the discover tab", () -> main.getFragDiscover() != null && main.getFragDiscover().isVisible());
        return main;
    }

    private static StretchPager pager(ActMain main) {
        return main.findViewById(R.id.vp_recommend);
    }

    /**
     * Signs up a user with a signature and portrait path and calls permit for them; the tests
     * create the users they expect to see recommended this way.
     */
    private static String[] recommendedUser(String signature) throws Exception {
        String[] user = StubUsers.signUp();
        StubUsers.profile(user[0], signature, "profile/7.jpg");
        StubUsers.permit(user[0]);
        return user;
    }

    @Test
    public void optingInShowsRecommendedUsersPageByPageUpToTheEnd() throws Exception {
        // 22 candidates are more than the first page of 20 checked below, so a second page exists
        // to be fetched.
        for (int i = 0; i < 22; i++) recommendedUser("one of many");
        String[] me = StubUsers.signUp();
        StubUsers.profile(me[0], "my signature", "profile/3.jpg");
        ActivityController<ActMain> controller = StubUsers.launch(me);
        ActMain main = discover(controller);
        // Without opting in, the tab shows the user's own card with the opt-in button.
        await("the own card with the opt-in button", () -> main.findViewById(R.id.ll_user_card).getVisibility() == View.VISIBLE);

        // With a complete profile, opting in loads a first page of 20 cards, hides the own card
        // and sets user_recommend to 1 in the server settings.
        click(main.findViewById(R.id.tv_ok_qun_xiang));
        await("the first page of recommended users", () -> pager(main).getAdapter() != null
                && pager(main).getAdapter().getCount() == 20);
        assertEquals(View.GONE, main.findViewById(R.id.ll_user_card).getVisibility());
        assertEquals(1, StubUsers.appGet("setting/all?user_id=" + me[0]).getAsJsonObject("content").get("user_recommend").getAsInt());

        // the last page in view fetches the next page without a word
        pager(main).setCurrentItem(19);
        // Position 19 is the last of the first 20 cards, and bringing it into view appends the
        // next page.
        await("the next page appended", () -> pager(main).getAdapter().getCount() > 20);

        // pulling past the last page when nothing is left, the finger down on the card's portrait
        int count = pager(main).getAdapter().getCount();
        // Jumps without a smooth scroll to the last card, count - 1, after every page has been
        // loaded.
        pager(main).setCurrentItem(count - 1, false);
        // The pull has to start on a laid-out view, so the wait covers the card fragment, its view
        // and a portrait width above zero.
        await("the last card laid out", () -> card(main, count - 1) != null && card(main, count - 1).getView() != null
                && card(main, count - 1).requireView().findViewById(R.id.iv_header).getWidth() > 0);
        // The load-more view is fetched before the pull, and its isShown is sampled while the pull
        // is held.
        View loadMore = main.getFragDiscover().getRecommendLoadMore();
        assertTrue("the load-more view shows while pulling", stretchLeft(pager(main),
                card(main, count - 1).requireView().findViewById(R.id.iv_header), loadMore::isShown));
        // Releasing the pull with nothing left shows the end toast and appends no cards, so the
        // count stays the same.
        await("the end of the recommendations", () -> "暂时没有更多群像".equals(StubUsers.toast()));
        assertEquals(count, pager(main).getAdapter().getCount());
        controller.destroy();
    }

    /** A pull to the left through the pager that starts on the given view; what during holds mid-pull. */
    private static boolean stretchLeft(StretchPager pager, View from, BooleanSupplier during) {
        // Converts the view's window position into the pager's coordinates and aims at the view's
        // centre; a view at window x 300 and 100 wide, in a pager at x 0, gives x = 300 - 0 + 50 =
        // 350.
        int[] at = new int[2], origin = new int[2];
        from.getLocationInWindow(at);
        pager.getLocationInWindow(origin);
        float x = at[0] - origin[0] + from.getWidth() / 2f, y = at[1] - origin[1] + from.getHeight() / 2f;
        // All events share the down time t. The two moves go 40 and then 100 pixels left of the
        // start, 20 ms apart, and the up lands where the last move did.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 40, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x - 100, y, 0));
        // during is sampled after the last move and before the release, while the pull is still
        // held.
        boolean held = during.getAsBoolean();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 100, y, 0));
        return held;
    }

    @Test
    public void anIncompleteProfileIsSentToTheSettingsInsteadOfOptingIn() throws Exception {
        // Signed up with no profile set, so opting in must be refused.
        String[] me = StubUsers.signUp();
        ActivityController<ActMain> controller = StubUsers.launch(me);
        ActMain main = discover(controller);
        await("the own card", () -> main.findViewById(R.id.ll_user_card).getVisibility() == View.VISIBLE);

        click(main.findViewById(R.id.tv_ok_qun_xiang));
        // The refusal shows a dialog on the discover fragment's child manager. Its OK button
        // starts ActMeSetting, and user_recommend stays 0 on the server.
        await("the complete-your-profile dialog", () -> main.getFragDiscover().getChildFragmentManager()
                .findFragmentByTag("DialogEditUserInfo") != null);
        click(main.getFragDiscover().getChildFragmentManager().findFragmentByTag("DialogEditUserInfo")
                .requireView().findViewById(R.id.btn_ok));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActMeSetting.class.getName(), next.getComponent().getClassName());
        assertEquals(0, StubUsers.appGet("setting/all?user_id=" + me[0]).getAsJsonObject("content").get("user_recommend").getAsInt());
        controller.destroy();
    }

    @Test
    public void aRecommendedCardOpensTheSignatureThePortraitAndTheChat() throws Exception {
        // A long signature, so the full text can be checked on the preview screen the card opens.
        recommendedUser("a signature long enough to be cut on the card, read in full on a screen of its own");
        String[] me = StubUsers.signUp();
        StubUsers.profile(me[0], "mine", "profile/3.jpg");
        StubUsers.permit(me[0]);
        ActivityController<ActMain> controller = StubUsers.launch(me);
        // The viewer's profile is complete and permitted, so cards load on entering the tab
        // without clicking opt-in.
        ActMain main = discover(controller);
        await("the first card", () -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() > 0
                && card(main, 0) != null && card(main, 0).getView() != null);
        // The first data item of the recommend adapter is the expected user; card(main, 0) finds
        // the fragment holding that same object.
        BeanUser user = main.getFragDiscover().getMAdapterRecommend().getData().get(0);
        View card = card(main, 0).requireView();
        assertEquals(user.getUsername(), ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        click(card.findViewById(R.id.tv_signature));
        Intent signature = shadowOf(main).getNextStartedActivity();
        // Builds the preview activity from the recorded intent to check the signature it receives.
        ActSignaturePreview preview = Robolectric.buildActivity(ActSignaturePreview.class, signature).setup().get();
        assertEquals(user.getSignature(), ((TextView) preview.findViewById(R.id.tv_signature)).getText().toString());

        // The portrait opens ActIMHeaderPreview with the user's portrait under the url extra.
        click(card.findViewById(R.id.iv_header));
        Intent portrait = shadowOf(main).getNextStartedActivity();
        assertEquals(ActIMHeaderPreview.class.getName(), portrait.getComponent().getClassName());
        assertEquals(user.getPortrait(), portrait.getStringExtra("url"));

        click(card.findViewById(R.id.iv_chat));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ActChat2.class.getName(), chat.getComponent().getClassName());
        assertEquals(user.getUserid(), chat.getStringExtra("identifier"));
        controller.destroy();
    }

    /**
     * Among the discover fragment's child fragments, finds the FragRecommend whose profile is the
     * very object at that adapter position (compared by reference). Returns null while the pager
     * has not created that card.
     */
    private static FragRecommend card(ActMain main, int position) {
        for (Fragment f : main.getFragDiscover().getChildFragmentManager().getFragments()) {
            if (f instanceof FragRecommend && ((FragRecommend) f).getProfile() == main.getFragDiscover()
                    .getMAdapterRecommend().getData().get(position)) return (FragRecommend) f;
        }
        return null;
    }

    @Test
    public void searchingAsYouTypeListsTheUserAndOpensTheProfile() throws Exception {
        // Makes other a friend of me and gives them the remark Lumen Buddy with a direct PUT to
        // the IM API, whose base URL comes from the wy.im.api system property.
        String[] other = StubUsers.signUp();
        String[] me = StubUsers.signUp();
        StubUsers.addFriend(me[0], other[0]);
        StubUsers.call(new Request.Builder().url(System.getProperty("wy.im.api") + "/api/user/" + me[0] + "/friends/"
                + other[0] + "/markup").put(new FormBody.Builder().add("markup", "Lumen Buddy").build()));
        ActivityController<ActMain> controller = StubUsers.launch(me);
        ActMain main = discover(controller);
        await("the own card", () -> main.findViewById(R.id.ll_user_card).getVisibility() == View.VISIBLE);

        ((EditText) main.findViewById(R.id.et_search)).setText(other[0]);
        // Typing the other user's id fills rv_search as you type; the wait needs the list visible
        // and exactly one result.
        GRecyclerView list = main.findViewById(R.id.rv_search);
        await("the search result", () -> list.getVisibility() == View.VISIBLE
                && main.getFragDiscover().getMSearchAdapter().getData().size() == 1);
        RecyclerView rows = list.getRecyclerView();
        // Measures and lays out the inner RecyclerView at 480 by 800 by hand, so its rows exist as
        // child views that can be searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        View row = null;
        // Keeps the last child whose texts contain other[3], the sign-up field the row is expected
        // to show.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(other[3])) row = rows.getChildAt(i);
        }
        row.performClick();
        // The result row opens ActIMUserInfo with the found user's id under userId.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ActIMUserInfo.class.getName(), profile.getComponent().getClassName());
        assertEquals(other[0], profile.getStringExtra("userId"));

        // Clicking iv_left_search hides the result list.
        click(main.findViewById(R.id.iv_left_search));
        assertEquals(View.GONE, list.getVisibility());

        // a friend found by the remark stays listed as each letter is typed
        for (String typed : new String[]{"l", "lu", "lum"}) {
            // Keeps the current data list so the wait can see a new list object, which shows that
            // a search ran for this letter; identity is compared, not content.
            List<BeanContactsInfo> before = main.getFragDiscover().getMSearchAdapter().getData();
            ((EditText) main.findViewById(R.id.et_search)).append(typed.substring(typed.length() - 1));
            await("the result for " + typed, () -> main.getFragDiscover().getMSearchAdapter().getData() != before);
            // After each of l, lu and lum, the friend must be found through the remark, with Buddy
            // in the name.
            assertTrue(typed, main.getFragDiscover().getMSearchAdapter().getData().stream()
                    .anyMatch(c -> other[0].equals(c.getUserId()) && c.getName().contains("Buddy")));
        }
        // The matched part is wrapped in bold HTML with a black font, and the match ignores case:
        // typing lum marks Lum.
        assertTrue("the typed part is bold", main.getFragDiscover().getMSearchAdapter().getData().stream()
                .anyMatch(c -> c.getName().contains("<b><font color='#000000'>Lum</font></b>")));
        controller.destroy();
    }
}
