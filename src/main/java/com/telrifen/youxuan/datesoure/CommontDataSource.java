/*
 * Pages through the shares for the product id set at construction. refresh loads page 0 and
 * loadMore the page after the last one loaded, both via loadData, which sends productid and page
 * and then stores the page and last page index for hasMore.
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
 * 晒单列表
 * 
 */
public class CommontDataSource implements IDataSource<List<SharesEntity>> {

	private int Page = 0;
	private int maxPage;

	private String productid;

	public CommontDataSource(String productid) {
		this.productid = productid;

	}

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
					.url(HttpConstans.url_share_list)
					.addParams("productid", productid)
					.addParams("page", page + "")
					.build().execute();

			Gson gson = new Gson();
			SharesListEntity list = gson.fromJson(response.body().string(),
							SharesListEntity.class);
			Page = page;
			// Example: pageCount 1 gives maxPage 0, so hasMore is false right after refresh;
			// pageCount 0 gives -1, which is also false.
			maxPage = list.getPageCount() - 1;
			return list.getItems();
	}

	@Override
	public boolean hasMore() {
		return Page < maxPage;
	}

}
