/*
 * Hosts the message tab fragment in a bare FragmentActivity, after setting the page marker its tab
 * uses, then checks the logged-out prompt and the logged-in conversation list. row lays out the
 * RecyclerView at a fixed size so view holders exist before any position is read. The chat test
 * feeds conversations through upDataList the way the main screen forwards received messages, then
 * reads the rows and the chat client's own conversation list.
 */
package com.dalvirex.qm.fragment.message;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.LoginRegistActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab, hosted the way MainActivity hosts it (its tab sets MyApp.Current_Page to 200). */
public class MessageFragmentTest extends AppTestBase {

    /**
     * Kept so a test can read the activities the fragment starts.
     */
    private ActivityController<FragmentActivity> host;
    private MessageFragment fragment;

    private void showTab() {
        // Set before the fragment is added, matching what the main screen's tab does.
        MyApp.Current_Page = 200;
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new MessageFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private View row(int position) {
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.message_recyclerview);
        // A RecyclerView binds no holders until it is measured and laid out; the area must be tall
        // enough to reach row 3, which the chat test reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // null when no holder is bound at that position yet.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTabOffersTheLogin() {
        showTab();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // While logged out the list stays invisible behind the login dialog.
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.message_recyclerview).getVisibility());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the started intent is read.
        advance(10);
        assertEquals(LoginRegistActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tabShowsTheChatsAndFollowsMessagesForwardedByTheMainScreen() {
        loginAsSeedMember();
        // A chat opened in the app with a cached user.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("kefu", "客服", Uri.parse("http://127.0.0.1/kefu.png")));
        RongIM.getInstance().startPrivateChat(null, "kefu", "客服");
        showTab();
        // Row 0 is the system-message entry and the chat opened before showing the tab is expected
        // at row 2.
        waitFor(() -> "系统消息".equals(text(row(0), R.id.item_message_system_name))
                && row(2) != null && "客服".equals(text(row(2), R.id.item_message_name)));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.message_recyclerview).getVisibility());

        // MainActivity.onReceived forwards a received message as a conversation with its ids.
        Conversation received = new Conversation();
        received.setSenderUserId("kefu");
        received.setTargetId("kefu");
        received.setSenderUserName("客服");
        received.setSentTime(System.currentTimeMillis());
        received.setLatestMessage(TextMessage.obtain("您好，请问有什么可以帮您？"));
        // A message for an existing chat updates that row: the preview is prefixed with the
        // sender's name and the red point counts one unread.
        fragment.upDataList(received);
        advance(10);
        assertEquals("客服：您好，请问有什么可以帮您？", text(row(2), R.id.item_message_info));
        assertEquals("1", text(row(2), R.id.item_message_redPoint));

        // One from a new sender gets its own row, which opens the chat with that sender.
        Conversation other = new Conversation();
        other.setSenderUserId("s_3");
        other.setTargetId("s_3");
        other.setSentTime(System.currentTimeMillis());
        other.setLatestMessage(TextMessage.obtain("我到了"));
        fragment.upDataList(other);
        advance(10);
        // Row 3 is the new sender's row. Counting that sender's conversations afterwards shows
        // exactly one exists, so opening it did not add a second.
        row(3).performClick();
        final int[] chats = new int[1];
        // The list arrives through a callback, so matches are counted into a one-element array,
        // which the anonymous class can change; the later advance lets the callback run.
        RongIM.getInstance().getConversationList(new io.rong.imlib.RongIMClient.ResultCallback<java.util.List<Conversation>>() {
            @Override
            public void onSuccess(java.util.List<Conversation> list) {
                for (Conversation c : list) if ("s_3".equals(c.getTargetId())) chats[0]++;
            }

            @Override
            public void onError(io.rong.imlib.RongIMClient.ErrorCode e) {
            }
        });
        advance(10);
        assertEquals(1, chats[0]);
    }
}
