/*
 * Pages through the list of all shares. refresh requests page 0 and loadMore the page after the
 * last one loaded, both through loadData, which records the fetched page and the last page index
 * that hasMore compares.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.SharesEntity;
import com.telrifen.youxuan.entity.SharesListEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 全部评价列表
 *
 */
public class AllCommontDataSource implements IDataSource<List<SharesEntity>> {

	private int Page = 0;
	private int maxPage;

	@Override
	public List<SharesEntity> refresh() throws Exception {
		return loadData(0);
	}

	@Override
	public List<SharesEntity> loadMore() throws Exception {
		return loadData(Page + 1);
	}

	private List<SharesEntity> loadData(int page) throws Exception {
			Response response = OkHttpUtils.get()
					.url(HttpConstans.url_all_share_list)
					.addParams("page", page + "")
					.build().execute();

			Gson gson = new Gson();
			SharesListEntity list = gson.fromJson(response.body().string(),
							SharesListEntity.class);
			Page = page;
			// The page count becomes a last index: pageCount 3 gives maxPage 2, so hasMore stays
			// true after pages 0 and 1 and turns false once page 2 is loaded.
			maxPage = list.getPageCount() - 1;
			return list.getItems();
	}

	@Override
	public boolean hasMore() {
		return Page < maxPage;
	}

}
