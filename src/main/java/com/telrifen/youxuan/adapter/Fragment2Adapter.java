/*
 * Shows a flat, paged list of goods in a RecyclerView with a single row type. Each row shows the
 * first image, the name and the sale price, and opens GoodsDetailActivity with the product id when
 * tapped. notifyDataChanged replaces the list on refresh and appends on later pages, then rebinds
 * every row.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.mvc.IDataAdapter;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.GoodsDetailActivity;
import com.telrifen.youxuan.entity.GoodsEntity;
import com.telrifen.youxuan.entity.ImageEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Fragment2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<GoodsEntity>> {
    /**
     * Holds every page loaded so far in display order; getItemCount and getData expose this same
     * list.
     */
    private List<GoodsEntity> mData = new ArrayList<GoodsEntity>();
    private Context context;

    public Fragment2Adapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment2_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        final GoodsEntity entity = mData.get(position);
        // Set on every bind, so a recycled row starts with a white background whatever it showed
        // before.
        dataViewHolder.item_ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
        if (entity != null) {
            // Uses the first image's path, or the default drawable when the product has no images.
            if (entity.getImages() != null && entity.getImages().size() > 0) {
                ImageLoader.getInstance().displayImage(entity.getImages().get(0).getPath(), dataViewHolder.goods_iv);
            } else {
                dataViewHolder.goods_iv.setImageResource(R.drawable.icon_default);
            }
            dataViewHolder.title_tv.setText(entity.getProductname());
            // Two decimals with at least one integer digit: a sale price of 12.5 shows as ￥12.50.
            DecimalFormat df = new DecimalFormat("#0.00");
            dataViewHolder.price_tv.setText("￥" + df.format(entity.getSaleprice()));


            // The listener captures this row's entity, so the product id comes from the entity
            // bound here and is read at tap time.
            dataViewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("productid", entity.getProductid());
                    context.startActivity(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void notifyDataChanged(List<GoodsEntity> data, boolean isRefresh) {
        if (isRefresh) {
            mData.clear();
        }
        // The incoming list must not be null, since addAll throws on null. An empty page on
        // refresh leaves the adapter empty.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<GoodsEntity> getData() {
        return mData;
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }


    private static class DataViewHolder extends RecyclerView.ViewHolder {
        private ImageView goods_iv;
        private TextView title_tv;
        private TextView price_tv;
        private LinearLayout item_ll;

        public DataViewHolder(View itemView) {
            super(itemView);
            goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            item_ll = (LinearLayout) itemView.findViewById(R.id.item_ll);
        }
    }
}
