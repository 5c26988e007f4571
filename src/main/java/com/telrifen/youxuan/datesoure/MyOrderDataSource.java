/*
 * Pages through the user's orders of the type set at construction. refresh loads page 0 and
 * loadMore the page after the last successful one, both through loadData. Each request carries
 * token, uuid and version headers from AppContext plus type and page parameters, and the parsed
 * MyOrderEntity decides whether paging state advances.
 */
package com.telrifen.youxuan.datesoure;

import android.content.Context;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.entity.MyOrderEntity;
import com.telrifen.youxuan.entity.OrderEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 我的订单列表
 * 
 */
public class MyOrderDataSource implements IDataSource<List<OrderEntity>> {

	private Context context;

	private int Page = 0;
	private int maxPage;

	private String type;

	public MyOrderDataSource(Context context, String type) {
		this.context = context;
		this.type = type;

	}

	/**
	 * A failed refresh returns null and leaves Page and maxPage from earlier loads in place, so
	 * hasMore may still report more pages.
	 */
	@Override
	public List<OrderEntity> refresh() throws Exception {
		return loadData(0);
	}

	@Override
	public List<OrderEntity> loadMore() throws Exception {
		return loadData(Page + 1);
	}

	private List<OrderEntity> loadData(int page) throws Exception {
		List<OrderEntity> items = null;
		Response response = OkHttpUtils.get()
				.url(HttpConstans.url_my_order)
				.addHeader("token", AppContext.getInstance().token)
				.addHeader("uuid", AppContext.getInstance().uuid)
				.addHeader("uuid", AppContext.getInstance().uuid)
				.addHeader("version", AppContext.getInstance().getVersionCode() + "")
				.addParams("type", type)
				.addParams("page", page + "")
				.build().execute();

		Gson gson = new Gson();
		MyOrderEntity list = gson.fromJson(response.body().string(), MyOrderEntity.class);
		// Paging advances only when result is true; a failure routes the status code to
		// AppContext and returns null, so the next loadMore asks for the same page again.
		if (list.isResult()) {
			Page = page;
			// Example: pageCount 4 makes maxPage 3; after page 3 loads, Page equals maxPage and
			// hasMore turns false.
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
