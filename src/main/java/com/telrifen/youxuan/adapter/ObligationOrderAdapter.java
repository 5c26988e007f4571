/*
 * Lists unpaid payments in a RecyclerView, each row holding a nested RecyclerView of that
 * payment's order lines. Binding a row totals its line counts and money, shows them, and hands
 * them to the nested DataViewAdapter through setData; its click handler reads them only when a
 * line is tapped. The pay button opens PaymentOrderActivity with the payment number and total. A
 * tapped line opens OrderDetailsActivity with the whole line list, the totals and that line's
 * address. notifyDataChanged clears the list on refresh, appends, and rebinds all rows.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.mvc.IDataAdapter;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.OrderDetailsActivity;
import com.telrifen.youxuan.activity.PaymentOrderActivity;
import com.telrifen.youxuan.entity.ObligationEntity;
import com.telrifen.youxuan.entity.OrderEntity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 待付款订单
 */
public class ObligationOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<ObligationEntity.ItemsEntity>> {
    private Context context;
    /**
     * One entry per payment, in load order across pages.
     */
    private List<ObligationEntity.ItemsEntity> mData = new ArrayList<ObligationEntity.ItemsEntity>();

    public ObligationOrderAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_obligation_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ObligationEntity.ItemsEntity entity = mData.get(position);
        DataViewHolder viewHolder = (DataViewHolder) holder;
        // A new layout manager and nested adapter are made on every bind, so a recycled row's
        // inner list is replaced by this payment's lines.
        viewHolder.recycler.setLayoutManager(new LinearLayoutManager(context));
        final DataViewAdapter adapter = new DataViewAdapter(entity.getItems(), entity.getPayno(), entity.getCreateat());
        viewHolder.recycler.setAdapter(adapter);
        int count = 0;
        double countMoney = 0;
        // Count sums the line quantities, and money sums each line's sum times its quantity: lines
        // (12.5, ×2) and (3, ×1) give 3 items and 28.00. A missing or empty line list leaves both
        // at 0.
        if (entity.getItems() != null && entity.getItems().size() > 0) {
            for (int i = 0; i < entity.getItems().size(); i++) {
                count += entity.getItems().get(i).getCount();
                double itemCount = entity.getItems().get(i).getCount();
                countMoney += entity.getItems().get(i).getSum() * itemCount;
            }
        }
        viewHolder.count_number_tv.setText("共" + count + "件商品   合计:");
        DecimalFormat df = new DecimalFormat("#0.00");
        // Two decimals with at least one integer digit, so 28 shows as ￥28.00.
        viewHolder.count_money_tv.setText("￥" + df.format(countMoney));
        // This runs after setAdapter, yet the totals still reach the intents, because
        // DataViewAdapter reads count and countMoney only inside its click handler.
        adapter.setData(count + "", countMoney);

        // Copied to a final local so the anonymous listener can capture the total.
        final double finalCountMoney = countMoney;
        viewHolder.paymant_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaymentOrderActivity.class);
                intent.putExtra("orderno", entity.getPayno());
                intent.putExtra("paycount", finalCountMoney);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void notifyDataChanged(List<ObligationEntity.ItemsEntity> data, boolean isRefresh) {
        if (isRefresh) {
            mData.clear();
        }
        // A null page would throw in addAll; an empty refresh leaves no rows.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<ObligationEntity.ItemsEntity> getData() {
        return mData;
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }

    /**
     * A non-static inner class, so its bind and click code can use the outer adapter's context.
     * Each instance serves one payment's lines.
     */
    public class DataViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<OrderEntity> list;
        private String count;
        private String payno;
        private String createat;
        private double countMoney;

        /**
         * Stores the totals that the click handler passes to OrderDetailsActivity; before this
         * call they are null and 0.0.
         */
        public void setData(String count, double countMoney) {
            this.count = count;
            this.countMoney = countMoney;
        }

        public DataViewAdapter(List<OrderEntity> list, String payno, String createat) {
            // A null or empty list becomes a new empty ArrayList, so getItemCount returns 0
            // instead of failing.
            if (list != null && list.size() > 0) {
                this.list = list;
            } else {
                this.list = new ArrayList<OrderEntity>();
            }

            this.payno = payno;
            this.createat = createat;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecyclerViewHolder mholder = (RecyclerViewHolder) holder;
            final OrderEntity entity = list.get(position);

            // The last line hides its divider: with 3 lines, position 2 is the last.
            if (list.size() == (position + 1)) {
                mholder.divid_v.setVisibility(View.GONE);
            }

            if (entity != null) {
                // A null or empty path falls back to the default drawable.
                if (!TextUtils.isEmpty(entity.getPath())) {
                    ImageLoader.getInstance().displayImage(entity.getPath(), mholder.goods_iv);
                } else {
                    mholder.goods_iv.setImageResource(R.drawable.icon_default);
                }
                mholder.title_tv.setText(entity.getProductname());
                DecimalFormat df = new DecimalFormat("0.00");
                // The price shown is the line's sum, the same value the outer total multiplies by
                // the count.
                mholder.price_tv.setText("￥" + df.format(entity.getSum()));
                mholder.count_tv.setText("×" + entity.getCount());
                mholder.item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OrderDetailsActivity.class);
                        // The cast needs the list's runtime class to be Serializable, as the
                        // ArrayList fallback is. The extra carries every line of this payment, not
                        // just the tapped one.
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("flag", "0");
                        intent.putExtra("payno", payno);
                        intent.putExtra("address", entity.getAddress());
                        intent.putExtra("createat", createat);
                        intent.putExtra("countMoney", countMoney);
                        intent.putExtra("count", count);
                        context.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_confirm_order, parent, false));
        }
    }


    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private View divid_v;
        private TextView title_tv;
        private TextView count_tv;
        private ImageView goods_iv;
        private TextView price_tv;
        private LinearLayout item_ll;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            divid_v = itemView.findViewById(R.id.divid_v);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            count_tv = (TextView) itemView.findViewById(R.id.count_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
            item_ll = (LinearLayout) itemView.findViewById(R.id.item_ll);
        }
    }

    private static class DataViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recycler;
        private TextView cancel_tv;
        private TextView count_money_tv;
        private TextView count_number_tv;
        private TextView paymant_tv;
        private LinearLayout item_ll;

        public DataViewHolder(View itemView) {
            super(itemView);
            recycler = (RecyclerView) itemView.findViewById(R.id.recycler);
            count_money_tv = (TextView) itemView.findViewById(R.id.count_money_tv);
            count_number_tv = (TextView) itemView.findViewById(R.id.count_number_tv);
            paymant_tv = (TextView) itemView.findViewById(R.id.paymant_tv);
            cancel_tv = (TextView) itemView.findViewById(R.id.cancel_tv);
            item_ll = (LinearLayout) itemView.findViewById(R.id.item_ll);

        }
    }
}
