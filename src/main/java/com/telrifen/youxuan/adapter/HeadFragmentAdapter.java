/*
 * Binds the products inside one PopsEntity to rows showing the first image, the product name and
 * the sale price. getCount treats a null product list as empty. getItem and getView read the list
 * directly, relying on the list view only asking for positions below that count. Row views are
 * reused through a ViewHolder stored in each view's tag.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.entity.PopsEntity;

import java.text.DecimalFormat;

/**
 * Products of one featured block on the home page, shown in its horizontal list. Rows set no
 * click listeners: the list's item click opens the product.
 */
public class HeadFragmentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The featured block; Fragment1Adapter reads the tapped product's id from it.
     */
    PopsEntity popsEntity;

    public HeadFragmentAdapter(Context context, PopsEntity popsEntity) {
        this.context = context;
        this.popsEntity = popsEntity;
    }

    @Override
    public int getCount() {
        return popsEntity.getList() == null ? 0 : popsEntity.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return popsEntity.getList().get(position);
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
            // Inflating with the parent but without attaching lets the layout's own size
            // parameters apply to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_head_fragment, parent, false);
            holder.goods_iv = (ImageView) convertView.findViewById(R.id.goods_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PopsEntity.ListEntity entity = popsEntity.getList().get(position);
        // Only the first image of a product is shown; a null or empty image list falls back to the
        // default icon.
        if (entity.getImages() != null && entity.getImages().size() > 0) {
            ImageLoader.getInstance().displayImage(entity.getImages().get(0).getPath(), holder.goods_iv);
        } else {
            holder.goods_iv.setImageResource(R.drawable.icon_default);
        }
        holder.title_tv.setText(entity.getProductname());
        // The pattern keeps at least one integer digit and two decimals, so 0.5 prints as ￥0.50
        // and 19 as ￥19.00.
        DecimalFormat df = new DecimalFormat("#0.00");
        holder.price_tv.setText("￥" + df.format(entity.getSaleprice()));
        return convertView;
    }

    class ViewHolder {
        ImageView goods_iv;
        TextView title_tv;
        TextView price_tv;
    }
}
