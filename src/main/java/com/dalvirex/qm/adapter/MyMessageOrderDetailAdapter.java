/*
 * Lists order messages. Each message's content is tried as order JSON. When it parses, the row
 * shows the order state, order number, start and end address, departure time and amount. Otherwise
 * the raw content is shown as the address text and the order-only views are hidden. The date comes
 * from MyMessageSystemDetailAdapter.showDate, so both message lists cut times the same way.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanMyMsgList;
import com.dalvirex.qm.bean.BeanNewMsgContent;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.TimeFormatUtils;

import java.util.List;

/**
 * 订单消息列表：消息内容是订单的 JSON（BeanNewMsgContent），每行显示订单状态、订单号、起止地点、出发时间和金额。
 * 内容不是订单 JSON 时，直接显示文字。
 */
public class MyMessageOrderDetailAdapter extends BaseAdapter {

    private List<BeanMyMsgList.ResultBean> dataSource;

    public MyMessageOrderDetailAdapter(List<BeanMyMsgList.ResultBean> dataSource) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_order_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanMyMsgList.ResultBean msg = dataSource.get(position);
        // Shared with the system message list, which keeps the date format identical. A null time
        // shows as empty.
        holder.date.setText(MyMessageSystemDetailAdapter.showDate(msg.getAddTime()));
        // Parsed again on each bind. A null result means the content is not an order.
        BeanNewMsgContent order = parseOrder(msg.getContent());
        if (order != null) {
            holder.state.setText(AppUtils.getOrderStatue(order.getUserOrderState()));
            holder.orderSn.setText("订单号：" + (order.getOrderSn() == null ? "" : order.getOrderSn()));
            holder.address.setText(order.getStartAddress() + " → " + order.getEndAddress());
            holder.time.setText("出发时间：" + formatTime(order.getTravelTime()));
            holder.amount.setText("￥" + order.getOrderAmount());
            // These views are made visible again because a recycled row may last have shown a
            // text-only message with them hidden.
            holder.orderSn.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.amount.setVisibility(View.VISIBLE);
        } else {
            // The state is cleared, but the hidden order fields keep their old text, since GONE
            // views are not drawn.
            holder.state.setText("");
            holder.address.setText(msg.getContent());
            holder.orderSn.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.amount.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static BeanNewMsgContent parseOrder(String content) {
        // Null content, or content whose trimmed form does not begin with "{", is treated as plain
        // text without any parse. A plain sentence goes straight to the text row.
        if (content == null || !content.trim().startsWith("{")) {
            return null;
        }
        // Malformed JSON such as "{bad" throws in parseObject, and the exception becomes null. The
        // row then falls back to the text form instead of crashing.
        try {
            return JSON.parseObject(content, BeanNewMsgContent.class);
        } catch (Exception e) {
            return null;
        }
    }

    //预约时间是毫秒数的字符串
    private static String formatTime(String travelTime) {
        try {
            // Long.valueOf throws for null or non-digit text. For example "abc" gives an empty
            // departure time.
            return TimeFormatUtils.longToStringYMD_HM(Long.valueOf(travelTime));
        } catch (Exception e) {
            return "";
        }
    }

    static class ViewHolder {
        TextView date;
        TextView state;
        TextView orderSn;
        TextView address;
        TextView time;
        TextView amount;

        ViewHolder(View view) {
            date = (TextView) view.findViewById(R.id.item_message_order_detail_date);
            state = (TextView) view.findViewById(R.id.item_message_order_detail_state);
            orderSn = (TextView) view.findViewById(R.id.item_message_order_detail_orderSn);
            address = (TextView) view.findViewById(R.id.item_message_order_detail_address);
            time = (TextView) view.findViewById(R.id.item_message_order_detail_time);
            amount = (TextView) view.findViewById(R.id.item_message_order_detail_amount);
        }
    }
}
