/*
 * Loads the user's commission figures in one GET, with the token header and the username and uuid
 * parameters read from AppContext at call time. The body is parsed into a MoneyBean, and there is
 * no paging.
 */
package com.telrifen.youxuan.datesoure;

import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.MoneyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

/**
 * 我的佣金。
 *
 */
public class MoneyDataSource implements IDataSource<MoneyBean> {

    @Override
    public MoneyBean refresh() throws Exception {
        Response response = OkHttpUtils.get()
                .url(HttpConstans.url_money)
                .addHeader("token", AppContext.getInstance().token)
                .addParams("name", AppContext.getInstance().username)
                .addParams("uuid", AppContext.getInstance().uuid)
                .build()
                .execute();

        // Parsing uses the gson field reached through MoneyBean rather than creating a new Gson on
        // each call.
        return MoneyBean.gson.fromJson(response.body().string(), MoneyBean.class);
    }

    @Override
    public MoneyBean loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
