/*
 * Posts a phone number and an auth value as form parameters to HttpConstans.url_password_code,
 * parses the JSON reply into a VerifyBean and wraps it as task Data. A true result flag gives
 * success carrying the bean. Otherwise the bean's code picks a user-facing failure message, and
 * code 2 maps to the not-registered text.
 */
package com.telrifen.youxuan.task;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.bean.VerifyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class PasswordVerifyTask implements Task <VerifyBean,String>{
    private String phone;
    private String auth;


    public PasswordVerifyTask(String phone, String auth) {
        this.phone = phone;
        this.auth = auth;
    }

    @Override
    public void cancle() {

    }

    @Override
    public Data<VerifyBean, String> execute(ProgressSender progressSender) throws Exception {
        Response response = OkHttpUtils.post()
                .url(HttpConstans.url_password_code)
                .addParams("phone", phone)
                .addParams("auth",auth)
                .build().execute();
        Gson gson = new Gson();
        VerifyBean resultBean = gson.fromJson(response.body().string(), VerifyBean.class);
        if (resultBean.isResult()) {

            return Data.madeSuccess(resultBean);
        } else {
            // Any code other than 2 falls through to the generic send-failed message, so the
            // caller gets text and never the code itself.
            if (resultBean.getCode()==2){
                //手机号未注册
                return Data.madeFail("该手机号未注册！");
            }else {
                return Data.madeFail("验证码发送失败，请重试！");
            }

        }

    }
}
