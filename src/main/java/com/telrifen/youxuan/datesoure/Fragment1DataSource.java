/*
 * Loads the home product list. refresh fetches the first page and returns both the whole parsed
 * entity and its items, while loadMore fetches page Page+1 and returns only the items, with null
 * in the entity slot. Both calls reset Page and maxPage from the response, and hasMore compares
 * them.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.data.Data2;
import com.telrifen.youxuan.entity.Fragment1Entity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 首页数据加载类
 * 
 */
public class Fragment1DataSource
		implements
		IDataSource<Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>>> {

	private int Page = 0;
	private int maxPage;

	@Override
	public Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>> refresh()
			throws Exception {
		// No page parameter is sent here, yet Page is set to 0, so this request counts as page 0
		// and the next loadMore asks for page 1.
		Response response = OkHttpUtils.get()
				.url(HttpConstans.url_product_list).build().execute();
		Gson gson = new Gson();
		Fragment1Entity fragment1Entity = gson.fromJson(
				response.body().string(), Fragment1Entity.class);
		Page = 0;
		maxPage = fragment1Entity.getPageCount() - 1;

		return new Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>>(
				fragment1Entity, fragment1Entity.getItems());
	}

	@Override
	public Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>> loadMore()
			throws Exception {
		// Callers that read the first value of the pair get null on load more; only refresh
		// supplies the entity.
		return new Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>>(
				null, loadData(Page + 1));
	}

	private List<Fragment1Entity.ItemsEntity> loadData(int page)
			throws Exception {
		Response response = OkHttpUtils.get()
				.url(HttpConstans.url_product_list)
				.addParams("page", page + "").build().execute();

		Gson gson = new Gson();
		Fragment1Entity list = gson.fromJson(response.body().string(),
				Fragment1Entity.class);
		Page = page;
		maxPage = list.getPageCount() - 1;
		return list.getItems();
	}

	@Override
	public boolean hasMore() {
		return Page < maxPage;
	}
}
