/*
 * Lists the user's orders. Each row shows the order state, the departure time, the start and end
 * address, the amount and a payment label. Inflation uses the Context given to the constructor,
 * not the parent's. Rows are recycled through a ViewHolder built once per row and kept in its tag,
 * and every field is rewritten on each bind.
 */
package com.dalvirex.qm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanOrderList;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.TimeFormatUtils;

import java.util.LinkedList;

/**
 * 我的订单列表：出发地、目的地、预约时间、金额和订单状态
 */
public class MyOrderListAdapter extends BaseAdapter {

    private LinkedList<BeanOrderList.ResultBean> dataSource;
    private Context context;

    public MyOrderListAdapter(LinkedList<BeanOrderList.ResultBean> dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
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
            // The stored context inflates the row, and the parent is passed only for layout
            // parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanOrderList.ResultBean order = dataSource.get(position);
        // AppUtils.getOrderStatue turns the numeric order state into the state text.
        holder.state.setText(AppUtils.getOrderStatue(order.getOrderState()));
        holder.time.setText(formatTime(order.getTravelTime()));
        holder.startAddress.setText(order.getStartAddress());
        holder.endAddress.setText(order.getEndAddress());
        holder.amount.setText("￥" + order.getOrderAmount());
        // A cancelled order shows no payment label. Otherwise payState 1 gives the paid label and
        // any other value, such as 0, gives the unpaid label, whatever the state.
        holder.payState.setText(order.getOrderState() == App.Order_State_HaveCancel ? "" : (order.getPayState() == 1 ? "已支付" : "未支付"));
        return convertView;
    }

    //预约时间是毫秒数的字符串
    private String formatTime(String travelTime) {
        try {
            // The travel time is a string of milliseconds. A null or non-numeric value makes
            // Long.valueOf throw, which leaves the time text empty.
            return TimeFormatUtils.longToStringYMD_HM(Long.valueOf(travelTime));
        } catch (Exception e) {
            return "";
        }
    }

    static class ViewHolder {
        TextView state;
        TextView time;
        TextView startAddress;
        TextView endAddress;
        TextView amount;
        TextView payState;

        /**
         * All six views are found once, when the row is first inflated.
         */
        ViewHolder(View view) {
            state = (TextView) view.findViewById(R.id.item_order_state);
            time = (TextView) view.findViewById(R.id.item_order_time);
            startAddress = (TextView) view.findViewById(R.id.item_order_startaddress);
            endAddress = (TextView) view.findViewById(R.id.item_order_endaddress);
            amount = (TextView) view.findViewById(R.id.item_order_amount);
            payState = (TextView) view.findViewById(R.id.item_order_payState);
        }
    }
}
