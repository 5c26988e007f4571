/*
 * Fetches the picture-and-text detail for a product by sending its id and the fixed type "detail",
 * and returns the GraphicDetailEntity parsed with Gson. The id comes from setProductid, and
 * refresh reads it at call time, so it should be set first. No paging is offered.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.GraphicDetailEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * 图文
 * 
 */
public class GraphicDetailDataSource implements IDataSource<GraphicDetailEntity> {

	private String productid;

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	@Override
	public GraphicDetailEntity refresh() throws Exception {
		Response response = OkHttpUtils.get().url(HttpConstans.url_image)
				.addParams("id", productid).addParams("type", "detail").build()
				.execute();
		Gson gson = new Gson();
		return gson.fromJson(response.body().string(),
				GraphicDetailEntity.class);
	}

	@Override
	public GraphicDetailEntity loadMore() throws Exception {
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}
}
