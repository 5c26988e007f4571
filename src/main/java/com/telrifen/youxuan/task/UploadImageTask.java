/*
 * Posts one image file and the current username as a multipart form to the user-image endpoint,
 * then turns the JSON reply into a Data result for the task framework. The file comes from the
 * constructor, while the username and the token header are read from AppContext when execute runs,
 * so both must be set before the task starts. execute blocks on a synchronous OkHttp call, and
 * cancle does nothing, so a started upload runs until the reply arrives or an exception escapes.
 */
package com.telrifen.youxuan.task;

import com.google.gson.Gson;
import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.UserImageBean;
import com.telrifen.youxuan.http.HttpConstans;

import java.io.File;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the user's avatar as a multipart form with the current username, authenticated by the
 * token header. A success always carries the new image.
 */
public class UploadImageTask implements Task<UserImageBean, String> {
    private File file;

    public UploadImageTask(File file) {
        this.file = file;
    }

    @Override
    public void cancle() {

    }

    @Override
    public Data<UserImageBean, String> execute(ProgressSender progressSender) throws Exception {
        OkHttpClient client = new OkHttpClient();

        // The file's bytes are read when the request is written, so the file must still exist at
        // that point.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addPart(Headers
                .of("Content-Disposition", "form-data; name=\"name\""), RequestBody.create(null, AppContext.getInstance().username));
        builder.addPart(Headers
                        .of("Content-Disposition", "form-data; name=\"file\";filename=\"" + file.getName() + "\""),
                fileBody);
        MultipartBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(HttpConstans.url_user_image)
                .post(requestBody)
                .addHeader("token", AppContext.getInstance().token)
                .build();
        Response response = client.newCall(request).execute();
        Gson gson = new Gson();
        UserImageBean userImageBean = gson.fromJson(response.body().string(), UserImageBean.class);
        // Success needs both the result flag and a non-null image; any other reply hands its
        // status code to AppContext and returns a fixed failure message.
        if (userImageBean.isResult() && userImageBean.getImage() != null) {
            return Data.madeSuccess(userImageBean);
        } else {
            // No Context here: the application itself handles an expired login.
            AppContext.getInstance().handleErrorCode(AppContext.getInstance(), userImageBean.getStatusCode());
            return Data.madeFail("保存头像失败，请重试！");
        }
    }
}
