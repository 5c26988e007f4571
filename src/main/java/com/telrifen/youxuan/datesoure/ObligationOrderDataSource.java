/*
 * Pages through orders awaiting payment, using the same order endpoint and headers as the general
 * order list but with type fixed to "0". refresh loads page 0 and loadMore the next page, both via
 * loadData, whose MyOrderEntity-style result check decides whether Page and maxPage move.
 */
package com.telrifen.youxuan.datesoure;

import android.content.Context;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.entity.ObligationEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 待付款订单列表
 * 
 */
public class ObligationOrderDataSource implements IDataSource<List<ObligationEntity.ItemsEntity>> {

	private Context context;

	private int Page = 0;
	private int maxPage;

	public ObligationOrderDataSource(Context context) {
		this.context = context;
	}

	@Override
	public List<ObligationEntity.ItemsEntity> refresh() throws Exception {
		return loadData(0);
	}

	@Override
	public List<ObligationEntity.ItemsEntity> loadMore() throws Exception {
		return loadData(Page + 1);
	}

	private List<ObligationEntity.ItemsEntity> loadData(int page) throws Exception {
		List<ObligationEntity.ItemsEntity> items = null;
		// Token, uuid and version are read from AppContext on each call, so values changed there
		// between calls are used by the next request.
		Response response = OkHttpUtils.get()
				.url(HttpConstans.url_my_order)
				.addHeader("token", AppContext.getInstance().token)
				.addHeader("uuid", AppContext.getInstance().uuid)
				.addHeader("uuid", AppContext.getInstance().uuid)
				.addHeader("version", AppContext.getInstance().getVersionCode() + "")
				.addParams("type", "0")
				.addParams("page", page + "")
				.build().execute();

		Gson gson = new Gson();
		ObligationEntity list = gson.fromJson(response.body().string(), ObligationEntity.class);
		// Page is updated only on success; when result is false, null is returned after the error
		// code is handled and the paging stays where it was.
		if (list.isResult()) {
			Page = page;
			// Example: pageCount 2 gives maxPage 1, so hasMore is true after refresh and false
			// after one successful loadMore.
			maxPage = list.getPageCount() - 1;
			items = list.getItems();
		} else {
			AppContext.getInstance().handleErrorCode(context, list.getStatusCode());
		}

		return items;
	}

	@Override
	public boolean hasMore() {
		return Page < maxPage;
	}

}
