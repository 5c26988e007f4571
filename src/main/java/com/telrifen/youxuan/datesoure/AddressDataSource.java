/*
 * Loads the user's address data in one GET that sends the token header and uuid parameter from
 * AppContext, then parses the body into an AddressBean with Gson. There is no paging: loadMore
 * returns null and hasMore returns false.
 */
package com.telrifen.youxuan.datesoure;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.AddressBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class AddressDataSource implements IDataSource<AddressBean> {

    @Override
    public AddressBean refresh() throws Exception {
        Response response = OkHttpUtils.get()
                .url(HttpConstans.url_user_address)
                .addHeader("token", AppContext.getInstance().token)
                .addParams("uuid", AppContext.getInstance().uuid)
                .build()
                .execute();

        Gson gson = new Gson();
        // Gson returns null for an empty body, and malformed JSON throws out of refresh to the
        // caller.
        return gson.fromJson(response.body().string(), AddressBean.class);
    }

    @Override
    public AddressBean loadMore() throws Exception {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

}
