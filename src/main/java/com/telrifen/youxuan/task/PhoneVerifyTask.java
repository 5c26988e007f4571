/*
 * Posts a phone number and an auth value to HttpConstans.url_phone_code, parses the JSON reply
 * into a VerifyBean and returns it as success when its result flag is true. A failure becomes only
 * a message string chosen by the bean's code, so callers never see the numeric code.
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

public class PhoneVerifyTask implements Task <VerifyBean,String>{
    private String phone;
    private String auth;

    public PhoneVerifyTask(String phone, String auth) {
        this.phone = phone;
        this.auth = auth;
    }

    @Override
    public void cancle() {

    }

    @Override
    public Data<VerifyBean, String> execute(ProgressSender progressSender) throws Exception {
        Response response = OkHttpUtils.post()
                .url(HttpConstans.url_phone_code)
                .addParams("phone", phone)
                .addParams("auth",auth)
                .build().execute();
        Gson gson = new Gson();
        VerifyBean resultBean = gson.fromJson(response.body().string(), VerifyBean.class);
        if (resultBean.isResult()) {

            return Data.madeSuccess(resultBean);
        } else {
            // Codes are checked in the order 2, then 3. Any other value, such as 1 or 4, gets the
            // generic send-failed retry message.
            if (resultBean.getCode()==2){
                //手机号已经被使用
                return Data.madeFail("手机号已经被使用过了哦！");
            }else if (resultBean.getCode()==3){
                //图片验证码错误
                return Data.madeFail("您输入的图片验证错误！");
            }else {
                return Data.madeFail("验证码发送失败，请重试！");
            }

        }
    }
}
