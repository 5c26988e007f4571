/*
 * Edits an existing delivery address. It applies the same local checks as adding one, then posts
 * the fields plus the address id to the update endpoint with the session token and uuid. The
 * ResultBean is mapped to a success or to a save-failure message.
 */
package com.telrifen.youxuan.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.ResultBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * 修改地址
 */
public class ChangeAddressTask implements Task<ResultBean, String> {
	/**
	 * All values are captured once at construction, and execute reads them unchanged. Retrying
	 * with edited fields therefore means creating a new task.
	 */
	private String id, name, phone, province_code, city_code, area_code, address;

	public ChangeAddressTask(String id, String name, String phone, String province_code, String city_code,
			String area_code, String address) {
		super();
		this.id = id;
		this.name = name;
		this.phone = phone;
		this.province_code = province_code;
		this.city_code = city_code;
		this.area_code = area_code;
		this.address = address;
	}

	@Override
	public Data<ResultBean, String> execute(ProgressSender sender) throws Exception {
		Data<ResultBean, String> data = null;
		// No request is sent when any check fails. The id itself is never checked, so an empty id
		// still reaches the server.
		if (TextUtils.isEmpty(name))
			data = Data.madeFail("请输入收货人姓名");
		else if (TextUtils.isEmpty(phone) || phone.length() != 11)
			data = Data.madeFail("请输入正确的手机号");
		else if (TextUtils.isEmpty(province_code) || TextUtils.isEmpty(city_code))
			data = Data.madeFail("请选择地区");
		else if (TextUtils.isEmpty(address) || address.length() <= 5)
			data = Data.madeFail("详细地址必须大于6个字符");
		else {
			// The parameter names match the add request apart from the extra id, which selects the
			// record to overwrite.
			Response response = OkHttpUtils.post().url(HttpConstans.url_update_address)
					.addHeader("token", AppContext.getInstance().token).addParams("id", id)
					.addParams("city", city_code).addParams("district", area_code).addParams("address", address)
					.addParams("phone", phone).addParams("fullname", name).addParams("province", province_code)
					.addParams("uuid", AppContext.getInstance().uuid).build().execute();
			Gson gson = new Gson();
			ResultBean bean = gson.fromJson(response.body().string(), ResultBean.class);
			// A result of false always yields the same save-failure text, whatever the server
			// reported.
			data = bean.isResult() ? Data.madeSuccess(bean) : Data.madeFail("保存失败!");
		}
		return data;
	}

	@Override
	public void cancle() {

	}

}
