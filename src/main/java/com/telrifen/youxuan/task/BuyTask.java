/*
 * Submits an order by posting a JSON string built by the caller as the single data parameter, with
 * the session token, to the purchase endpoint. The reply is parsed into an OrderBean using the
 * shared Gson held on OrderBean.
 */
package com.telrifen.youxuan.task;

import android.content.Context;

import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.OrderBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * 购买
 */
public class BuyTask implements Task<OrderBean, String> {

	private Context context;
	private String json;

	public BuyTask(Context context, String json) {
		super();
		this.context = context;
		this.json = json;
	}

	@Override
	public Data<OrderBean, String> execute(ProgressSender sender) throws Exception {
		Data<OrderBean, String> data = null;
		Response response = OkHttpUtils.post().url(HttpConstans.url_buy)
				.addHeader("token", AppContext.getInstance().token)
				.addParams("data", json)
				.build().execute();
		OrderBean bean = OrderBean.gson.fromJson(response.body().string().toString(), OrderBean.class);
		if (bean.isResult())
			data = Data.madeSuccess(bean);
		else{
			// When the order is rejected, the bean's status code is passed to AppContext together
			// with the context before the failure is returned. Any reaction tied to that code
			// therefore happens alongside the task's own message.
			AppContext.getInstance().handleErrorCode(context, bean.getStatusCode());
			data = Data.madeFail("提交订单失败!");
		}
		return data;
	}

	@Override
	public void cancle() {

	}

}
