/*
 * Shows saved collection items as list rows, each with an optional checkbox, a product image, a
 * title and a price, and opens the goods detail screen when a row is tapped. getView reuses
 * recycled rows through a ViewHolder kept in the view's tag, rebinds the checkbox, then fills the
 * goods fields from the bean's Collection. Check changes are written into the bean, so the
 * caller's list holds the selection state, and are then passed to the onCheckItem listener if one
 * was set.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.GoodsDetailActivity;
import com.telrifen.youxuan.bean.CollectionBean;
import com.telrifen.youxuan.db.Collection;

import java.text.DecimalFormat;
import java.util.List;

public class CollectionAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Holds the caller's list itself, not a copy, so beans changed by the checkboxes are the
	 * caller's beans.
	 */
	private List<CollectionBean> list;
	
	public CollectionAdapter(Context context, List<CollectionBean> list) {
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
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_collection, null);
			holder.item_ll = (LinearLayout) convertView.findViewById(R.id.item_ll);
			holder.shopping_cb = (CheckBox) convertView.findViewById(R.id.shopping_cb);
			holder.goods_iv = (ImageView) convertView.findViewById(R.id.goods_iv);
			holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
			holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CollectionBean collectionBean = list.get(position);
		// The listener is replaced before setChecked runs, so a recycled checkbox no longer writes
		// into the bean of the row it showed before. Because setChecked notifies only on an actual
		// change, binding a row whose saved state differs from the recycled box also fires oncheck
		// for that row.
		holder.shopping_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				collectionBean.setChecked(isChecked);
				if (oncheckItem!= null) {
					oncheckItem.oncheck(list.get(position));
				}
			}
		});
		holder.shopping_cb.setChecked(collectionBean.isChecked());
		if (collectionBean.isShow()) {
			holder.shopping_cb.setVisibility(View.VISIBLE);
		}else {
			holder.shopping_cb.setVisibility(View.GONE);
		}
		final Collection collection = collectionBean.getCollection();
		if (collection != null) {
			// An empty or null URL shows the default icon instead of calling the image loader.
			if (!TextUtils.isEmpty(collection.getUrl())) {
				ImageLoader.getInstance().displayImage(collection.getUrl(), holder.goods_iv);
			} else {
				holder.goods_iv.setImageResource(R.drawable.icon_default);
			}
			holder.title_tv.setText(collection.getTitle());
			DecimalFormat decimalFormat = new DecimalFormat("#0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
			// For example, a price of 3 shows as ￥3.00.
			holder.price_tv.setText("￥" + decimalFormat.format(collection.getPrice()));
			
			holder.item_ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, GoodsDetailActivity.class);
					intent.putExtra("productid", collection.getProductid());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	class ViewHolder {
		LinearLayout item_ll;
		CheckBox shopping_cb;
		ImageView goods_iv;
		TextView title_tv;
		TextView price_tv;
	}
	public interface onCheckItem {
		public void oncheck(CollectionBean collectionBean);
	}
	/**
	 * Null until setOncheckItem is called; until then check changes are still saved in the bean
	 * but not reported.
	 */
	private onCheckItem oncheckItem;
	
	public void setOncheckItem(onCheckItem oncheckItem) {
		this.oncheckItem = oncheckItem;
	}
}
