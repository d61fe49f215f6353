/*
 * Renders express order rows from a caller-supplied list and reuses row views through a holder
 * stored as the row's tag. For each position, getView copies the addresses, add time, goods name
 * and count into text views. It maps the order state to text through AppUtils and picks a
 * pay-method icon from the payer code. getItem and getItemId return fixed placeholders.
 */
package com.dalvirex.qm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanExpressList;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.utils.AppUtils;

import java.util.List;

public class MyExpressListAdapter extends BaseAdapter {

    private List<BeanExpressList.ResultBean> dataSource;

    public MyExpressListAdapter(List<BeanExpressList.ResultBean> dataSource) {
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
        if (convertView==null) {
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_express,null);
            viewHolder=new ViewHolder(view);
            // Tagging the row with its holder lets recycled rows skip the id lookups.
            view.setTag(viewHolder);
        }else {
            view=convertView;
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.itemExpressEndaddress.setText(dataSource.get(position).getEndAddress());
        viewHolder.itemExpressStartaddress.setText(dataSource.get(position).getStartAddress());
        // itemExpressOrderId shows the order's add time.
        viewHolder.itemExpressOrderId.setText(dataSource.get(position).getAddTime());
        viewHolder.itemExpressExpressName.setText(dataSource.get(position).getGoodsName());
        // Concatenating with "" turns the goods count into text, so setText always receives a
        // string.
        viewHolder.itemExpressExpressAmount.setText(""+dataSource.get(position).getGoodsNum());
        viewHolder.itemExpressState.setText(AppUtils.getExpressStatue(dataSource.get(position).getOrderState()));
        // Only the two payer codes below set an icon. Any other code leaves the image from the
        // row's earlier use, or as inflated for a new row.
        switch (dataSource.get(position).getPayUser()) {
            case App.PayMethod_SendGoods_SendManPay://寄件人付款
                viewHolder.itemExpressImgPayMethod.setImageResource(R.mipmap.paymethod_sendmanpay);
                break;
            case App.PayMethod_SendGoods_ReceiveManPay://收件人付款
                viewHolder.itemExpressImgPayMethod.setImageResource(R.mipmap.paymethod_receivemanpay);
                break;
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_express_orderId)
        TextView itemExpressOrderId;
        @Bind(R.id.item_express_state)
        TextView itemExpressState;
        @Bind(R.id.item_express_expressName)
        TextView itemExpressExpressName;
        @Bind(R.id.item_express_expressAmount)
        TextView itemExpressExpressAmount;
        @Bind(R.id.item_express_startaddress)
        TextView itemExpressStartaddress;
        @Bind(R.id.item_express_endaddress)
        TextView itemExpressEndaddress;
        @Bind(R.id.item_express_img_payMethod)
        ImageView itemExpressImgPayMethod;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
