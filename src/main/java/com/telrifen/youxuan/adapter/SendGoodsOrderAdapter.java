/*
 * Shows orders in a RecyclerView with one row layout, filled through the IDataAdapter callbacks,
 * which replace or extend a single backing list before redrawing. Each row shows the product
 * picture or a default one, the name, the unit amount, the count, and a total of amount times
 * count. Tapping a row opens the order detail screen. The order goes to that screen wrapped in a
 * one-element list, together with its pay number, times, address, total and count as extras. The
 * stored Context is used both to inflate rows and to start that activity.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.mvc.IDataAdapter;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.OrderDetailsActivity;
import com.telrifen.youxuan.entity.OrderEntity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SendGoodsOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<OrderEntity>> {

    /**
     * Backing list read by position in onBindViewHolder and sized by getItemCount; it is cleared
     * and refilled, never replaced.
     */
    private List<OrderEntity> mData = new ArrayList<OrderEntity>();
    private Context context;

    public SendGoodsOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // There is a single layout, so viewType is not consulted.
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_send_goods_order, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DataViewHolder viewHolder = (DataViewHolder) holder;
        final OrderEntity entity = mData.get(position);
        if (entity != null) {
            // Only a null path falls back to the default picture; any non-null path, even an empty
            // one, is handed to the image loader.
            if(entity.getPath() != null){
                ImageLoader.getInstance().displayImage(entity.getPath(),viewHolder.goods_iv);
            }else{
                viewHolder.goods_iv.setImageResource(R.drawable.icon_default);
            }
            viewHolder.title_tv.setText(entity.getProductname());
            // With a sum of 12 and a count of 3, the row shows "￥12.00", "×3", "共3件商品   合计:" and
            // "￥36.00"; one formatter serves both amounts.
            DecimalFormat df=new DecimalFormat("#0.00");
            viewHolder.price_tv.setText("￥"+df.format(entity.getSum()));
            viewHolder.count_tv.setText("×"+entity.getCount());
            viewHolder.count_number_tv.setText("共"+entity.getCount()+"件商品   合计:");
            viewHolder.count_money_tv.setText("￥"+df.format(entity.getSum()*entity.getCount()));

            // The click listener is set again on every bind, so a recycled row starts the detail
            // screen for the order it currently shows.
            viewHolder.item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);

                    // The detail screen takes a list of orders, so this single order is wrapped in
                    // a new ArrayList, which is Serializable and can therefore go through
                    // putExtra.
                    List<OrderEntity> list = new ArrayList<>();
                    list.add(entity);

                    intent.putExtra("list",(Serializable) list);
                    // From this screen "flag" is always "1".
                    intent.putExtra("flag","1");
                    intent.putExtra("payno", entity.getPayno());
                    intent.putExtra("createat", entity.getCreateat());
                    intent.putExtra("address", entity.getAddress());
                    intent.putExtra("paytime", entity.getPaytime());
                    // The total is passed as the raw product of count and sum, while count is
                    // passed as a String.
                    intent.putExtra("countMoney",entity.getCount()*entity.getSum());
                    intent.putExtra("count",entity.getCount()+"");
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
    public void notifyDataChanged(List<OrderEntity> data, boolean isRefresh) {
        // A refresh replaces the rows; otherwise the new batch is appended.
        if (isRefresh) {
            mData.clear();
        }
        // The batch is added as is, so the caller passes a list here, possibly an empty one.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<OrderEntity> getData() {
        // Returns the live list, not a copy.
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
        private TextView count_tv;
        private TextView count_money_tv;
        private TextView count_number_tv;
        private RelativeLayout item_rl;

        public DataViewHolder(View itemView) {
            super(itemView);
            goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            count_tv = (TextView) itemView.findViewById(R.id.count_tv);
            count_money_tv = (TextView) itemView.findViewById(R.id.count_money_tv);
            count_number_tv = (TextView) itemView.findViewById(R.id.count_number_tv);
            item_rl = (RelativeLayout) itemView.findViewById(R.id.item_rl);
        }
    }
}
