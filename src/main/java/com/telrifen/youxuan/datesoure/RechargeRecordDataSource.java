/*
 * Loads the user's recharge records page by page from the server. refresh and loadMore both go
 * through loadData. loadData sends a GET with the session token and a zero-based page number, then
 * parses the reply with Gson. On a successful reply it stores the page just loaded and the last
 * page index, which hasMore compares against.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.entity.RechargeRecordEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class RechargeRecordDataSource implements IDataSource<List<RechargeRecordEntity.ItemsEntity>>{

    /**
     * Zero-based index of the last page loaded successfully. loadMore asks for the page after it.
     */
    private int Page = 0;
    private int maxPage;


    @Override
    public List<RechargeRecordEntity.ItemsEntity> refresh() throws Exception {
        return loadData(0);
    }

    @Override
    public List<RechargeRecordEntity.ItemsEntity> loadMore() throws Exception {
        return loadData(Page + 1);
    }

    @Override
    public boolean hasMore() {
        // Before any successful load both fields are 0, so this is false. With a page count of 3,
        // maxPage is 2: it is true after pages 0 and 1, and false after page 2.
        return Page < maxPage;
    }
    private List<RechargeRecordEntity.ItemsEntity> loadData(int page) throws Exception {
        Response response = OkHttpUtils.get().url(HttpConstans.url_recharge_list).addHeader("token", AppContext.getInstance().token).addParams("page",page+"").build().execute();
        Gson gson=new Gson();
        RechargeRecordEntity list=gson.fromJson(response.body().string(),RechargeRecordEntity.class);
        // Page and maxPage are set only after a successful parse and reply, so a failed request
        // leaves the paging state unchanged and the same page is asked for again.
        if (!list.isResult()) {
            return null;
        }
        Page = page;
        maxPage = list.getPageCount() - 1;
        return  list.getItems()==null?new ArrayList<RechargeRecordEntity.ItemsEntity>():list.getItems();
    }
}
