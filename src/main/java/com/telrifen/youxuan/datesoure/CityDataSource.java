/*
 * Fetches the city list for the code given at construction and returns the items parsed from the
 * response. Paging is not supported, so loadMore returns null and hasMore returns false.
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
 * 城市
 * 
 */
public class CityDataSource implements
		IDataSource<List<AddressListEntity.ItemsEntity>> {

	private String code;
	
	public CityDataSource(String code){
		this.code = code;
	}	

	@Override
	public List<AddressListEntity.ItemsEntity> refresh() throws Exception {
		// This differs from AreaDataSource only in the endpoint it queries, url_citys; parsing and
		// return are the same.
		Response response = OkHttpUtils.get()
				.url(HttpConstans.url_citys).addParams("code", code)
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
