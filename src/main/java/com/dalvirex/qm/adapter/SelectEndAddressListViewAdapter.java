/*
 * Lists address search results from either the map picker or the input suggestion list, using one
 * row layout. The element type is checked per row. A PoiInfo shows its name and address, and a
 * SuggestionInfo shows its key and its city joined with its district. Rows are recycled through a
 * ViewHolder kept in the row's tag.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dalvirex.qm.R;

import java.util.List;

/**
 * 地址搜索结果列表：每行显示地点名称和地址。
 * 地图选点页传入 PoiInfo（名称 + 地址），输入提示页传入 SuggestionInfo（名称 + 城市区县）。
 */
public class SelectEndAddressListViewAdapter extends BaseAdapter {

    /**
     * The wildcard type lets PoiInfo lists and SuggestionInfo lists share this adapter, and
     * getView tells them apart.
     */
    private List<?> dataSource;

    public SelectEndAddressListViewAdapter(List<?> dataSource) {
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

        Object item = dataSource.get(position);
        // The check runs per item, so even a mixed list binds each row by its own type.
        if (item instanceof PoiInfo) {
            PoiInfo info = (PoiInfo) item;
            holder.name.setText(info.name);
            holder.address.setText(info.address);
        } else if (item instanceof SuggestionResult.SuggestionInfo) {
            SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) item;
            holder.name.setText(info.key);
            // A null city or district becomes empty text. A city with no district therefore shows
            // just the city, with no "null" text.
            holder.address.setText((info.city == null ? "" : info.city) + (info.district == null ? "" : info.district));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView address;
    }
}
