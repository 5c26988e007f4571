/*
 * Requests a phone verification code for third-party registration by posting the phone number and
 * the auth value. The VerifyBean reply is mapped to a success or to one of three failure messages.
 */
package com.telrifen.youxuan.task;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.bean.VerifyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class OtherPhoneVerifyTask implements Task<VerifyBean, String> {
	private String phone, auth;

	public OtherPhoneVerifyTask(String phone, String auth) {
		super();
		this.phone = phone;
		this.auth = auth;
	}

	@Override
	public Data<VerifyBean, String> execute(ProgressSender sender) throws Exception {
		Response response = OkHttpUtils.post().url(HttpConstans.url_thrid_phone_code).addParams("phone", phone)
				.addParams("auth", auth).build().execute();
		Gson gson = new Gson();
		VerifyBean bean = gson.fromJson(response.body().string(), VerifyBean.class);
		// When result is false, code 2 gives the phone-already-used message and code 3 gives the
		// wrong-image-check message. Any other code, such as 1, falls through to the general
		// send-failure message.
		return bean.isResult() ? Data.madeSuccess(bean)
				: bean.getCode() == 2 ? Data.madeFail("手机号已经被使用过了哦！") : bean.getCode() == 3 ? Data.madeFail("您输入的图片验证错误！")
						: Data.madeFail("验证码发送失败，请重试！");
	}

	@Override
	public void cancle() {

	}

}
