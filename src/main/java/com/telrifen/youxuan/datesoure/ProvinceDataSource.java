/*
 * Fetches the province list with a blocking GET, parses the JSON body with Gson into an
 * AddressListEntity and returns its items. Only refresh loads anything: loadMore gives null and
 * hasMore is false, so the whole list is one page.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.AddressListEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class ProvinceDataSource implements IDataSource<List<AddressListEntity.ItemsEntity>> {
    @Override
    public List<AddressListEntity.ItemsEntity> refresh() throws Exception {
        // execute() blocks the calling thread until the reply arrives, so refresh must run off the
        // UI thread.
        Response response = OkHttpUtils.get().url(HttpConstans.url_provinces).build().execute();
        Gson gson = new Gson();
        AddressListEntity addressEntity = gson.fromJson(response.body().string(), AddressListEntity.class);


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
