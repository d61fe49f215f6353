/*
 * Renders coupon rows from a LinkedList shared with its owner, so changes to that list appear
 * after notifyDataSetChanged. getView reuses the tagged holder of a recycled row. It then sets the
 * description, the formatted end time and, through aboutTxt, the value text and which of two
 * marker views is shown. getItem and getItemId return fixed placeholders, so callers read rows
 * from their own list.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanCouponList;
import com.dalvirex.qm.utils.TimeFormatUtils;

import java.util.LinkedList;

public class CouponPullToAdapter extends BaseAdapter {

    private LinkedList<BeanCouponList.ResultBean> dataSource;

    public CouponPullToAdapter(LinkedList<BeanCouponList.ResultBean> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return dataSource != null ? dataSource.size() : 0;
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
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_pullto, null);
            viewHolder = new ViewHolder(view);
            // The holder is kept as the row's tag, so a recycled row skips the id lookups.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.itemCouponInfo.setText(dataSource.get(position).getContent());
        // A missing end time sets empty text, which clears a date left over from the row's earlier
        // use.
        if (dataSource.get(position).getEnd_time() != null) {
            viewHolder.itemCouponDate.setText(TimeFormatUtils.longToStringYMD_HM(dataSource.get(position).getEnd_time()));
        } else {
            viewHolder.itemCouponDate.setText("");
        }
        aboutTxt(position, viewHolder);
        return view;
    }

    /**
     * Changes the row only when exactly one of amount and rebat is set. Amount alone shows that
     * number with itemCouponRmb visible and itemCouponDiscount gone, and rebat alone does the
     * reverse. For example, amount 20 with rebat null shows "20" beside the rmb view. When both or
     * neither are set nothing is touched, so a recycled row keeps its previous text and markers.
     */
    private void aboutTxt(int position, ViewHolder viewHolder) {
        if (dataSource.get(position).getRebat() == null && dataSource.get(position).getAmount() != null) {
            viewHolder.itemCouponTxt.setText("" + dataSource.get(position).getAmount());
            viewHolder.itemCouponRmb.setVisibility(View.VISIBLE);
            viewHolder.itemCouponDiscount.setVisibility(View.GONE);
        }else if (dataSource.get(position).getAmount() == null && dataSource.get(position).getRebat() != null) {
            viewHolder.itemCouponTxt.setText("" + dataSource.get(position).getRebat());
            viewHolder.itemCouponRmb.setVisibility(View.GONE);
            viewHolder.itemCouponDiscount.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_coupon_rmb)
        TextView itemCouponRmb;
        @Bind(R.id.item_coupon_txt)
        TextView itemCouponTxt;
        @Bind(R.id.item_coupon_discount)
        TextView itemCouponDiscount;
        @Bind(R.id.item_coupon_info)
        TextView itemCouponInfo;
        @Bind(R.id.item_coupon_date)
        TextView itemCouponDate;

        /**
         * Runs the generated binder for this holder, filling the five annotated fields from the
         * row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
