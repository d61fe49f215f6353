package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dalvirex.qm.R;

import java.util.List;

/**
 * 返程车终点的关键字模糊查询结果：名称，以及所在城市和区县。
 */
public class MyFanChengSelectEndStationSuggestListAdapter extends BaseAdapter {

    private List<SuggestionResult.SuggestionInfo> dataSource;

    public MyFanChengSelectEndStationSuggestListAdapter(List<SuggestionResult.SuggestionInfo> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        return dataSource == null ? 0 : dataSource.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_end_address, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_select_end_address_name);
            holder.address = (TextView) convertView.findViewById(R.id.item_select_end_address_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuggestionResult.SuggestionInfo info = dataSource.get(position);
        holder.name.setText(info.key);
        holder.address.setText(info.city + info.district);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView address;
    }
}
