/*
 * Edits an existing address. initData copies the extras sent by the address list into fields and
 * the form. The area row opens ChoiceProvinceActivity under request code 1000 to replace the
 * province, city and area codes and names, and the save button sends everything through
 * ChangeAddressTask. On success the saved values go back to the caller with RESULT_OK and the
 * screen closes; on failure a toast shows the server message or a network error.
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
import com.telrifen.youxuan.task.ChangeAddressTask;

/**
 * 修改地址
 * 
 */
public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The save button is disabled while the task runs so it cannot be tapped twice, and is enabled
	 * again when the task ends with any code.
	 */
	private Callback<ResultBean, String> saveCallback = new Callback<ResultBean, String>() {

		@Override
		public void onPreExecute() {
			save_tv.setEnabled(false);
			save_tv.setText("保存中...");
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {
		}

		@Override
		public void onPostExecute(Code code, Exception exception,
				ResultBean success, String fail) {
			save_tv.setEnabled(true);
			save_tv.setText("保存");
			switch (code) {
			case SUCESS:
				Toast.makeText(ChangeAddressActivity.this, "保存成功！", Toast.LENGTH_LONG)
						.show();
				// Returns the fields, not the form, so name, phone and street are the values read
				// when save was tapped, and the region is the last one chosen; the keys match what
				// AddressActivity.setText reads.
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
			case FAIL:
			case EXCEPTION:
				// An empty fail string is treated as a network problem and replaced with a fixed
				// message.
				if (TextUtils.isEmpty(fail)) {
					Toast.makeText(ChangeAddressActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ChangeAddressActivity.this, fail, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	private EditText name_et, phone_et, address_et;
	private TextView address_tv, save_tv;
	private ImageView back_iv;
	private RelativeLayout area_rl;
	private TaskHelper<ResultBean, String> saveHelper;
	/**
	 * id comes only from the launching intent and is sent unchanged with every save; the codes go
	 * to ChangeAddressTask, while the *_value names are only shown and returned.
	 */
	private String name, phone, city_value, area_value, province_value,
			address, id, province_code, city_code, area_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_address);
		initView();
		initData();
		initEvent();
	}

	private void initEvent() {
		save_tv.setOnClickListener(this);
		back_iv.setOnClickListener(this);
		area_rl.setOnClickListener(this);
	}

	/**
	 * 接收数据并加载
	 */
	private void initData() {
		id = getIntent().getStringExtra("id");
		province_code = getIntent().getStringExtra("province_code");
		city_code = getIntent().getStringExtra("city_code");
		area_code = getIntent().getStringExtra("area_code");
		name = getIntent().getStringExtra("fullname");
		phone = getIntent().getStringExtra("phone");
		province_value = getIntent().getStringExtra("province_value");
		city_value = getIntent().getStringExtra("city_value");
		area_value = getIntent().getStringExtra("area_value");
		address = getIntent().getStringExtra("address");

		name_et.setText(name);
		phone_et.setText(phone);
		address_tv.setText(province_value + city_value + area_value);
		address_et.setText(address);
	}

	private void initView() {
		area_rl = (RelativeLayout) findViewById(R.id.area_rl);
		name_et = (EditText) findViewById(R.id.name_et);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		phone_et = (EditText) findViewById(R.id.phone_et);
		address_tv = (TextView) findViewById(R.id.address_tv);
		address_et = (EditText) findViewById(R.id.address_et);
		save_tv = (TextView) findViewById(R.id.save_tv);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (saveHelper != null) {
			saveHelper.destory();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.save_tv:
			name = name_et.getText().toString();
			phone = phone_et.getText().toString();
			address = address_et.getText().toString();
			// A new helper is built on each tap, so saveHelper holds only the latest task;
			// onDestroy checks for null because no helper exists before the first save.
			saveHelper = new TaskHelper<ResultBean, String>();
			// Name, phone and street come from the form at tap time, while the region codes come
			// from the fields, set by initData or by the province picker.
			saveHelper.setTask(new ChangeAddressTask(id, name, phone,
					province_code, city_code, area_code, address));
			saveHelper.setCallback(saveCallback);
			saveHelper.execute();
			break;
		case R.id.area_rl:
			startActivityForResult(new Intent(ChangeAddressActivity.this,
					ChoiceProvinceActivity.class), 1000);
			break;
		}
	}

	/**
	 * 设置地址选择后的地址
	 */
	private void setAddressText() {
		// Joins the non-null parts: for example, province P, city null and area D give PD. If all
		// three are null the result is empty, so the row shows the prompt 请选择.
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
		// The picker's result first updates the fields, then the row text is rebuilt from them.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			initData(data);
			setAddressText();
		}
	}

	/**
	 * 接收传回的数据
	 */
	private void initData(Intent data) {
		// A null intent leaves all six fields as they were; a missing extra sets its field to
		// null.
		if (data != null) {
			province_code = data.getStringExtra("province_code");
			province_value = data.getStringExtra("province_value");
			city_code = data.getStringExtra("city_code");
			city_value = data.getStringExtra("city_value");
			area_code = data.getStringExtra("area_code");
			area_value = data.getStringExtra("area_value");
		}
	}
}
