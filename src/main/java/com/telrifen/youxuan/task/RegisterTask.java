/*
 * Posts phone, password, verification code and invitation values to HttpConstans.url_regist and
 * maps the JSON reply, parsed as a RegisterBean, onto task Data. Success carries the whole bean,
 * while failure carries only a message picked from the bean's status code.
 */
package com.telrifen.youxuan.task;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.bean.RegisterBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class RegisterTask implements Task<RegisterBean, String> {
    private String phone;
    private String verify;
    private String password;
    private String invitation;

    public RegisterTask(String phone, String verify, String password, String invitation) {
        this.phone = phone;
        this.verify = verify;
        this.password = password;
        this.invitation = invitation;
    }

    @Override
    public void cancle() {

    }

    @Override
    public Data<RegisterBean, String> execute(ProgressSender progressSender) throws Exception {
        // The server's parameter names differ from the field names: phone goes out as name,
        // password as pwd, verify as code and invitation as master.
        Response response = OkHttpUtils.post()
                .url(HttpConstans.url_regist)
                .addParams("name", phone)
                .addParams("pwd", password)
                .addParams("code", verify)
                .addParams("master", invitation)
                .build().execute();
        Gson gson = new Gson();
        RegisterBean resultBean = gson.fromJson(response.body().string(), RegisterBean.class);
        if (resultBean.isResult()) {

            return Data.madeSuccess(resultBean);
        } else {
            // Only status code 3 gets the specific already-registered message. Every other failure
            // status shares the retry text.
            switch (resultBean.getStatusCode()) {
                case 3:
                    return Data.madeFail("该手机号已经被注册！");

                    default:
                        return Data.madeFail("注册失败,请重试！");
            }

        }

    }
}
