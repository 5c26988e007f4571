/*
 * Binds each OrderEntity of an order to a row showing its image, product name, sum and count, with
 * a divider between rows. Views are found once per inflated row and reused through a ViewHolder
 * kept in the tag. Items and ids both come from the list by position.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.entity.OrderEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Products of one order on the order details screen. Rows set no click listeners; the screen's
 * item click opens the product.
 */
public class OrderDetailAdapter extends BaseAdapter {
    private Context context;
    private List<OrderEntity> list;

    public OrderDetailAdapter(Context context, List<OrderEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Uses the same row layout as the confirm-order screen, so both screens show products
            // alike.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, null);
            holder.goods_iv = (ImageView) convertView.findViewById(R.id.goods_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            holder.divid_v = convertView.findViewById(R.id.divid_v);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderEntity entity = list.get(position);
        // A null or empty path falls back to the default icon, which also replaces the image a
        // recycled row held.
        if (!TextUtils.isEmpty(entity.getPath())) {
            ImageLoader.getInstance().displayImage(entity.getPath(), holder.goods_iv);
        } else {
            holder.goods_iv.setImageResource(R.drawable.icon_default);
        }
        holder.title_tv.setText(entity.getProductname());
        DecimalFormat df = new DecimalFormat("#0.00");
        // The price shown is the entity's sum with two decimals, so a sum of 25.5 prints as
        // ￥25.50.
        holder.price_tv.setText("￥" + df.format(entity.getSum()));
        // The count is prefixed with ×, so 3 items read ×3.
        holder.count_tv.setText("×" + entity.getCount());
        // The last row needs no divider; recycled rows get it back.
        holder.divid_v.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Caches one row's child views; getView fills it on inflation and reads it back via getTag.
     */
    class ViewHolder {
        ImageView goods_iv;
        TextView title_tv;
        TextView price_tv;
        TextView count_tv;
        View divid_v;
    }
}
