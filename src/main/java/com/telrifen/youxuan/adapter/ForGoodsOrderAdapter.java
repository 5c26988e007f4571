/*
 * Lists orders in a RecyclerView, one product per row, with its image, name, price, count and a
 * computed total. Tapping a row opens the order detail screen, passing a one-item copy of the
 * order and the rest of its payment, address and delivery data as intent extras. The row data
 * lives in mData, which notifyDataChanged replaces or extends before redrawing all rows, and
 * onBindViewHolder reads it by position.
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

public class ForGoodsOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<OrderEntity>> {

	/**
	 * Returned live by getData, so changes made through that reference show only after a redraw is
	 * triggered.
	 */
	private List<OrderEntity> mData = new ArrayList<>();
	private Context context;

	public ForGoodsOrderAdapter(Context context) {
		this.context = context;
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_for_goods_order,parent,false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DataViewHolder viewHolder = (DataViewHolder) holder;
        final OrderEntity mOrderEntity = mData.get(position);
		if (mOrderEntity != null) {
			if (mOrderEntity.getPath() != null) {
				ImageLoader.getInstance().displayImage(mOrderEntity.getPath(), viewHolder.goods_iv);
			} else {
				viewHolder.goods_iv.setImageResource(R.drawable.icon_default);
			}
			viewHolder.title_tv.setText(mOrderEntity.getProductname());
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
			// getSum is shown as is, and the total multiplies it by the count; a sum of 8 and a
			// count of 3 show ×3 and ￥24.00.
			viewHolder.price_tv.setText("￥" + decimalFormat.format(mOrderEntity.getSum()));
			viewHolder.count_tv.setText("×" + mOrderEntity.getCount());

			viewHolder.count_number_tv.setText("共" + mOrderEntity.getCount() + "件商品   " + "合计:");
			viewHolder.count_money_tv.setText("￥" + decimalFormat.format(mOrderEntity.getSum() * mOrderEntity.getCount()));
			viewHolder.item_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, OrderDetailsActivity.class);
					// The detail screen takes its orders as a list, so this order goes in as a
					// one-element ArrayList, which is Serializable. The copy carries path, product
					// id, count, sum and product name, and the remaining order data is sent as
					// separate extras.
					List<OrderEntity> list = new ArrayList<OrderEntity>();
					OrderEntity orderEntity = new OrderEntity();
					orderEntity.setPath(mOrderEntity.getPath());
					orderEntity.setProductid(mOrderEntity.getProductid());
					orderEntity.setCount(mOrderEntity.getCount());
					orderEntity.setSum(mOrderEntity.getSum());
					orderEntity.setProductname(mOrderEntity.getProductname());
					list.add(orderEntity);
					intent.putExtra("list", (Serializable) list);
					// This adapter sends flag "2", and EvaluateOrderAdapter opens the same screen
					// with "3".
					intent.putExtra("flag", "2");
					intent.putExtra("payno", mOrderEntity.getPayno());
					intent.putExtra("createat", mOrderEntity.getCreateat());
					intent.putExtra("address", mOrderEntity.getAddress());
					intent.putExtra("paytime", mOrderEntity.getPaytime());
					// countMoney is the unformatted product of count and sum, while count is sent
					// as a String through + "", so the receiver reads them with different types.
					intent.putExtra("countMoney", mOrderEntity.getCount() * mOrderEntity.getSum());
					intent.putExtra("count", mOrderEntity.getCount()+ "");
					// The sendtime, express and sendno extras exist only when the order has
					// delivery data.
					if (mOrderEntity.getDelivery() != null) {
						intent.putExtra("sendtime", mOrderEntity.getDelivery().getDeliverytime());
						intent.putExtra("express", mOrderEntity.getDelivery().getDelivery());
						intent.putExtra("sendno", mOrderEntity.getDelivery().getDeliveryno());
					}
					context.startActivity(intent);
				}
			});
		}
    }

	@Override
	public int getItemCount() {
		return mData.size();
	}

	/**
	 * Child views are found once per holder, so recycled rows are rebound without new lookups.
	 */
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

	@Override
	public void notifyDataChanged(List<OrderEntity> data, boolean isRefresh) {
		// With isRefresh true the old orders are dropped; otherwise the new ones are appended
		// after them. notifyDataSetChanged then redraws every row.
		if (isRefresh) mData.clear();
		mData.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public List<OrderEntity> getData() {
		return mData;
	}

	@Override
	public boolean isEmpty() {
		return mData.isEmpty();
	}
}
