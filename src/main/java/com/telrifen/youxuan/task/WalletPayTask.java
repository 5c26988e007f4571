/*
 * Posts an order number and the current username from AppContext to HttpConstans.url_mywallet_pay,
 * with the session token as a header. It returns the parsed MoneyBean as success when its result
 * flag is true, and otherwise returns a fixed payment-failed message.
 */
package com.telrifen.youxuan.task;

import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.MoneyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class WalletPayTask implements Task <MoneyBean,String>{
    private String orderno;

    public WalletPayTask(String orderno) {
        this.orderno = orderno;
    }


    @Override
    public void cancle() {

    }

    @Override
    public Data<MoneyBean, String> execute(ProgressSender progressSender) throws Exception {
        Response response = OkHttpUtils.post()
                .url(HttpConstans.url_mywallet_pay)
                .addHeader("token", AppContext.getInstance().token)
                .addParams("orderno", orderno)
                .addParams("name",AppContext.getInstance().username)
                .build().execute();

        // Parsing uses the static MoneyBean.gson instance instead of creating a new Gson per call.
        // Calling toString on the body string returns the same text.
        MoneyBean resultBean = MoneyBean.gson.fromJson(response.body().string().toString(), MoneyBean.class);
        if (resultBean.isResult()) {

            return Data.madeSuccess(resultBean);
        } else {
            return Data.madeFail("订单支付失败,请重试！");
        }
    }
}
