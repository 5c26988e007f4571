/*
 * Posts a new nickname as the aliases parameter with the session token. It returns the parsed
 * ResultBean on success, or a save-failure message otherwise. Unlike the address tasks it does no
 * local validation, so an empty or null nickname goes straight to the request.
 */
package com.telrifen.youxuan.task;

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
 * 修改昵称
 */
public class ChangeNickTask implements Task<ResultBean, String> {
	private String nick;

	public ChangeNickTask(String nick) {
		super();
		this.nick = nick;
	}

	@Override
	public Data<ResultBean, String> execute(ProgressSender sender) throws Exception {
		Response response = OkHttpUtils.post().url(HttpConstans.url_change_nick).addHeader("token", AppContext.getInstance().token)
				.addParams("aliases", nick).build().execute();
		Gson gson = new Gson();
		ResultBean bean = gson.fromJson(response.body().string(), ResultBean.class);
		return bean.isResult() ? Data.madeSuccess(bean) : Data.madeFail("保存失败!");
	}

	@Override
	public void cancle() {

	}

}
