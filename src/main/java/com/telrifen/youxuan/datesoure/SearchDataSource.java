/*
 * Runs a paged product search by POSTing the search text, the page number and, when set, a type.
 * refresh starts at page 0, and loadMore asks for the page after the last one loaded. hasMore
 * compares that page with pageCount minus one from the latest reply. A null search text gives an
 * empty list and sends no request.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.GoodsEntity;
import com.telrifen.youxuan.entity.SearchEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SearchDataSource implements IDataSource<List<GoodsEntity>>{
    private String search;
    private String type;

    private  int Page = 0;
    private  int maxPage;
    /**
     * Either argument may be null. A null search gives empty results, and a null type leaves the
     * type field out of the request.
     */
    public SearchDataSource(String search, String type) {
        this.search = search;
        this.type = type;
    }

    @Override
    public List<GoodsEntity> refresh() throws Exception {
        return loadData(0);
    }
    @Override
    public List<GoodsEntity> loadMore() throws Exception {
        return loadData(Page + 1);
    }

    @Override
    public boolean hasMore() {
        return Page < maxPage;
    }

    public String getSearch() {
        return search;
    }

    /**
     * Changes only the text used by later refresh or loadMore calls. Page and maxPage keep their
     * values until the next request.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    private List<GoodsEntity> loadData(int page) throws Exception {
        List<GoodsEntity> list;
        // Without search text no request is sent, and Page and maxPage keep their old values.
        if (search==null){
            list=new ArrayList<>();
        }else {
            Response response;
            if (type==null){
                response = OkHttpUtils.post().url(HttpConstans.url_search).addParams("search", search).addParams("page", page + "").build().execute();
            }else{
                response = OkHttpUtils.post().url(HttpConstans.url_search).addParams("type",type).addParams("search", search).addParams("page", page + "").build().execute();
            }

            // Page and maxPage are updated from the reply before its items are returned, so
            // hasMore reflects this page once it is loaded.
            Gson gson=new Gson();
            SearchEntity searchEntity=gson.fromJson(response.body().string(), SearchEntity.class);
            Page = page;
            maxPage = searchEntity.getPageCount() - 1;
            list=searchEntity.getItems();
        }
        return  list;
    }

}
