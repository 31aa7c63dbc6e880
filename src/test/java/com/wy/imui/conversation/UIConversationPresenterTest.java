/*
 * Builds the conversation list screen under Robolectric and feeds conversations straight into the
 * presenter. The test checks that an update moves an existing conversation to the top without
 * adding a row, which texts a row shows, and that deleting removes the row. The shared manager
 * singleton must be initialised first and released at the end.
 */
package com.wy.imui.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.Utils;
import com.wy.imui.IMUIManager;
import com.wy.imui.R;
import com.wy.sdk.IMMessageManager;
import com.wy.sdk.bean.IMConversation;
import com.wy.sdk.bean.IMMessage;

import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The conversation list keeps one row per conversation, the one with the latest news on top.
 */
@RunWith(RobolectricTestRunner.class)
public class UIConversationPresenterTest {

    /**
     * Builds a conversation whose last message is a text message, so the row's message text comes
     * from that message.
     */
    private static IMConversation conversation(String id, String name, int unread) {
        IMMessage message = IMMessageManager.getInstance().buildTextMessage("hi from " + name);
        message.setConversationId(id);
        IMConversation conversation = new IMConversation();
        conversation.setId(id);
        conversation.setConversationName(name);
        conversation.setUnReadNum(unread);
        conversation.setMessage(message);
        return conversation;
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void newsMovesAConversationToTheTopOnceAndDeletingRemovesIt() throws Exception {
        StubServer.baseUrl();
        Utils.init(RuntimeEnvironment.getApplication());
        IMUIManager.getInstance().init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIConversationLayout layout = new UIConversationLayout(activity);
        activity.setContentView(layout);
        UIConversationPresenter presenter = new UIConversationPresenter();
        layout.setPresenter(presenter);
        layout.initDefault();
        SwipeRefreshLayout swipe = layout.findViewById(R.id.swipe);
        // Waits up to 5 seconds for the initial refresh to end before adding rows.
        for (int i = 0; i < 100 && swipe.isRefreshing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        presenter.onNewConversation(conversation("a", "Alice", 0));
        presenter.onNewConversation(conversation("b", "Bob", 0));
        // Bob arrived last and would be on top; updating Alice moves her above Bob while still
        // leaving two rows.
        presenter.onUpdateConversation(conversation("a", "Alice", 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView rv = layout.findViewById(R.id.conversation_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Alice", text(rv, 0, R.id.tv_name));
        assertEquals("hi from Alice", text(rv, 0, R.id.tv_message));
        // An unread count of 3 is shown as the text "3".
        assertEquals("3", text(rv, 0, R.id.tv_unread));
        assertEquals("Bob", text(rv, 1, R.id.tv_name));
        // With an unread count of 0 the badge is hidden instead of showing "0".
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_unread).getVisibility());

        // Deleting by id removes Alice's row and leaves Bob at position 0.
        presenter.onDeleteConversation("a");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Bob", text(rv, 0, R.id.tv_name));
        // IMUIManager is a singleton, so the presenter is removed from its listeners to keep it
        // from receiving events after this test.
        IMUIManager.getInstance().removeListener(presenter);
    }
}
