/*
 * Lists system messages, one row per message showing its time and content. showDate is
 * package-visible so the order message list can format times the same way. Rows are recycled
 * through a ViewHolder whose views are found once and then kept in the row's tag.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanMyMsgList;

import java.util.List;

/**
 * 系统消息列表：每行显示消息的时间和内容
 */
public class MyMessageSystemDetailAdapter extends BaseAdapter {

    private List<BeanMyMsgList.ResultBean> dataSource;

    public MyMessageSystemDetailAdapter(List<BeanMyMsgList.ResultBean> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource != null ? dataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and the view lookups happen only when the list has no row to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanMyMsgList.ResultBean msg = dataSource.get(position);
        holder.date.setText(showDate(msg.getAddTime()));
        holder.content.setText(msg.getContent());
        return convertView;
    }

    //yyyy-MM-dd HH:mm:ss 只显示到分钟
    static String showDate(String addTime) {
        if (addTime == null) {
            return "";
        }
        // Keeps at most the first 16 characters. A 19-character time drops its last three, and a
        // shorter string is returned whole.
        return addTime.length() >= 16 ? addTime.substring(0, 16) : addTime;
    }

    static class ViewHolder {
        TextView date;
        TextView content;

        ViewHolder(View view) {
            date = (TextView) view.findViewById(R.id.item_message_system_detail_date);
            content = (TextView) view.findViewById(R.id.item_message_system_detail_content);
        }
    }
}
