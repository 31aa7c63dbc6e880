/*
 * Builds a chat screen for peer "peer" under Robolectric and waits for its first refresh. It then
 * feeds four text messages with set gaps into the presenter and checks which rows show their time
 * view. This pins down the gap rule that the chat holder uses.
 */
package com.wy.imui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.Utils;
import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.wy.sdk.IMMessageManager;
import com.wy.sdk.bean.IMMessage;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The chat list groups messages by time: a row shows its time only when it is the first or comes
 * at least two minutes after the one before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class UIChatHolderBaseTest {

    @Test
    public void timeShowsOnTheFirstRowAndAfterAGapOfTwoMinutes() throws Exception {
        StubServer.baseUrl();
        Utils.init(RuntimeEnvironment.getApplication());
        IMUIManager.getInstance().init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIChatInfo info = new UIChatInfo();
        info.setId("peer");
        UIChatLayout layout = new UIChatLayout(activity);
        activity.setContentView(layout);
        UIChatPresenter presenter = new UIChatPresenter(info);
        layout.setPresenter(presenter);
        layout.initDefault();
        SwipeRefreshLayout swipe = layout.findViewById(R.id.swipe);
        // Waits up to 100 rounds of 50 ms for the initial load to end, so it cannot reorder or
        // replace the messages added below.
        for (int i = 0; i < 100 && swipe.isRefreshing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        long start = System.currentTimeMillis() - 3_600_000;
        // Gaps from the row before are 60 s, 119 s and 120 s; only the last one reaches two
        // minutes, so the threshold of 120000 ms counts as reached when equal.
        long[] offsets = {0, 60_000, 179_000, 299_000};
        for (long offset : offsets) {
            IMMessage message = IMMessageManager.getInstance().buildTextMessage("at " + offset);
            message.setConversationId("peer");
            message.setSender("peer");
            message.setTimestamp(start + offset);
            presenter.onNewMessage(message);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView rv = layout.findViewById(R.id.rv);
        // Row 0 always shows its time, rows 1 and 2 hide it, and row 3 shows it again.
        int[] expected = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < expected.length; i++) {
            View time = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_time);
            assertEquals("row " + i, expected[i], time.getVisibility());
        }
        layout.onDestroy();
    }
}
