/*
 * Fetches the top navigation entries with a blocking GET and returns the items of the Gson-parsed
 * TopNavEntity. It has a single page: loadMore gives null and hasMore is false, so callers only
 * use refresh.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.NavsEntity;
import com.telrifen.youxuan.entity.TopNavEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Response;

public class TopNavDataSource implements IDataSource<List<NavsEntity>> {
    @Override
    public List<NavsEntity> refresh() throws Exception {
        Response response = OkHttpUtils.get().url(HttpConstans.url_top_nav).build().execute();
        Gson gson=new Gson();
        TopNavEntity entity=gson.fromJson(response.body().string(),TopNavEntity.class);
        // The items come straight from the parsed entity, and nothing here replaces a missing
        // list.
        return entity.getItems();
    }

    @Override
    public List<NavsEntity> loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
