/*
 * Lists the boarding stations in the selection dialog. Each row shows the station name and a check
 * mark, and the adapter holds no selection of its own. The mark comes only from each bean's enable
 * flag, so the caller changes the flags and refreshes the list to move the selection. Rows are
 * recycled through a ViewHolder stored in the view's tag.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanChooseStart;

import java.util.List;

/**
 * 上车站点选择框的列表。单选：调用方把选中行设为 enable=false，其余为 true，选中行显示勾。
 */
public class MyDialogChooseStartAdapter extends BaseAdapter {

    private List<BeanChooseStart.ResultBean> dataSource;

    public MyDialogChooseStartAdapter(List<BeanChooseStart.ResultBean> dataSource) {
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
        // Only a row with no recycled view gets inflated and has its views looked up. Later binds
        // reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_choose_start, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_dialog_choose_start_name);
            holder.check = (ImageView) convertView.findViewById(R.id.item_dialog_choose_start_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BeanChooseStart.ResultBean bean = dataSource.get(position);
        holder.name.setText(bean.getSTATION_NAME());
        // The flag is inverted, so a bean with enable false shows the check. INVISIBLE rather than
        // GONE keeps the mark's space, which means names line up whether or not a row is checked.
        holder.check.setVisibility(bean.isEnable() ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        ImageView check;
    }
}
