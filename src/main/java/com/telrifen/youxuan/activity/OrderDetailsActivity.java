/*
 * Shows one order's details, using only what the launching Intent carries: the item list, a status
 * flag string, order fields, the address and the total. initView binds the activity's own views.
 * initData reads the extras, builds the adapter and attaches an inflated header (status banners
 * and recipient) and footer (totals and order fields) to the ListView, then calls setData to
 * choose what is visible for the flag. The call order in onCreate matters, because initData uses
 * views found by initView and setData uses views found in initData. Clicks lead back, to payment
 * or review, or to a product's details.
 */
package com.telrifen.youxuan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.adapter.OrderDetailAdapter;
import com.telrifen.youxuan.entity.OrderEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView back_iv;
	private TextView cancel_tv;
	private OrderDetailAdapter adapter;
	/**
	 * Replaced in initData by the Intent's list; the adapter, onClick and onItemClick all index
	 * into it.
	 */
	private List<OrderEntity> list = new ArrayList<OrderEntity>();
	/**
	 * Holds "0" to "3"; it picks the layout in setData and the action of paymant_tv in onClick.
	 */
	private String flag;
	private String payno;
	private String createat;
	private String count;
	private String paytime;
	private String sendtime;
	private String express;
	private String sendno;
	private String address;
	private TextView user_tv;
	private TextView address_tv;
	private TextView paymant_tv;
	private ListView listView;
	// 头部
	private RelativeLayout for_goods_rl;
	private RelativeLayout obligation_rl;// 待支付
	private RelativeLayout send_goods_rl;// 已支付
	private RelativeLayout evaluate_rl;// 待评价

	// 底部
	private TextView count_number_tv;
	private TextView count_money_tv;
	private TextView payno_tv;
	private TextView createat_tv;
	private TextView paytime_tv;
	private TextView sendtime_tv;
	private TextView express_tv;
	private TextView sendno_tv;

	private RelativeLayout bottom_rl;
	/**
	 * Total taken from the Intent (0 if absent), shown in the footer and forwarded to payment as
	 * paycount.
	 */
	private double countMoney;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		back_iv = (ImageView) findViewById(R.id.back_iv);
		listView = (ListView) findViewById(R.id.listView);
		paymant_tv = (TextView) findViewById(R.id.paymant_tv);
		cancel_tv = (TextView) findViewById(R.id.cancel_tv);
		bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
	}

	private void initData() {
		// The field is reassigned before the adapter is built, so the adapter and the click
		// handlers see the passed list.
		list = (List<OrderEntity>) getIntent().getSerializableExtra("list");
		flag = getIntent().getStringExtra("flag");
		payno = getIntent().getStringExtra("payno");
		createat = getIntent().getStringExtra("createat");
		countMoney = getIntent().getDoubleExtra("countMoney", 0d);
		count = getIntent().getStringExtra("count");
		paytime = getIntent().getStringExtra("paytime");
		address = getIntent().getStringExtra("address");
		sendtime = getIntent().getStringExtra("sendtime");
		express = getIntent().getStringExtra("express");
		sendno = getIntent().getStringExtra("sendno");
		adapter = new OrderDetailAdapter(this, list);
		listView.setAdapter(adapter);
		// The header is inflated with no parent and added to the ListView, so it scrolls with the
		// items and takes adapter position 0.
		View viewHeader = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_order_details_top, null);
		for_goods_rl = (RelativeLayout) viewHeader
				.findViewById(R.id.for_goods_rl);
		obligation_rl = (RelativeLayout) viewHeader
				.findViewById(R.id.obligation_rl);
		send_goods_rl = (RelativeLayout) viewHeader
				.findViewById(R.id.send_goods_rl);
		evaluate_rl = (RelativeLayout) viewHeader
				.findViewById(R.id.evaluate_rl);
		user_tv = (TextView) viewHeader.findViewById(R.id.user_tv);
		address_tv = (TextView) viewHeader.findViewById(R.id.address_tv);
		listView.addHeaderView(viewHeader);

		// The footer likewise scrolls after the last item, at position list.size() + 1.
		View viewBootom = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_order_details_bottom, null);
		count_number_tv = (TextView) viewBootom
				.findViewById(R.id.count_number_tv);
		count_money_tv = (TextView) viewBootom.findViewById(R.id.count_money_tv);
		payno_tv = (TextView) viewBootom.findViewById(R.id.payno_tv);
		createat_tv = (TextView) viewBootom.findViewById(R.id.createat_tv);
		paytime_tv = (TextView) viewBootom.findViewById(R.id.paytime_tv);
		sendtime_tv = (TextView) viewBootom.findViewById(R.id.sendtime_tv);
		express_tv = (TextView) viewBootom.findViewById(R.id.express_tv);
		sendno_tv = (TextView) viewBootom.findViewById(R.id.sendno_tv);
		listView.addFooterView(viewBootom);

		// count arrives as a String and is shown as passed, without parsing.
		count_number_tv.setText("共" + count + "件商品   合计:");
		// "#0.00" keeps at least one integer digit and exactly two decimals; for example 5.5
		// becomes "5.50" and 0.456 becomes "0.46".
		DecimalFormat df = new DecimalFormat("#0.00");
		count_money_tv.setText("￥" + df.format(countMoney));
		if (address != null) {
			// The address is expected as three parts joined by "||", with the pipes escaped
			// because split takes a regex. For "a||b||c", user_tv shows "a      b" and address_tv
			// shows "c". Any other part count leaves both views unchanged.
			String add[] = address.split("\\|\\|");
			if (add != null && add.length == 3) {
				user_tv.setText(add[0] + "      " + add[1]);
				address_tv.setText(add[2]);
			}
		}

		setData(flag);
	}

	/**
	 * Each known case sets all four header banners, so exactly one is visible. It fills the footer
	 * rows that apply and shows the bottom bar only for "0" and "3". Any other flag keeps the
	 * layout's default visibility.
	 */
	private void setData(String flag) {
		switch (flag) {
		case "0":
			// 待支付
			obligation_rl.setVisibility(View.VISIBLE);
			send_goods_rl.setVisibility(View.GONE);
			for_goods_rl.setVisibility(View.GONE);
			evaluate_rl.setVisibility(View.GONE);
			// An unpaid order shows only its number and creation time in the footer.
			paytime_tv.setVisibility(View.GONE);
			sendtime_tv.setVisibility(View.GONE);
			express_tv.setVisibility(View.GONE);
			sendno_tv.setVisibility(View.GONE);
			payno_tv.setText("订单编号: " + payno);
			createat_tv.setText("创建时间: " + createat);

			bottom_rl.setVisibility(View.VISIBLE);
			paymant_tv.setText("付款");
			break;
		case "1":
			// 已支付
			obligation_rl.setVisibility(View.GONE);
			send_goods_rl.setVisibility(View.VISIBLE);
			for_goods_rl.setVisibility(View.GONE);
			evaluate_rl.setVisibility(View.GONE);
			// For "1", the express and tracking texts are set while their rows stay hidden.
			// paytime_tv keeps its layout visibility.
			sendtime_tv.setVisibility(View.GONE);
			express_tv.setVisibility(View.GONE);
			sendno_tv.setVisibility(View.GONE);
			payno_tv.setText("订单编号: " + payno);
			createat_tv.setText("创建时间: " + createat);
			paytime_tv.setText("支付时间: " + paytime);
			express_tv.setText("物流公司: " + express);
			sendno_tv.setText("快递单号: " + sendno);
			bottom_rl.setVisibility(View.GONE);
			break;
		case "2":
			obligation_rl.setVisibility(View.GONE);
			send_goods_rl.setVisibility(View.GONE);
			for_goods_rl.setVisibility(View.VISIBLE);
			evaluate_rl.setVisibility(View.GONE);
			// For "2" and "3", the shipping time, carrier and tracking rows are shown.
			sendtime_tv.setVisibility(View.VISIBLE);
			express_tv.setVisibility(View.VISIBLE);
			sendno_tv.setVisibility(View.VISIBLE);
			payno_tv.setText("订单编号: " + payno);
			createat_tv.setText("创建时间: " + createat);
			paytime_tv.setText("支付时间: " + paytime);
			sendtime_tv.setText("发货时间: " + sendtime);
			express_tv.setText("物流公司: " + express);
			sendno_tv.setText("快递单号: " + sendno);
			bottom_rl.setVisibility(View.GONE);
			break;
		case "3":
			// 待评价
			obligation_rl.setVisibility(View.GONE);
			send_goods_rl.setVisibility(View.GONE);
			for_goods_rl.setVisibility(View.GONE);
			evaluate_rl.setVisibility(View.VISIBLE);
			sendtime_tv.setVisibility(View.VISIBLE);
			express_tv.setVisibility(View.VISIBLE);
			sendno_tv.setVisibility(View.VISIBLE);
			payno_tv.setText("订单编号: " + payno);
			createat_tv.setText("创建时间: " + createat);
			paytime_tv.setText("支付时间: " + paytime);
			sendtime_tv.setText("发货时间: " + sendtime);
			express_tv.setText("物流公司: " + express);
			sendno_tv.setText("快递单号: " + sendno);
			// The same button is relabelled here; onClick treats every flag except "0" as the
			// review action.
			bottom_rl.setVisibility(View.VISIBLE);
			paymant_tv.setText("评价");
			break;

		default:
			break;
		}
	}

	private void initEvent() {
		back_iv.setOnClickListener(this);
		paymant_tv.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.paymant_tv:
			// Flag "0" opens payment with payno as "orderno" and countMoney as "paycount", the
			// keys PaymentOrderActivity reads. Any other flag opens the review screen for the
			// first item only.
			if ("0".equals(flag)) {
				Intent intent = new Intent(this, PaymentOrderActivity.class);
				intent.putExtra("orderno", payno);
				intent.putExtra("paycount", countMoney);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, MyCommontActivity.class);
				intent.putExtra("buyorderid", list.get(0).getId());
				intent.putExtra("productname", list.get(0).getProductname());
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are shifted by the header. With 2 items, 0 is the header, 1 and 2 are items
		// and 3 is the footer, so position 2 maps to list.get(1).
		if (position != 0 && position != list.size() + 1) {// 跳转到商品详情
			Intent intent = new Intent(this, GoodsDetailActivity.class);
			intent.putExtra("productid", list.get(position - 1).getProductid());
			startActivity(intent);
		}

	}

}
