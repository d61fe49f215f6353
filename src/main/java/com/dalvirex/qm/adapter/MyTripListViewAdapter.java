/*
 * Turns a list of travel records into ListView rows. getView reuses a recycled row and its tagged
 * holder when it is given one; otherwise it inflates the row layout and binds a new holder. It
 * then fills the row from the record at that position, showing either a goods block or a formatted
 * travel time. The adapter keeps the caller's list reference, so later changes to that list appear
 * after notifyDataSetChanged.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanTravelList;
import com.dalvirex.qm.utils.TimeFormatUtils;

import java.util.LinkedList;

public class MyTripListViewAdapter extends BaseAdapter {

    private LinkedList<BeanTravelList.ResultBean> dataSource;

    public MyTripListViewAdapter(LinkedList<BeanTravelList.ResultBean> dataSource) {
        this.dataSource = dataSource;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView never asks getView for any position in
        // that case.
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        if (convertView == null) {

            //连接item布局和Java文件
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip,null);

            holder = new ViewHolder(v);
            // Storing the holder as the tag lets the else branch recover it from a recycled row
            // without looking the views up again.
            v.setTag(holder);

        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }


        // commentTime and goodsName must both be non-null for the goods block to show. For
        // example, a record that has a goods name but no comment time hides the block and shows
        // the formatted travel time instead.
        if (dataSource.get(position).getCommentTime() == null || dataSource.get(position).getGoodsName() == null) {
            holder.itemTripLinearGoods.setVisibility(View.GONE);

            try {
                // If the travel time is null or not numeric, parsing fails, the error is logged and
                // the time text is cleared, so a recycled row shows no other trip's time.
                holder.itemTripCreateTime.setText(TimeFormatUtils.longToStringMD_HM(Long.valueOf(dataSource.get(position).getTravelTime())));
            } catch (Exception e) {
                e.printStackTrace();
                holder.itemTripCreateTime.setText("");
            }
        } else {

            holder.itemTripGoodsName.setText(dataSource.get(position).getGoodsName());
            // Concatenation makes the count a String, so the text overload of setText is used.
            holder.itemTripGoodsAmount.setText(dataSource.get(position).getGoodsNum() + "");

            holder.itemTripLinearGoods.setVisibility(View.VISIBLE);

            holder.itemTripCreateTime.setText(dataSource.get(position).getCommentTime());

        }

        // These fields are set on every call, whichever branch ran, so a recycled row never keeps
        // an earlier record's addresses, comment or rating.
        holder.itemTripStartaddress.setText(dataSource.get(position).getStartAddress());
        holder.itemTripEndaddress.setText(dataSource.get(position).getEndAddress());
        holder.itemTripComment.setText(dataSource.get(position).getContent());

        holder.itemTripRatingBar.setProgress(dataSource.get(position).getServiceStar());


        return v;
    }

    static class ViewHolder {
        @Bind(R.id.item_trip_createTime)
        TextView itemTripCreateTime;
        @Bind(R.id.item_trip_ratingBar)
        RatingBar itemTripRatingBar;
        @Bind(R.id.item_trip_goodsName)
        TextView itemTripGoodsName;
        @Bind(R.id.item_trip_goodsAmount)
        TextView itemTripGoodsAmount;
        @Bind(R.id.item_trip_linear_goods)
        LinearLayout itemTripLinearGoods;
        @Bind(R.id.item_trip_startaddress)
        TextView itemTripStartaddress;
        @Bind(R.id.item_trip_endaddress)
        TextView itemTripEndaddress;
        @Bind(R.id.item_trip_comment)
        TextView itemTripComment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
