/*
 * Fetches the regions under the code given at construction in one GET and returns the parsed item
 * list. There is no paging: loadMore returns null and hasMore returns false.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.AddressListEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

/**
 * 全国/区/地址列表
 * 
 */
public class AreaDataSource implements
		IDataSource<List<AddressListEntity.ItemsEntity>> {

	private String code;
	
	public AreaDataSource(String code){
		this.code = code;
	}	

	@Override
	public List<AddressListEntity.ItemsEntity> refresh() throws Exception {
		// Each refresh sends the same request, since code cannot change after construction.
		Response response = OkHttpUtils.get()
				.url(HttpConstans.url_regoins).addParams("code", code)
				.build().execute();
		Gson gson = new Gson();
		AddressListEntity addressEntity = gson.fromJson(response.body().string(),
				AddressListEntity.class);

		return addressEntity.getItems();
	}

	@Override
	public List<AddressListEntity.ItemsEntity> loadMore() throws Exception {
		return null;
	}

	@Override
	public boolean hasMore() {
		return false;
	}
}
