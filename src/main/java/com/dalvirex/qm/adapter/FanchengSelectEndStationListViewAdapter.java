/*
 * Lists the end stations offered for a return trip. Each row shows the station name and its
 * distance passed through AppUtils.save2word with a km suffix. It also shows a marker view on the
 * first row only, so the caller must hand over the list already ordered with the nearest station
 * first. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.utils.AppUtils;

import java.util.List;

/**
 * 返程车终点站列表：站点名称和距离（公里），第一行是最近的站点。
 */
public class FanchengSelectEndStationListViewAdapter extends BaseAdapter {

    private List<BeanChooseStart.ResultBean> dataSource;

    public FanchengSelectEndStationListViewAdapter(List<BeanChooseStart.ResultBean> dataSource) {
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
        // A new row is inflated and its three views are looked up once. A recycled row reuses the
        // holder from its tag, which skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fancheng_select_end_station, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_fancheng_station_name);
            holder.distance = (TextView) convertView.findViewById(R.id.item_fancheng_station_distance);
            holder.nearest = (TextView) convertView.findViewById(R.id.item_fancheng_station_nearest);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanChooseStart.ResultBean bean = dataSource.get(position);
        holder.name.setText(bean.getSTATION_NAME());
        // The suffix is added after save2word, so the unit is always km, whatever value the bean
        // holds.
        holder.distance.setText(AppUtils.save2word(bean.getDISTANCE()) + "km");
        // Visibility is set on every bind. A recycled row that was once row 0 would otherwise keep
        // showing the marker elsewhere.
        holder.nearest.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView distance;
        TextView nearest;
    }
}
