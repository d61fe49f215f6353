/*
 * Lists the places near the map centre. Each row shows a PoiInfo's name and address. The caller
 * owns the linked list and changes it before refreshing, and getCount treats a null list as empty.
 * Rows are recycled through a ViewHolder kept in the row view's tag.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dalvirex.qm.R;

import java.util.LinkedList;

/**
 * 地图中心点附近的地址列表（逆地理编码得到的 POI），每行显示名称和地址。
 */
public class MySelecAddressWithMapAdapter extends BaseAdapter {

    private LinkedList<PoiInfo> dataSource;

    public MySelecAddressWithMapAdapter(LinkedList<PoiInfo> dataSource) {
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
        // Inflation and the lookups happen only for a new row. A recycled row takes its holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_address_with_map, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_select_address_with_map_name);
            holder.address = (TextView) convertView.findViewById(R.id.item_select_address_with_map_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo info = dataSource.get(position);
        // The PoiInfo fields are read directly, and both are set on every bind to overwrite what a
        // recycled row showed.
        holder.name.setText(info.name);
        holder.address.setText(info.address);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView address;
    }
}
