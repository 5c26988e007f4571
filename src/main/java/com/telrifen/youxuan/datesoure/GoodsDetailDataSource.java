/*
 * Fetches one product's details by the id given at construction, sent as the id parameter, and
 * parses the response into a GoodsDetailEntity. There is a single page, so loadMore returns null
 * and hasMore returns false.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.GoodsDetailEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * 商品详情数据加载类
 * 
 */
public class GoodsDetailDataSource implements IDataSource<GoodsDetailEntity> {
	

	private String productid;
	
	public GoodsDetailDataSource(String productid){
		this.productid = productid;
	}

	@Override
	public GoodsDetailEntity refresh() throws Exception {
		Response response = OkHttpUtils.get()
				.url(HttpConstans.url_product_item).addParams("id", productid).build().execute();
		Gson gson = new Gson();
		// The parsed entity is returned as is; refresh checks no result flag.
		return gson.fromJson(
				response.body().string(), GoodsDetailEntity.class);
	}

	@Override
	public GoodsDetailEntity loadMore() throws Exception {
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}
}
