/*
 * Checks a new delivery address locally and, only if every check passes, posts it to the
 * add-address endpoint with the session token and device uuid from AppContext. The server's
 * ResultBean is turned into a success, or into a failure that carries a message for the user.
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
 * 添加地址
 */
public class AddAddressTask implements Task<ResultBean, String> {
	private String name, phone, province_code, city_code, area_code, address;

	public AddAddressTask(String name, String phone, String province_code, String city_code, String area_code,
			String address) {
		super();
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
		// The checks run in order and the first one that fails decides the result. The phone must
		// be exactly 11 characters long, though its characters are not checked, so a 10-character
		// number fails here. area_code is never checked. The address needs at least 6 characters,
		// because a length of 5 still meets the <= 5 test.
		if (TextUtils.isEmpty(name))
			data = Data.madeFail("请输入收货人姓名");
		else if (TextUtils.isEmpty(phone) || phone.length() != 11)
			data = Data.madeFail("请输入正确的手机号");
		else if (TextUtils.isEmpty(province_code) || TextUtils.isEmpty(city_code))
			data = Data.madeFail("请选择地区");
		else if (TextUtils.isEmpty(address) || address.length() <= 5)
			data = Data.madeFail("详细地址必须大于6个字符");
		else {
			// Reached only after all the checks pass, so a failed check never sends a request.
			Response response = OkHttpUtils.post().url(HttpConstans.url_add_address)
					.addHeader("token", AppContext.getInstance().token).addParams("city", city_code)
					.addParams("district", area_code).addParams("address", address).addParams("phone", phone)
					.addParams("fullname", name).addParams("province", province_code)
					.addParams("uuid", AppContext.getInstance().uuid).build().execute();
			Gson gson = new Gson();
			ResultBean bean = gson.fromJson(response.body().string(), ResultBean.class);
			// Any reply whose result is false becomes the same save-failure message, and the bean
			// is returned to the caller only on success.
			data = bean.isResult() ? Data.madeSuccess(bean) : Data.madeFail("保存失败!");
		}
		return data;
	}

	@Override
	public void cancle() {

	}

}
