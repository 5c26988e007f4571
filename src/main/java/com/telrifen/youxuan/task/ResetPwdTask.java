/*
 * Posts the phone as name, together with the pwd and newpwd values, to HttpConstans.url_resetpwd
 * and adds the session token from the AppContext singleton as a header. The JSON reply becomes a
 * ResultBean. It is returned as success when its result flag is true and is otherwise replaced by
 * a fixed failure message.
 */
package com.telrifen.youxuan.task;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.ResultBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class ResetPwdTask implements Task <ResultBean,String>{
    private String phone;
    private String pwd;
    private String newpwd;

    public ResetPwdTask(String phone, String pwd, String newpwd) {
        this.phone = phone;
        this.pwd = pwd;
        this.newpwd=newpwd;
    }

    @Override
    public void cancle() {

    }

    @Override
    public Data<ResultBean, String> execute(ProgressSender progressSender) throws Exception {
        // The token is read when execute runs, not in the constructor, so it reflects AppContext's
        // value at request time. The pwd2 parameter carries newpwd.
        Response response = OkHttpUtils.post()
                .url(HttpConstans.url_resetpwd)
                .addParams("name", phone)
                .addHeader("token", AppContext.getInstance().token)
                .addParams("pwd", pwd)
                .addParams("pwd2",newpwd)
                .build().execute();
        Gson gson = new Gson();
        ResultBean resultBean = gson.fromJson(response.body().string(), ResultBean.class);
        if (resultBean.isResult()) {

            return Data.madeSuccess(resultBean);
        } else {

            return Data.madeFail("密码重置错误，请重试！");


        }
    }
}
