/*
 * Drives MainActivity under Robolectric against the per-test server from AppTestBase: switching
 * the three tabs, push notifications and the popups they open, chat connection with unread counts
 * and message rows, chat token refresh, the update dialog and back-to-exit. Helpers launch the
 * activity with setup() and move the main looper clock with advance so posted work runs before
 * each check. Chat tests log in as the seed member first and wait for MyApp.isConnect; popup
 * checks reuse MainNewActivityTest's helpers.
 */
package com.dalvirex.qm;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.dalvirex.qm.fragment.home.HomeFragment;
import com.dalvirex.qm.fragment.message.MessageFragment;
import com.dalvirex.qm.fragment.my.MineFragment;
import com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private static final String PUSH_KEY = "YOUR_BAIDU_PUSH_API_KEY";

    /**
     * setup() takes the activity through create, start and resume; a null intent launches it
     * plainly.
     */
    private static ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static Fragment shown(MainActivity main) {
        // Lets posted fragment transactions run before the container is looked up.
        advance(10);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_linear_container);
    }

    /**
     * An intent shaped like a push launch, with messageType and orderUid extras.
     */
    private static Intent push(String messageType, String orderUid) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("messageType", messageType).putExtra("orderUid", orderUid);
    }

    /**
     * Fails unless the newest popup in the app is showing, then returns its message text.
     */
    private static String popupText() {
        PopupWindow popup = MainNewActivityTest.latestPopup();
        assertTrue(popup.isShowing());
        return MainNewActivityTest.popupText(popup);
    }

    private static List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        // The list is filled only if the callback runs during advance(10); onError or a late
        // answer leaves it empty, and callers calling get(0) then fail.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                list.addAll(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        advance(10);
        return list;
    }

    /** Opens the 消息 tab, then driver s_9 (王师傅, whose user info is cached) sends "到了". */
    private static void openMessagesAndReceiveFromS9(MainActivity main) {
        main.mainRelativeMessage.performClick();
        advance(100);
        // The sender's name is cached before delivery so the row can show it.
        RongUserInfoManager.getInstance().setUserInfo(new UserInfo("s_9", "王师傅", android.net.Uri.parse("http://127.0.0.1/s_9.png")));
        receiveFromS9("到了");
    }

    private static void receiveFromS9(String text) {
        Message message = Message.obtain("s_9", Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        message.setSenderUserId("s_9");
        // Delivered through RongIM; advance(100) lets its listeners run.
        RongIM.getInstance().deliver(message);
        advance(100);
    }

    /** The 消息 tab's last row, scrolled into view. */
    private static View lastMessageRow(MainActivity main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.message_recyclerview);
        int row = list.getAdapter().getItemCount() - 1;
        // Scrolling and running the looper binds the row; an unbound row has no view holder and
        // the itemView call would throw.
        list.scrollToPosition(row);
        advance(100);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String lastMessageInfo(MainActivity main) {
        return ((TextView) lastMessageRow(main).findViewById(R.id.item_message_info)).getText().toString();
    }

    @Test
    public void tabsSwapHomeMessageAndMine() {
        MainActivity main = launch(null).get();
        Fragment home = shown(main);
        assertTrue(home instanceof HomeFragment);
        // Each tab sets MyApp.Current_Page: 100 for home, 200 for message, 300 for mine.
        assertEquals(100, MyApp.Current_Page);
        // The current tab's label is disabled and the others are enabled.
        assertFalse(main.mainTxtHome.isEnabled());
        assertTrue(main.mainTxtMessage.isEnabled());

        main.mainRelativeMessage.performClick();
        assertTrue(shown(main) instanceof MessageFragment);
        assertEquals(200, MyApp.Current_Page);
        assertFalse(main.mainTxtMessage.isEnabled());
        assertTrue(main.mainTxtHome.isEnabled());

        main.mainRelativeMine.performClick();
        assertTrue(shown(main) instanceof MineFragment);
        assertEquals(300, MyApp.Current_Page);
        assertFalse(main.mainTxtMine.isEnabled());

        main.mainRelativeHome.performClick();
        Fragment again = shown(main);
        assertTrue(again instanceof HomeFragment);
        // Returning home builds a new HomeFragment instead of reusing the first.
        assertNotSame(home, again);
        assertEquals(100, MyApp.Current_Page);
        assertTrue(main.mainTxtMine.isEnabled());
    }

    @Test
    public void pushIsStartedAndItsNotificationsOpenTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = launch(null).get();
        advance(10);
        // Starting the activity enables push and stores the channel id that PushManager derives
        // from the package name and key.
        assertTrue(PushManager.isPushEnabled(app));
        assertEquals(PushManager.channelId(app.getPackageName(), PUSH_KEY), SharePreferencesUtils.get("channelId", ""));

        PushManager.notifyForTest(app, "接单", "司机已接单",
                "{\"messageType\":\"driverAcceptOrder\",\"DriverUid\":\"d_3\",\"driverName\":\"王师傅\"}");
        advance(10);
        // The notification's payload fields arrive as extras on the started intent, such as
        // DriverUid.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d_3", opened.getStringExtra("DriverUid"));

        launch(opened);
        advance(1000);
        // A launch with driverAcceptOrder shows this popup once the activity has settled.
        assertEquals("您预约的司机已接单", popupText());
        PopupWindow popup = MainNewActivityTest.latestPopup();
        // The right button closes the popup and opens a chat whose first conversation targets the
        // driver d_3.
        popup.getContentView().findViewById(R.id.popupwindow_dialog_btn_right).performClick();
        assertFalse(popup.isShowing());
        assertEquals("d_3", conversations().get(0).getTargetId());

        // Boarding news only changes the home tab's label.
        main = launch(null).get();
        HomeFragment home = (HomeFragment) shown(main);
        PushManager.notifyForTest(app, "上车", "", "{\"messageType\":\"memberUpCar\"}");
        advance(10);
        assertEquals("已上车", ((TextView) home.getView().findViewById(R.id.home_title_txt_left)).getText().toString());
    }

    @Test
    public void goodsPushesOfferTheExpressOrder() {
        // pickUpDeliveryOrder shows a pay prompt whose button opens the express detail for
        // orderUid 5.
        ActivityController<MainActivity> controller = launch(push("pickUpDeliveryOrder", "5"));
        MainActivity main = controller.get();
        advance(1000);
        assertEquals("您的货物订单已经取货，请及时付款", popupText());
        MainNewActivityTest.latestPopup().getContentView().findViewById(R.id.popupwindow_dialog_btn).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MineExpressDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("orderUid"));

        // newIntent sends a second push to the running activity, which must show its own popup
        // too.
        controller.newIntent(push("deliveryOrderArrive", "6"));
        advance(1000);
        assertEquals("您有一个货物订单已送达", popupText());
    }

    @Test
    public void imConnectsCountsUnreadAndListsAReceivedMessage() {
        loginAsSeedMember();
        MainActivity main = launch(null).get();
        waitFor(MyApp::isConnect);
        // Connected but with no message yet, the unread badge is hidden.
        assertEquals(View.GONE, main.mainMessageRedPoint.getVisibility());

        openMessagesAndReceiveFromS9(main);
        assertEquals(View.VISIBLE, main.mainMessageRedPoint.getVisibility());
        // One received message gives a badge of 1.
        assertEquals("1", main.mainMessageRedPoint.getText().toString());

        // Opening the row marks the conversation read: badge hidden and unread count 0.
        lastMessageRow(main).performClick();
        advance(100);
        assertEquals(View.GONE, main.mainMessageRedPoint.getVisibility());
        assertEquals(0, conversations().get(0).getUnreadMessageCount());
    }

    @Test
    public void whenTheHomeScreenConnectedFirstTheTabsStillHearMessagesAndCounts() {
        loginAsSeedMember();
        // MainNewActivity is set up first and connects; MainActivity launched afterwards must
        // still receive the message and count it.
        Robolectric.buildActivity(MainNewActivity.class).setup();
        waitFor(MyApp::isConnect);
        MainActivity main = launch(push("driverAcceptOrder", "1")).get();
        openMessagesAndReceiveFromS9(main);
        assertEquals("1", main.mainMessageRedPoint.getText().toString());
        // The row's info ends with the text; a prefix such as the sender name may come before it.
        assertTrue(lastMessageInfo(main).endsWith("到了"));
    }

    @Test
    public void aDriversAnswerToTheMembersTextIsShownAsHis() {
        loginAsSeedMember();
        ActivityController<MainActivity> controller = launch(null);
        MainActivity main = controller.get();
        waitFor(MyApp::isConnect);
        openMessagesAndReceiveFromS9(main);
        lastMessageRow(main).performClick();
        // The row click started the chat screen; it is built from that same intent.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(android.R.id.edit)).setText("马上下来");
        chat.findViewById(android.R.id.button1).performClick();
        // A pause and resume, as on returning from the chat, before waiting for the row to show
        // the member's text with no name prefix.
        controller.pause().resume();
        waitFor(() -> "马上下来".equals(lastMessageInfo(main)));

        receiveFromS9("好的");
        // The driver's reply is prefixed with his cached name.
        assertEquals("王师傅：好的", lastMessageInfo(main));
    }

    @Test
    public void aUserWithoutAPortraitIsListedByName() {
        loginAsSeedMember();
        MainActivity main = launch(null).get();
        waitFor(MyApp::isConnect);
        // Cached with no portrait URI; the row must still show the name and the text.
        RongUserInfoManager.getInstance().setUserInfo(new UserInfo("s_9", "王师傅", null));
        receiveFromS9("到了");
        // The message arrives before the tab opens; the tab must list it on opening.
        main.mainRelativeMessage.performClick();
        advance(100);
        assertEquals("王师傅：到了", lastMessageInfo(main));
    }

    @Test
    public void aRejectedChatTokenIsRefreshedFromTheServer() {
        loginAsSeedMember();
        // After setTokenUserForTest with null for the seeded token, connecting is expected to end
        // on a new rc- token that the server now stores for the member.
        RongIM.setTokenUserForTest("rc-seed-member-1@seed-access-1", null);
        launch(null);
        waitFor(MyApp::isConnect);
        String token = server.store.member("seed-access-1").getString("rongCloudToken");
        assertTrue(token.startsWith("rc-") && !"rc-seed-member-1@seed-access-1".equals(token));

        // Clearing the flag makes the next launch connect again; the unknown access_id is expected
        // to be refused with the login toast and no connection.
        MyApp.setIsConnect(false);
        SharePreferencesUtils.put("access_id", "gone");
        launch(null);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApp.isConnect());
    }

    /** The update dialog (the home tab's loading dialog shows beside it). */
    private static Dialog updateDialog() {
        // Waits until a showing dialog with a tv_right view exists, then takes the first such
        // dialog.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_right) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_right) != null).findFirst().get();
    }

    @Test
    public void anOfferedUpdateShowsSplashsDialog() {
        // Raising latest in the seeded version record brings up the dialog, whose right button
        // reads R.string.hulue and dismisses it.
        server.store.seed.getJSONObject("version").put("latest", 9);
        MainActivity main = launch(null).get();
        Dialog dialog = updateDialog();
        assertEquals(main.getString(R.string.hulue), ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());
        dialog.findViewById(R.id.tv_right).performClick();
        assertFalse(dialog.isShowing());

        // Raising minimum as well changes the right button to R.string.tuichu; the left button
        // then opens the apk URL as the started activity's data.
        server.store.seed.getJSONObject("version").put("minimum", 9);
        MainActivity forced = launch(null).get();
        dialog = updateDialog();
        assertEquals(forced.getString(R.string.tuichu), ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());
        dialog.findViewById(R.id.tv_left).performClick();
        assertEquals("http://127.0.0.1/qm.apk", shadowOf(forced).getNextStartedActivity().getDataString());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity main = launch(null).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed with a toast and leaves the process alive.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // An immediate second back, with no clock advance, kills the process.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
