/*
 * Loads the user's own review for the purchase order whose buyorderid is given at construction,
 * sending the token header. If the parsed response has a false result flag, its status code goes
 * to AppContext.handleErrorCode with the stored context, and the entity is still returned.
 */
package com.telrifen.youxuan.datesoure;

import android.content.Context;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.entity.MyCommontEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * 我的评价内容
 *
 * 
 */
public class MyCommontDataSource implements IDataSource<MyCommontEntity> {

	private Context context;
	private String buyorderid;
	
	public MyCommontDataSource(Context context,String buyorderid) {
		this.context = context;
		this.buyorderid = buyorderid;
	}

	@Override
	public MyCommontEntity refresh() throws Exception {
		Response response = OkHttpUtils.get()
				.url(HttpConstans.url_my_commont_item)
				.addHeader("token", AppContext.getInstance().token)
				.addParams("buyorderid", buyorderid).build().execute();

		Gson gson = new Gson();
		MyCommontEntity baskSingleEntity = gson.fromJson(response.body()
				.string(), MyCommontEntity.class);
		// 判断错误码
		if (baskSingleEntity != null && !baskSingleEntity.isResult()) {
			AppContext.getInstance().handleErrorCode(context,
					baskSingleEntity.getStatusCode());
		}
		return baskSingleEntity;
	}

	@Override
	public MyCommontEntity loadMore() throws Exception {

		return null;
	}

	@Override
	public boolean hasMore() {

		return false;
	}

}
