/*
 * Shows chat conversations in a RecyclerView, one row per Conversation in the caller's list. Each
 * bind loads the portrait through Universal Image Loader and sets the name and a preview built
 * from the latest message's type. The preview is prefixed by aboutSendUser, followed by an unread
 * badge and the send time. Row clicks pass from each MyViewHolder to the MyItemClickListener given
 * at construction, together with the holder's current adapter position.
 */
package com.dalvirex.qm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvirex.qm.R;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.myview.CircleImageView;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.TimeFormatUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {

    private List<Conversation> dataSource;
    private MyItemClickListener listener;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public MyRecyclerViewAdapter(List<Conversation> dataSource, MyItemClickListener listener) {
        this.listener = listener;
        this.dataSource = dataSource;
        imageLoader = ImageLoader.getInstance();
        // One options object is built per adapter and reused for each row's image load, so it is
        // not rebuilt on every bind.
        options = new DisplayImageOptions.Builder().cacheInMemory().
                showStubImage(R.mipmap.mine_avatar_default).//设置图片在加载期间的默认图片
                        showImageForEmptyUri(R.mipmap.mine_avatar_default).//设置图片Uri为空或是错误的时候显示的图片
                        showImageOnFail(R.mipmap.mine_avatar_default).//设置图片加载或解码过程中发生错误显示的图片
                        cacheInMemory(true).//设置下载的图片是否缓存在内存中
                        cacheOnDisc(true).
                        build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MyViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.avatar.setImageBitmap(null);//先清空头像，避免复用时图片错位
        imageLoader.displayImage(dataSource.get(position).getPortraitUrl(), holder.avatar, options);
        holder.txt_name.setText(dataSource.get(position).getSenderUserName());
        String sendName=aboutSendUser(position);
        // Text, image and voice messages have a preview; other types show none.
        if (dataSource.get(position).getLatestMessage() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) dataSource.get(position).getLatestMessage();
            holder.txt_content.setText(sendName + textMessage.getContent());
        } else if (dataSource.get(position).getLatestMessage() instanceof ImageMessage) {
            holder.txt_content.setText(sendName + "[图片]");
        } else if (dataSource.get(position).getLatestMessage() instanceof VoiceMessage) {
            holder.txt_content.setText(sendName + "[语音消息]");
        } else {
            // Other message types clear the preview with no prefix, so a recycled row shows none
            // of its old text.
            holder.txt_content.setText("");
        }
        int count=dataSource.get(position).getUnreadMessageCount();
        // 0 hides the badge, 1 to 99 show the number and more shows "99+"; any other count leaves
        // the badge as it was.
        if (count==0) {
            holder.txt_redPoint.setVisibility(View.GONE);
        }else if (count>0) {
            holder.txt_redPoint.setVisibility(View.VISIBLE);
            // For example, a count of 5 shows "5" and a count of 150 shows "99+".
            holder.txt_redPoint.setText(count<100 ? count+"" : "99+");
        }
        holder.txt_date.setText(TimeFormatUtils.longToHHMM(dataSource.get(position).getSentTime()));
    }

    /**
     * Returns an empty prefix when the sender id equals the stored access id, so the user's own
     * messages show without a name. Other senders get their name plus a full-width colon, as in
     * "name：text". If no access id is stored, the comparison is made against "".
     */
    private String aboutSendUser(int position) {
        String id=dataSource.get(position).getSenderUserId();
        String access_id= (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        if (id.equals(access_id)) {
            return "";
        }else
            return dataSource.get(position).getSenderUserName()+"：";
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataSource != null ? dataSource.size() : 0;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Each holder keeps the listener it was created with and finds its child views once, in the
     * constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private TextView txt_name;
        private TextView txt_content;
        private TextView txt_redPoint;
        private TextView txt_date;
        private MyItemClickListener listener;

        public MyViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            txt_content = (TextView) itemView.findViewById(R.id.item_message_info);
            txt_name = (TextView) itemView.findViewById(R.id.item_message_name);
            txt_redPoint = (TextView) itemView.findViewById(R.id.item_message_redPoint);
            txt_date = (TextView) itemView.findViewById(R.id.item_message_date);
            avatar = (CircleImageView) itemView.findViewById(R.id.item_message_avatar);

            // The whole row view is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at click time, which can differ from the
            // position it was bound at after items move. While pending adapter changes have not
            // been laid out it is RecyclerView.NO_POSITION, and that value goes to the listener
            // unchanged.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
