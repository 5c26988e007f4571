/*
 * Shows the items passed in the "list" extra with their total, and loads the user's address
 * through an MVC helper into the list's header views. Address fields are filled either by the data
 * adapter after a refresh or by setText from the add-address and change-address screens. The same
 * fields are handed to the change-address screen. Submitting turns product ids and counts into
 * JSON for a BuyTask. On success it removes cart rows that have an id, opens PaymentOrderActivity
 * with the order number and pay count, and finishes.
 */
package com.telrifen.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.adapter.ConfirmOrderAdapter;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.AddressBean;
import com.telrifen.youxuan.bean.OrderBean;
import com.telrifen.youxuan.bean.OrderSubmitBean;
import com.telrifen.youxuan.datesoure.AddressDataSource;
import com.telrifen.youxuan.db.ShoppingCar;
import com.telrifen.youxuan.dialog.DeleteDialog;
import com.telrifen.youxuan.dialog.JumpDialog;
import com.telrifen.youxuan.task.BuyTask;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listview;
	private ImageView back_iv;
	private ConfirmOrderAdapter adapter;
	/**
	 * Backing list for the adapter. The adapter is built with this same object, so the addAll
	 * below followed by notifyDataSetChanged updates the rows.
	 */
	private List<ShoppingCar> list = new ArrayList<>();
	private TextView submit_tv;
	private TextView money_tv;
	private TextView count_money_tv;
	private TextView count_number_tv;
	private LinearLayout content_ll;
	// 省
	private String province_value;
	// 市
	private String city_value;
	// 区
	private String area_value;
	// 详细地址
	private String address;
	// 省
	private String province_code;
	// 市
	private String city_code;
	// 区
	private String area_code;
	private String fullname;
	private String phone;
	/**
	 * Id of the current address; submit refuses to build an order while this is empty and the
	 * add-address row is shown.
	 */
	private String id;

	private LinearLayout address_ll;
	private RelativeLayout add_address_rl;
	private TextView user_tv;
	private TextView address_tv;
	private MVCHelper<AddressBean> mvcHelper;
	private TaskHelper<OrderBean, String> saveHelper;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		List<ShoppingCar> cars = (List<ShoppingCar>) getIntent()
				.getSerializableExtra("list");
		listview = (ListView) findViewById(R.id.listview);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		submit_tv = (TextView) findViewById(R.id.submit_tv);
		money_tv = (TextView) findViewById(R.id.money_tv);
		content_ll = (LinearLayout) findViewById(R.id.content_ll);

		adapter = new ConfirmOrderAdapter(this, list);
		listview.setAdapter(adapter);

		// 顶部
		View viewHeader = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_confirm_order_top, null);

		address_ll = (LinearLayout) viewHeader.findViewById(R.id.address_ll);
		user_tv = (TextView) viewHeader.findViewById(R.id.user_tv);
		address_tv = (TextView) viewHeader.findViewById(R.id.address_tv);
		add_address_rl = (RelativeLayout) viewHeader
				.findViewById(R.id.add_address_rl);
		listview.addHeaderView(viewHeader);

		// 底部
		View viewBootom = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.item_confirm_order_bottom, null);

		count_number_tv = (TextView) viewBootom
				.findViewById(R.id.count_number_tv);
		count_money_tv = (TextView) viewBootom.findViewById(R.id.count_money_tv);
		listview.addFooterView(viewBootom);

		// A missing extra leaves the list empty, so the totals below show "￥0.00" and "共0件商品".
		if (cars != null) {
			list.addAll(cars);
			adapter.notifyDataSetChanged();
		}

		back_iv.setOnClickListener(this);
		submit_tv.setOnClickListener(this);
		address_ll.setOnClickListener(this);
		add_address_rl.setOnClickListener(this);

		// Must run after the list is filled and after the footer views are found, because it reads
		// both.
		setBootomView();

		mvcHelper = new MVCNormalHelper<>(content_ll);
		mvcHelper.setDataSource(new AddressDataSource());
		mvcHelper.setAdapter(dataAdapter);
		// The address arrives later through dataAdapter.notifyDataChanged, which switches between
		// the add-address row and the address block.
		mvcHelper.refresh();
	}

	/**
	 * Sums price times count per row. For example, 12.5×2 plus 3.0×1 gives 28.0, shown as
	 * "￥28.00". The item count uses list.size(), so those two rows show "共2件商品" even though three
	 * units are bought.
	 */
	private void setBootomView() {
		double count = 0;
		for (ShoppingCar car : list) {
			count += car.getPrice() * car.getCount();
		}
		DecimalFormat df = new DecimalFormat("#0.00");

		count_money_tv.setText("￥" + df.format(new BigDecimal(count)));
		money_tv.setText("￥" + df.format(new BigDecimal(count)));
		count_number_tv.setText("共" + list.size() + "件商品" + "     合计:");
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.address_ll:
			intent = new Intent(this, ChangeAddressActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("fullname", fullname);
			intent.putExtra("phone", phone);
			intent.putExtra("province_value", province_value);
			intent.putExtra("city_value", city_value);
			intent.putExtra("area_value", area_value);
			intent.putExtra("address", address);
			intent.putExtra("province_code", province_code);
			intent.putExtra("city_code", city_code);
			intent.putExtra("area_code", area_code);
			// Request code 2000 is matched in onActivityResult, which only switches visibility;
			// the new text comes from setText.
			startActivityForResult(intent, 2000);
			break;
		case R.id.submit_tv:
			// isShown is true only when the row and all its ancestors are visible, so this blocks
			// the order only while the add-address prompt is on screen.
			if (add_address_rl.isShown() && TextUtils.isEmpty(id)) {
				DeleteDialog deleteDialog = new DeleteDialog(this);
				deleteDialog
						.setOnClickListener(new DeleteDialog.Listener() {

							@Override
							public void onClickDelete() {
								// Request code 1000 makes onActivityResult refresh the address so
								// the new id is loaded.
								startActivityForResult(new Intent(
										ConfirmOrderActivity.this,
										AddAddressActivity.class), 1000);

							}
						});
				deleteDialog.setMesssage("您还没有添加地址!");
				deleteDialog.setDeleteMesssage("去添加");
				deleteDialog.show();
				return;
			}
			OrderSubmitBean submitBean = new OrderSubmitBean();
			List<OrderSubmitBean.ItemsEntity> listOrderSubmitBeans = new ArrayList<>();
			for (ShoppingCar car : list) {
				OrderSubmitBean.ItemsEntity bean = new OrderSubmitBean.ItemsEntity();
				bean.setCount(car.getCount());
				bean.setProductid(car.getProductid());
				listOrderSubmitBeans.add(bean);
			}
			submitBean.setItems(listOrderSubmitBeans);
			final JumpDialog jumpDialog = new JumpDialog(this);
			// A new TaskHelper is created on each submit, so the callback below always belongs to
			// the latest request.
			saveHelper = new TaskHelper<>();
			saveHelper
					.setTask(new BuyTask(ConfirmOrderActivity.this, new Gson()
							.toJson(submitBean)));
			saveHelper
					.setCallback(new com.shizhefei.task.Callback<OrderBean, String>() {

						@Override
						public void onProgressUpdate(int percent, long current,
								long total, Object exraData) {

						}

						@Override
						public void onPreExecute() {
							// Removing the listener prevents a second submit while the request
							// runs. onPostExecute puts it back whatever the outcome.
							submit_tv.setOnClickListener(null);
							jumpDialog.show();
						}

						@Override
						public void onPostExecute(Code code,
								Exception exception, OrderBean success,
								String fail) {
							jumpDialog.dismiss();
							submit_tv
									.setOnClickListener(ConfirmOrderActivity.this);
							switch (code) {
							case SUCESS:
								// Cart rows are removed only after the server accepts the order,
								// before leaving for payment.
								deleteShoppingCar();
								Intent intent = new Intent(
										ConfirmOrderActivity.this,
										PaymentOrderActivity.class);
								intent.putExtra("orderno", success.getOrderno());
								intent.putExtra("paycount",
										success.getPaycount());
								startActivity(intent);
								finish();
								break;
							case FAIL:
							case EXCEPTION:
								// An empty failure message falls back to a generic network-failure
								// toast.
								if (TextUtils.isEmpty(fail)) {
									Toast.makeText(
											ConfirmOrderActivity.this,
											"网络连接失败", Toast.LENGTH_SHORT)
											.show();
								} else {
									Toast.makeText(
											ConfirmOrderActivity.this,
											fail, Toast.LENGTH_SHORT)
											.show();
								}
								break;
							default:
								break;
							}
						}
					});
			saveHelper.execute();
			break;
		case R.id.add_address_rl:
			startActivityForResult(new Intent(this, AddAddressActivity.class),
					1000);
			break;
		default:
			break;
		}
	}

	/**
	 * Deletes each remaining row through the shared DAO, one call per item.
	 */
	private void deleteShoppingCar() {
		for (ShoppingCar car : list) {
			// 立即购买的商品不在购物车里, 没有 id
			if (car.getId() != null) {
				AppContext.getInstance().shoppingCarDao.delete(car);
			}
		}
	}

	/**
	 * Keeps the last delivered AddressBean. isEmpty reports true until the first delivery.
	 */
	private IDataAdapter<AddressBean> dataAdapter = new IDataAdapter<AddressBean>() {

		private AddressBean data;

		@Override
		public void notifyDataChanged(AddressBean data, boolean isRefresh) {
			this.data = data;

			// With no result or no item, the else branch shows the add-address row but leaves the
			// earlier field values, including id, unchanged.
			if (data.isResult() && data.getItem() != null) {
				add_address_rl.setVisibility(View.GONE);
				address_ll.setVisibility(View.VISIBLE);

				fullname = data.getItem().getFullname();
				phone = data.getItem().getPhone();
				id = data.getItem().getId();

				province_value = data.getItem().getProvinceValue();
				city_value = data.getItem().getCityValue();
				area_value = data.getItem().getDistrictValue();
				address = data.getItem().getAddress();

				province_code = data.getItem().getProvince();
				city_code = data.getItem().getCity();
				area_code = data.getItem().getDistrict();

				user_tv.setText(data.getItem().getFullname() + "      "
						+ data.getItem().getPhone());
				address_tv.setText(data.getItem().getProvinceValue()
						+ data.getItem().getCityValue()
						+ data.getItem().getDistrictValue()
						+ data.getItem().getAddress());

			} else {
				add_address_rl.setVisibility(View.VISIBLE);
				address_ll.setVisibility(View.GONE);
			}
		}

		@Override
		public boolean isEmpty() {
			return data == null;
		}

		@Override
		public AddressBean getData() {
			return data;
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			add_address_rl.setVisibility(View.GONE);
			address_ll.setVisibility(View.VISIBLE);
			// 新地址的id不在返回结果里, 重新加载地址取得id
			mvcHelper.refresh();
		}
		if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
			add_address_rl.setVisibility(View.GONE);
			address_ll.setVisibility(View.VISIBLE);
		}
		// Runs for every request and result code whenever an Intent came back, including cancelled
		// results that carry data. It never updates id.
		setText(data);
	}

	private void setText(Intent data) {
		if (data != null) {
			// The returned name is read from the key "name", while the outgoing intent sends it as
			// "fullname".
			fullname = data.getStringExtra("name");
			address = data.getStringExtra("address");
			phone = data.getStringExtra("phone");
			city_value = data.getStringExtra("city_value");
			area_value = data.getStringExtra("area_value");
			province_value = data.getStringExtra("province_value");
			province_code = data.getStringExtra("province_code");
			city_code = data.getStringExtra("city_code");
			area_code = data.getStringExtra("area_code");

			user_tv.setText(fullname + "      " + phone);
			address_tv.setText(province_value + city_value + area_value
					+ address);
		}
	}
}
