/*
 * Shows the user's one saved address, loaded through an MVCHelper that takes data from
 * AddressDataSource and an adapter that fills the views or shows an empty layout. The address
 * parts are copied into fields so the edit button can hand them to ChangeAddressActivity as extras
 * under request code 2000. The add button opens AddAddressActivity under 1000. Returned results
 * are written into the fields and views by setText, and every onResume reloads from the data
 * source.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.bean.AddressBean;
import com.telrifen.youxuan.datesoure.AddressDataSource;

/**
 * 地址
 * 
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
	private TextView add_address_tv, address_tv, phone_tv, username_tv,
			edit_tv;
	private ImageView back_iv;
	private FrameLayout content_fl;
	private MVCHelper<AddressBean> mvcHelper;
	private LinearLayout empty_ll, address_ll;
	/**
	 * Current address, set by the adapter on load or by setText when a child screen returns; all
	 * stay null until one of them runs, and the edit button sends whatever they hold.
	 */
	private String fullname, id, address, phone, area_value, city_value,
			province_value, province_code, city_code, area_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		initView();
		initData();
		initEvent();
	}

	/**
	 * Receives each loaded AddressBean from mvcHelper; a bean counts as an address only when
	 * isResult() is true and getItem() is non-null, otherwise the empty layout is shown.
	 */
	private IDataAdapter<AddressBean> dataAdapter = new IDataAdapter<AddressBean>() {
		private AddressBean data;

		@Override
		public void notifyDataChanged(AddressBean data, boolean isRefresh) {
			this.data = data;
			if (data.isResult() && data.getItem() != null) {
				empty_ll.setVisibility(View.GONE);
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
				username_tv.setText(data.getItem().getFullname());
				phone_tv.setText(data.getItem().getPhone());
				// Country, province, city, district and street are joined with no separator.
				address_tv.setText(data.getItem().getCountry()
						+ data.getItem().getProvinceValue()
						+ data.getItem().getCityValue()
						+ data.getItem().getDistrictValue()
						+ data.getItem().getAddress());
			} else {
				empty_ll.setVisibility(View.VISIBLE);
				address_ll.setVisibility(View.GONE);
			}
		}

		@Override
		public boolean isEmpty() {
			// False once any bean has arrived, even one without an item; that case is covered by
			// the else branch above.
			return data == null;
		}

		@Override
		public AddressBean getData() {
			return data;
		}
	};

	/**
	 * 加载数据
	 */
	private void initData() {
		// initData runs in onCreate, so the source and adapter are set before the first refresh in
		// onResume.
		mvcHelper = new MVCNormalHelper<AddressBean>(content_fl);
		mvcHelper.setDataSource(new AddressDataSource());
		mvcHelper.setAdapter(dataAdapter);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, including after a child screen, because Android
		// calls onActivityResult before onResume; a loaded bean then replaces what setText wrote.
		mvcHelper.refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mvcHelper.destory();
	}

	private void initView() {
		content_fl = (FrameLayout) findViewById(R.id.content_fl);
		empty_ll = (LinearLayout) findViewById(R.id.empty_ll);
		address_ll = (LinearLayout) findViewById(R.id.address_ll);
		add_address_tv = (TextView) findViewById(R.id.add_address_tv);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		address_tv = (TextView) findViewById(R.id.address_tv);
		phone_tv = (TextView) findViewById(R.id.phone_tv);
		username_tv = (TextView) findViewById(R.id.username_tv);
		edit_tv = (TextView) findViewById(R.id.edit_tv);
	}

	private void initEvent() {
		add_address_tv.setOnClickListener(this);
		back_iv.setOnClickListener(this);
		edit_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.edit_tv:
			Intent intent = new Intent(this, ChangeAddressActivity.class);
			// The name goes out under "fullname", while setText reads it back under "name", the
			// key ChangeAddressActivity returns.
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
			startActivityForResult(intent, 2000);
			break;
		case R.id.add_address_tv:
			startActivityForResult(new Intent(this, AddAddressActivity.class),
					1000);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each request code switches from the empty layout to the address layout only on
		// RESULT_OK.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			empty_ll.setVisibility(View.GONE);
			address_ll.setVisibility(View.VISIBLE);
		}
		if (requestCode == 2000 && resultCode == RESULT_OK) {
			empty_ll.setVisibility(View.GONE);
			address_ll.setVisibility(View.VISIBLE);
		}
		// Runs for any request and result code; it does nothing only when data is null, as when a
		// child finishes without setting a result.
		setText(data);
	}

	/**
	 * 设置文字
	 */
	private void setText(Intent data) {
		if (data!=null) {
			fullname = data.getStringExtra("name");
			address = data.getStringExtra("address");
			phone = data.getStringExtra("phone");
			city_value = data.getStringExtra("city_value");
			area_value = data.getStringExtra("area_value");
			province_value = data.getStringExtra("province_value");
			province_code = data.getStringExtra("province_code");
			city_code = data.getStringExtra("city_code");
			area_code = data.getStringExtra("area_code");
			username_tv.setText(fullname);
			phone_tv.setText(phone);
			// Unlike the adapter's text, no country prefix is added here.
			address_tv.setText(province_value + city_value + area_value
					+ address);
		}

	}
}
