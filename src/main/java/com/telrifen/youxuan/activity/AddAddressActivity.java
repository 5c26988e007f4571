/*
 * Collects a new address: name, phone, street text, and a province, city and area chosen on
 * ChoiceProvinceActivity. It saves them through an AddAddressTask run by a TaskHelper. The picker
 * is started with request code 1000, and the codes and labels it returns fill the region fields
 * and the address line. Saving reads the text boxes when Save is tapped; on success every value
 * goes back to the caller in the result Intent before the screen closes.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.bean.ResultBean;
import com.telrifen.youxuan.task.AddAddressTask;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Region codes and labels start empty and change only when the picker returns RESULT_OK; until
	 * then the task is sent empty codes.
	 */
	private String province_code = "";
	private String province_value = "";
	private String city_code = "";
	private String city_value = "";
	private String area_code = "";
	private String area_value = "";
	/**
	 * These hold the text box values captured when Save is tapped, so the success callback returns
	 * exactly what was sent.
	 */
	private String name = "";
	private String phone = "";
	private String address = "";

	private ImageView back_iv;
	private RelativeLayout area_rl;
	private TextView save_tv;
	private EditText phone_et;
	private EditText name_et;
	private TextView address_tv;
	private EditText address_et;
	private TaskHelper<ResultBean, String> saveHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_address);
		initView();
		initData();
		initEvent();
	}

	/**
	 * Only creates the helper; the task and callback are attached on each Save tap.
	 */
	private void initData() {
		saveHelper = new TaskHelper<ResultBean, String>();

	}

	private void initView() {
		save_tv = (TextView) findViewById(R.id.save_tv);
		address_tv = (TextView) findViewById(R.id.address_tv);
		area_rl = (RelativeLayout) findViewById(R.id.area_rl);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		name_et = (EditText) findViewById(R.id.name_et);
		address_et = (EditText) findViewById(R.id.address_et);
		phone_et = (EditText) findViewById(R.id.phone_et);

	}

	/**
	 * Copies the six region extras; a key missing from the Intent becomes null, which
	 * setAddressText skips.
	 */
	private void initData(Intent data) {
		if (data != null) {
			province_code = data.getStringExtra("province_code");
			province_value = data.getStringExtra("province_value");
			city_code = data.getStringExtra("city_code");
			city_value = data.getStringExtra("city_value");
			area_code = data.getStringExtra("area_code");
			area_value = data.getStringExtra("area_value");
		}

	}

	private void initEvent() {
		save_tv.setOnClickListener(this);
		area_rl.setOnClickListener(this);
		back_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.area_rl:
			startActivityForResult(new Intent(AddAddressActivity.this,
					ChoiceProvinceActivity.class), 1000);
			break;
		case R.id.save_tv:
			name = name_et.getText().toString();
			phone = phone_et.getText().toString();
			address = address_et.getText().toString();

			// A new task is built on each tap from the current field values.
			saveHelper.setTask(new AddAddressTask(name, phone, province_code,
					city_code, area_code, address));

			saveHelper.setCallback(saveCallback);
			saveHelper.execute();
			break;
		default:
			break;
		}

	}

	private Callback<ResultBean, String> saveCallback = new Callback<ResultBean, String>() {

		@Override
		public void onPreExecute() {
			// Disabling the button while the request runs blocks repeated taps from sending the
			// same address twice.
			save_tv.setEnabled(false);
			save_tv.setText("保存中...");
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {

		}

		@Override
		public void onPostExecute(Code code, Exception e, ResultBean result,
				String exdata) {
			save_tv.setEnabled(true);
			save_tv.setText("保存");
			switch (code) {
			case FAIL:
			case EXCEPTION:
				// With no message from the task a fixed failure text is shown; otherwise the
				// task's own message is displayed.
				if (TextUtils.isEmpty(exdata)) {
					Toast.makeText(AddAddressActivity.this, "网络连接失败", Toast.LENGTH_SHORT)
					.show();
				} else {
					Toast.makeText(AddAddressActivity.this, exdata, Toast.LENGTH_SHORT)
					.show();
				}
				
				break;
			case SUCESS:
				Toast.makeText(AddAddressActivity.this, "保存成功！", Toast.LENGTH_LONG)
						.show();
				// The caller receives the region codes and labels plus name, phone and street
				// text, under the same keys the picker uses.
				Intent data = new Intent();
				data.putExtra("province_code", province_code);
				data.putExtra("city_code", city_code);
				data.putExtra("area_code", area_code);

				data.putExtra("province_value", province_value);
				data.putExtra("city_value", city_value);
				data.putExtra("area_value", area_value);
				data.putExtra("address", address);
				data.putExtra("name", name);
				data.putExtra("phone", phone);

				setResult(RESULT_OK, data);
				finish();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		saveHelper.destory();
	}

	/**
	 * Joins the province, city and area labels with no separator and skips nulls, so "A", null,
	 * "C" gives "AC"; if the result is empty, the placeholder text is shown instead.
	 */
	private void setAddressText() {
		String address = "";
		if (province_value != null) {
			address += province_value;
		}
		if (city_value != null) {
			address += city_value;
		}
		if (area_value != null) {
			address += area_value;
		}
		if (!TextUtils.isEmpty(address)) {
			address_tv.setText(address);
		} else {
			address_tv.setText("请选择");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with another request code, or a cancelled pick, leave the chosen region
		// unchanged.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			initData(data);
			setAddressText();
		}
	}
}
