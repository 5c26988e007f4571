/*
 * Shows recharge records in a RecyclerView with a single row type, and receives its data through
 * the IDataAdapter callbacks notifyDataChanged, getData and isEmpty. Each batch passed to
 * notifyDataChanged either replaces the backing list (on refresh) or is appended to it, and then
 * the whole view is redrawn. onBindViewHolder reads rows from that same list by position. Each row
 * shows the creation time, the amount to two decimals, the pay number and an optional bonus
 * amount.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.entity.RechargeRecordEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:充值记录适配器
 */
public class RechargeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<RechargeRecordEntity.ItemsEntity>> {

    /**
     * Backing list shared by binding, the item count and the IDataAdapter methods; it is never
     * replaced, only cleared and refilled.
     */
    private List<RechargeRecordEntity.ItemsEntity> mData = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * The only view type: getItemViewType returns it for every position, so the switch in
     * onCreateViewHolder always takes this branch and never returns the initial null.
     */
    private static final int ITEM_DATA = 0;

    public RechargeRecordAdapter(Context context) {

        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case ITEM_DATA:
                viewHolder = new DataViewHolder(inflater.inflate(R.layout.item_recharge_record, parent, false));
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
        final RechargeRecordEntity.ItemsEntity entity = mData.get(position);
        if (entity != null) {
            viewHolder.date_tv.setText(entity.getCreateat());
            // "0.00" keeps two decimals and at least one integer digit with no grouping, so 5
            // becomes "5.00" and 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.money_tv.setText(df.format(entity.getMoney()));
            viewHolder.number_tv.setText(entity.getPayno());
            // The bonus text is written only when the handsel value is not the exact string "0",
            // and cleared otherwise, since the row may be recycled. A null handsel also passes
            // this test, because TextUtils.equals treats null and "0" as different.
            if(!TextUtils.equals("0",entity.getHandsel())){
                viewHolder.handsel_tv.setText("(送"+entity.getHandsel()+"元)");
            }else{
                viewHolder.handsel_tv.setText("");
            }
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
    public void notifyDataChanged(List<RechargeRecordEntity.ItemsEntity> data, boolean isRefresh) {
        // A refresh drops the old rows so the batch replaces them; otherwise the batch is
        // appended, as when loading another page.
        if (isRefresh) {
            mData.clear();
        }

        // A null batch adds nothing, but the view is still redrawn, so a refresh with null leaves
        // the list empty.
        if (data != null)
            mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<RechargeRecordEntity.ItemsEntity> getData() {
        // Returns the live list itself, so changes the caller makes to it show up in the adapter.
        return mData;
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }

    /**
     * Holds the four text views of one row, looked up once when the row is inflated so that
     * binding does not search the view tree again.
     */
    private static class DataViewHolder extends RecyclerView.ViewHolder {

        private TextView date_tv;
        private TextView money_tv;
        private TextView handsel_tv;
        private TextView number_tv;

        public DataViewHolder(View itemView) {
            super(itemView);

            date_tv = (TextView) itemView.findViewById(R.id.date_tv);
            money_tv = (TextView) itemView.findViewById(R.id.money_tv);
            handsel_tv = (TextView) itemView.findViewById(R.id.handsel_tv);
            number_tv = (TextView) itemView.findViewById(R.id.number_tv);
        }
    }

}
