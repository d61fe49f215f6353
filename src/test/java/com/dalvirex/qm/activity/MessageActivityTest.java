/*
 * Checks the message-centre screen. Its recycler list puts two fixed rows, the latest system
 * message and the latest order message, at positions 0 and 1, with the chat conversations from the
 * RongIM client after them. Tests seed the server's msg table or deliver chat messages through
 * RongIM, build the screen, and wait until the bound rows show the expected text, unread count and
 * date. Rows are found by forcing a measure and layout of the list, then clicked, and the test
 * reads which activity was started next. One test goes from the home screen into a chat, sends a
 * text, and checks the conversation row after the screen pauses and resumes.
 */
package com.dalvirex.qm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.MainNewActivity;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageActivityTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the decor view reaches views of any activity, including the chat screen
     * supplied by the IM library, whose views use android.R ids.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view of the list's row at this adapter position (0 and 1 are the system and order rows). */
    private static View row(MessageActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.message_recyclerview);
        // The list is measured and laid out at a fixed 480 × 1600 so that its visible rows get
        // view holders. Without a layout pass no holder is found and the method returns null,
        // which is why the waitFor conditions check for null first.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static void receive(String from, String text) {
        // Builds a private text message whose target and sender are both the given id, so repeated
        // calls from one id add to the same conversation.
        Message message = Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        message.setSenderUserId(from);
        RongIM.getInstance().deliver(message);
        advance(10);
    }

    private static Conversation rongConversation(String targetId) {
        List<Conversation> found = new ArrayList<>();
        // The conversation list arrives through a callback, so matches go into a list the callback
        // can add to. An error adds nothing, and the method then returns null.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                for (Conversation c : list) {
                    if (targetId.equals(c.getTargetId())) found.add(c);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        advance(10);
        return found.isEmpty() ? null : found.get(0);
    }

    @Test
    public void headerRowsShowTheLatestSystemAndOrderMessageAndOpenTheirLists() {
        loginAsSeedMember();
        JSONObject order = new JSONObject();
        order.put("uid", 9001);
        order.put("memberUid", "1");
        // msgType 2 makes this an order message. Its row shows addTime cut down to month, day,
        // hour and minute.
        order.put("msgType", 2);
        order.put("content", "{\"orderSn\":\"QM1\"}");
        order.put("addTime", "2018-03-01 12:30:00");
        server.store.table("msg").add(order);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> "03-01 12:30".equals(text(activity, R.id.item_message_order_date)));
        assertEquals("消息", activity.commonTitle.getText().toString());
        // The system row's texts come from messages already in the seed data, not from this test.
        assertEquals("系统消息", text(activity, R.id.item_message_system_name));
        assertEquals("春节期间（2月15日至2月21日）部分线路调整，请以预约时显示的站点为准。", text(activity, R.id.item_message_system_info));
        assertEquals("02-10 08:00", text(activity, R.id.item_message_system_date));
        assertEquals("您有一条新订单~", text(activity, R.id.item_message_order_info));
        assertEquals("03-01 12:30", text(activity, R.id.item_message_order_date));

        // Clicking a header row hides its red dot and starts the matching detail screen.
        row(activity, 0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.item_message_system_redPoint).getVisibility());
        assertEquals(MessageSystemDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, 1).performClick();
        assertEquals(MessageOrderDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void conversationsShowLastMessageAndUnreadCountAndFollowReceivedMessages() {
        loginAsSeedMember();
        RongIM.connect("seed-access-1", null);
        advance(10);
        // Two messages from s_1 arrive before the screen opens, so its row must show the sender's
        // name with the later text and an unread count of 2.
        receive("s_1", "我到了");
        receive("s_1", "在门口");

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Row 2 is the first conversation, right after the two fixed rows. The wait needs the row
        // bound and filled with the sender's display name.
        waitFor(() -> row(activity, 2) != null && "张师傅".equals(text(row(activity, 2), R.id.item_message_name)));
        View chat = row(activity, 2);
        assertEquals("张师傅：在门口", text(chat, R.id.item_message_info));
        assertEquals("2", text(chat, R.id.item_message_redPoint));

        // A message received while the screen is open updates its row.
        receive("s_1", "请下楼");
        // A third message received while open replaces the shown text and raises the count from 2
        // to 3.
        chat = row(activity, 2);
        assertEquals("张师傅：请下楼", text(chat, R.id.item_message_info));
        assertEquals("3", text(chat, R.id.item_message_redPoint));

        // Tapping the row opens the chat and clears its count.
        chat.performClick();
        // Opening the chat clears the unread count both on the row, where the red dot is hidden,
        // and in the IM client.
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.item_message_redPoint).getVisibility());
        assertEquals(0, rongConversation("s_1").getUnreadMessageCount());

        // A message from a new chat adds a row, which opens that chat.
        receive("s_2", "您好");
        // A second sender gets its own row at position 3 with its own unread count of 1.
        waitFor(() -> row(activity, 3) != null && "李师傅：您好".equals(text(row(activity, 3), R.id.item_message_info)));
        assertEquals(1, rongConversation("s_2").getUnreadMessageCount());
        row(activity, 3).performClick();
        assertEquals(0, rongConversation("s_2").getUnreadMessageCount());
    }

    @Test
    public void aRowWhoseLatestMessageIsOfAnotherKindShowsNoOldText() {
        loginAsSeedMember();
        RongIM.connect("seed-access-1", null);
        advance(10);
        receive("s_1", "我到了");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> row(activity, 2) != null && "张师傅：我到了".equals(text(row(activity, 2), R.id.item_message_info)));
        receive("s_1", "在门口");
        advance(1000);
        // An anonymous MessageContent carries no text. When it becomes the latest message, the row
        // must show an empty string rather than keep the earlier text.
        Message other = Message.obtain("s_1", Conversation.ConversationType.PRIVATE, new io.rong.imlib.model.MessageContent() { });
        other.setSenderUserId("s_1");
        RongIM.getInstance().deliver(other);
        advance(1000);
        assertEquals("", text(row(activity, 2), R.id.item_message_info));
    }

    @Test
    public void fromHomeADriversMessageOpensItsChatWhereATextIsSent() {
        loginAsSeedMember();
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        waitFor(MyApp::isConnect);
        receive("s_1", "我到了");
        click(home.findViewById(R.id.rl_message));
        // The screen is built from the intent the home screen actually started, so it runs as if
        // opened from home.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        MessageActivity activity = controller.get();
        waitFor(() -> row(activity, 2) != null && "张师傅：我到了".equals(text(row(activity, 2), R.id.item_message_info)));

        row(activity, 2).performClick();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The chat title shows the sender's display name. After sending, the list holds the
        // received text first and then the sent one, each prefixed with who wrote it.
        assertEquals("张师傅", text(chat, android.R.id.title));
        ((EditText) chat.findViewById(android.R.id.edit)).setText("马上下来");
        chat.findViewById(android.R.id.button1).performClick();
        ListView messages = chat.findViewById(android.R.id.list);
        assertEquals("张师傅：我到了", messages.getAdapter().getItem(0));
        assertEquals("我：马上下来", messages.getAdapter().getItem(1));

        // Pausing and resuming the message screen makes it show the new latest message; the user's
        // own text appears without a name prefix.
        controller.pause().resume();
        waitFor(() -> "马上下来".equals(text(row(activity, 2), R.id.item_message_info)));
    }

    @Test
    public void staleLoginShowsTheServerRefusal() {
        // No login is done here. An access id the server does not know gets the request refused,
        // and that refusal is shown as a toast.
        com.dalvirex.qm.utils.SharePreferencesUtils.put("access_id", "gone");
        Robolectric.buildActivity(MessageActivity.class).setup();
        waitFor(() -> "请先登录".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
