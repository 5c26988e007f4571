/*
 * Logs in by posting a username and password as the name and password parameters, with no token
 * header. It returns the LoginBean on success, or a retry message otherwise.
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

public class LoginTask implements Task<LoginBean, String> {

	private String username, password;

	public LoginTask(String username, String password) {
		super();
		this.username = username;
		this.password = password;
	}

	@Override
	public Data<LoginBean, String> execute(ProgressSender sender) throws Exception {
		Response response = OkHttpUtils.post().url(HttpConstans.url_login)
				.addParams("name", username).addParams("password", password).build().execute();
		Gson gson = new Gson();
		LoginBean bean = gson.fromJson(response.body().string(), LoginBean.class);
		// Any reply whose result is false gives the same retry message, whatever the server
		// reported.
		return bean.isResult() ? Data.madeSuccess(bean) : Data.madeFail("登录失败,请重试！");
	}

	@Override
	public void cancle() {

	}

}
