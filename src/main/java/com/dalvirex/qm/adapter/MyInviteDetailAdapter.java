/*
 * Lists the members a user has invited. Each row shows the name, phone, registration time and
 * commission amount from one list bean. Rows are recycled: the ViewHolder finds its four text
 * views once, and later binds fetch it from the view's tag. Every field is written on each bind,
 * so no value from a recycled row survives.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanInviteList;
import com.dalvirex.qm.utils.TimeFormatUtils;

import java.util.List;

/**
 * 邀请明细：被邀请人的名字、电话、注册时间和带来的佣金
 */
public class MyInviteDetailAdapter extends BaseAdapter {

    private List<BeanInviteList.ResultBean.ListBean> dataSource;

    public MyInviteDetailAdapter(List<BeanInviteList.ResultBean.ListBean> dataSource) {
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
        // New rows are inflated against the parent without being attached, and the ListView adds
        // the returned view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanInviteList.ResultBean.ListBean item = dataSource.get(position);
        holder.name.setText(item.getMemberName());
        holder.phone.setText(item.getPhone());
        // A time of zero or less shows as empty text instead of a formatted time. The text is
        // still set, so a recycled row's old time is cleared.
        holder.time.setText(item.getAddTime() > 0 ? TimeFormatUtils.longToStringYMD_HM(item.getAddTime()) : "");
        holder.amount.setText("￥" + item.getAmount());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView time;
        TextView amount;

        /**
         * The views are looked up once, when the row is created, and never again for that row.
         */
        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_invite_name);
            phone = (TextView) view.findViewById(R.id.item_invite_phone);
            time = (TextView) view.findViewById(R.id.item_invite_time);
            amount = (TextView) view.findViewById(R.id.item_invite_amount);
        }
    }
}
