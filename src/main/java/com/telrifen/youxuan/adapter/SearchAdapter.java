/*
 * Lists goods in a RecyclerView, filled through the IDataAdapter callbacks: notifyDataChanged
 * replaces or extends the backing list and redraws it, and binding reads entries from that list by
 * position. Each row shows the first product image (or a default picture), the product name and
 * the sale price in yuan to two decimals. Tapping a row opens the goods detail screen for that
 * product. The Context given to the constructor is kept so that activity can be started.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.content.Intent;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<GoodsEntity>> {

    /**
     * Backing list for binding, the item count and the IDataAdapter methods; it is cleared and
     * refilled, never replaced.
     */
    private List<GoodsEntity> mData = new ArrayList<GoodsEntity>();

    private LayoutInflater inflater;
    private Context context;

    /**
     * Sole view type returned by getItemViewType, so onCreateViewHolder always inflates a data row
     * instead of returning its initial null.
     */
    private static final int ITEM_DATA = 0;

    public SearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case ITEM_DATA:
                viewHolder = new DataViewHolder(inflater.inflate(R.layout.item_fragment1, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_DATA:
                onBindDataViewHolder(holder, position);
                break;
        }
    }


    private void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataViewHolder viewHolder = (DataViewHolder) holder;

        final GoodsEntity entity = mData.get(position);

        if (entity != null) {
            // Only the first image is shown. A null or empty image list falls back to the default
            // picture, which also covers any image left over from a recycled row.
            if(entity.getImages() != null && entity.getImages().size() > 0){
                ImageLoader.getInstance().displayImage(entity.getImages().get(0).getPath(),viewHolder.goods_iv);
            }else{
                viewHolder.goods_iv.setImageResource(R.drawable.icon_default);
            }
            viewHolder.title_tv.setText(entity.getProductname());
            // "#0.00" always prints at least one integer digit and two decimals, so a sale price
            // of 12 shows as "￥12.00".
            DecimalFormat df=new DecimalFormat("#0.00");
            viewHolder.price_tv.setText("￥"+df.format(entity.getSaleprice()));

            // A new listener is attached on every bind, so a recycled row opens the product it
            // currently shows rather than the one it showed before.
            viewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // The detail screen receives the product under the key "productid".
                    intent.putExtra("productid",entity.getProductid());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_DATA;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void notifyDataChanged(List<GoodsEntity> data, boolean isRefresh) {
        // A refresh replaces the current rows; otherwise the batch is appended for paging.
        if (isRefresh) {
            mData.clear();
        }

        // A null batch is ignored, but the view is still redrawn.
        if (data != null)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<GoodsEntity> getData() {
        // Returns the live list, not a copy.
        return mData;
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }

    private static class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView price_tv;
        private ImageView goods_iv;
        private TextView title_tv;
        private LinearLayout item_ll;

        public DataViewHolder(View itemView) {
            super(itemView);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            item_ll = (LinearLayout) itemView.findViewById(R.id.item_ll);
        }
    }
}
