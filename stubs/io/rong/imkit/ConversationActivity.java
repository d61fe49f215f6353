// Stand-in for RongCloud IMKit's conversation screen (no IM server): the other side's name as title, the
// conversation's messages in order (text as text, other kinds by their kind) and a text box that sends a text.
package io.rong.imkit;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Opened by {@link RongIM#startPrivateChat} through rong://{package}/conversation/private?targetId=…&title=….
 * Views: android.R.id.title (the name), android.R.id.list (the messages), android.R.id.edit and
 * android.R.id.button1 (send).
 */
public class ConversationActivity extends Activity {

    private Conversation.ConversationType type;
    private String targetId;
    private String name;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
        name = uri.getQueryParameter("title") != null ? uri.getQueryParameter("title")
                : user != null ? user.getName() : targetId;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(name);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        root.addView(title);

        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        final EditText input = new EditText(this);
        input.setId(android.R.id.edit);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!text.trim().isEmpty()) {
                    RongIM.getInstance().sendText(type, targetId, text);
                    input.setText("");
                    showMessages();
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessages();
    }

    /** One row a message, oldest first: "我" or the other side's name, then the text or the message's kind. */
    private void showMessages() {
        String me = RongIM.getInstance().getCurrentUserId();
        adapter.clear();
        for (Message m : RongIM.getInstance().getMessages(type, targetId)) {
            String who = m.getSenderUserId() != null && m.getSenderUserId().equals(me) ? "我" : name;
            String what = m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent()
                    : "[" + m.getContent().getClass().getSimpleName() + "]";
            adapter.add(who + "：" + what);
        }
    }
}
