/*
 * Posts a phone number, a new password and a verification code to HttpConstans.url_reset_password
 * and parses the reply as a ResultBean. A true result returns the bean as success. Any false
 * result, whatever its code, returns one fixed retry message.
 */
package com.telrifen.youxuan.task;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.bean.ResultBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class ResetPasswordTask implements Task <ResultBean,String>{
    private String phone;
    private String verify;
    private String password;

    public ResetPasswordTask(String phone, String verify, String password) {
        this.phone = phone;
        this.verify = verify;
        this.password = password;
    }

    @Override
    public void cancle() {

    }

    @Override
    public Data<ResultBean, String> execute(ProgressSender progressSender) throws Exception {
        // No token header is attached here, so the request carries only the phone, password and
        // code form fields.
        Response response = OkHttpUtils.post()
                .url(HttpConstans.url_reset_password)
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("code",verify)
                .build().execute();
        Gson gson = new Gson();
        ResultBean resultBean = gson.fromJson(response.body().string(), ResultBean.class);
        if (resultBean.isResult()) {

            return Data.madeSuccess(resultBean);
        } else {

            return Data.madeFail("修改密码失败,请重试！");


        }
    }
}
