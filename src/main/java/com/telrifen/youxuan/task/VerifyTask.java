/*
 * Posts a phone number, code, openid, type, master, nickname and headImage to
 * HttpConstans.url_thrid_register and parses the JSON reply as a LoginBean. A true result returns
 * the LoginBean as success. Any false result collapses to one fixed login-failed message, so the
 * server's reason is not passed on to the caller.
 */
package com.telrifen.youxuan.task;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Response;

public class VerifyTask implements Task <LoginBean,String>{
    private String phone;
    private String code;
    private String openid;
    private String type;
    private String master;
    private String nickname;
    private String headImage;

    public VerifyTask(String phone, String code, String openid, String type, String master, String nickname, String headImage) {
        this.phone = phone;
        this.code = code;
        this.openid = openid;
        this.type = type;
        this.master = master;
        this.nickname = nickname;
        this.headImage = headImage;
    }

    @Override
    public void cancle() {

    }

    @Override
    public Data<LoginBean, String> execute(ProgressSender progressSender) throws Exception {
        // The openid value is sent under the name parameter, while the other six fields go out
        // under their own names. All seven values are stored unchanged by the constructor.
        Response response = OkHttpUtils.post()
                .url(HttpConstans.url_thrid_register)
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("name", openid)
                .addParams("type",type)
                .addParams("master",master)
                .addParams("nickname", nickname)
                .addParams("headImage",headImage)
                .build().execute();
        Gson gson = new Gson();
        LoginBean resultBean = gson.fromJson(response.body().string(), LoginBean.class);
        if (resultBean.isResult()) {
            return Data.madeSuccess(resultBean);
        } else {

            return Data.madeFail("登录失败，请重试！");


        }
    }
}
