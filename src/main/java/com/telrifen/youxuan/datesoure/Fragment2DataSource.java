/*
 * Pages search results for a type set through setTypno. refresh asks for page 0 and loadMore for
 * the next page, both via loadData. After a successful fetch, loadData records the page and last
 * page index that hasMore compares.
 */
package com.telrifen.youxuan.datesoure;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.GoodsEntity;
import com.telrifen.youxuan.entity.SearchEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 搜索列表
 * 
 */
public class Fragment2DataSource implements IDataSource<List<GoodsEntity>> {

	private int Page = 0;
	private int maxPage;

	private String typno;

	@Override
	public List<GoodsEntity> refresh() throws Exception {
		return loadData(0);
	}

	@Override
	public List<GoodsEntity> loadMore() throws Exception {
		return loadData(Page + 1);
	}

	private List<GoodsEntity> loadData(int page) throws Exception {
		List<GoodsEntity> items = null;
		// With typno null or empty, no request is made and null is returned. Page and maxPage keep
		// their values, so hasMore answers from the previous search or, before any search, from 0
		// < 0, which is false.
		if (TextUtils.isEmpty(typno)) {
		} else {
			Response response = OkHttpUtils.get()
					.url(HttpConstans.url_search)
					.addParams("type", typno)
					.addParams("page", page + "")
					.build().execute();

			Gson gson = new Gson();
			SearchEntity searchEntity = gson.fromJson(response.body().string(),
							SearchEntity.class);
			Page = page;
			maxPage = searchEntity.getPageCount() - 1;
			items = searchEntity.getItems();
		}
		return items;
	}

	@Override
	public boolean hasMore() {
		return Page < maxPage;
	}

	public String getTypno() {
		return typno;
	}

	public void setTypno(String typno) {
		this.typno = typno;
	}

}
