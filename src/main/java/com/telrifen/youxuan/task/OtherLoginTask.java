/*
 * Logs in through a third-party account by posting the platform type and its openid to the
 * third-party login endpoint, with no token header. It returns the parsed LoginBean, or a retry
 * message when the result is false.
 */
package com.telrifen.youxuan.task;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class OtherLoginTask implements Task<LoginBean, String> {

	private String type, openid;

	public OtherLoginTask(String type, String openid) {
		super();
		this.type = type;
		this.openid = openid;
	}

	@Override
	public Data<LoginBean, String> execute(ProgressSender sender) throws Exception {
		Response response = OkHttpUtils.post().url(HttpConstans.url_otherplatform_login)
				.addParams("type", type).addParams("openid", openid).build().execute();
		// The body is read once into a string before parsing, because an OkHttp response body can
		// be consumed only once.
		String result = response.body().string();
		Gson gson = new Gson();
		LoginBean bean = gson.fromJson(result, LoginBean.class);

		return bean.isResult() ? Data.madeSuccess(bean) : Data.madeFail("登录失败,请重试！");
	}

	@Override
	public void cancle() {

	}

}
