/*
 * Backs a ListView menu with two fixed entries built once in the constructor, each a label with an
 * icon drawn above its text.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrifen.youxuan.R;

import java.util.ArrayList;
import java.util.List;

public class Fragment5Adapter extends BaseAdapter {

	private List<Item> mItems = new ArrayList<Item>();
	private Context mContext;

	public Fragment5Adapter(Context context) {
		
		Item item = new Item();
		item.text = "充值记录";
		Drawable icon1 = context.getResources().getDrawable(R.drawable.icon_03czjl);
		// setCompoundDrawables draws with the drawable's own bounds, so each icon is sized here to
		// its minimum width and height; with empty bounds it would draw nothing.
		icon1.setBounds(0, 0, icon1.getMinimumWidth(), icon1.getMinimumHeight());
		item.icon = icon1;
		mItems.add(item);
		
		Item item1 = new Item();
		item1.text = "收货地址";
		Drawable icon2 = context.getResources().getDrawable(R.drawable.icon_03shdz);
		icon2.setBounds(0, 0, icon2.getMinimumWidth(), icon2.getMinimumHeight());
		item1.icon = icon2;
		mItems.add(item1);
		mContext = context;

	}

	@Override
	public int getCount() {

		return mItems.size();
	}

	@Override
	public Object getItem(int position) {

		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when there is no view to reuse; a recycled view just gets new text and a
		// new icon.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment5, null);
		}

		TextView itemTv = (TextView) convertView.findViewById(R.id.item_tv);

		Item item = (Item) getItem(position);

		itemTv.setText(item.text);

		// The top slot places the icon above the label.
		itemTv.setCompoundDrawables(null, item.icon, null, null);

		return convertView;
	}

	public static class Item {
		public String text;
		public Drawable icon;
	}
}
