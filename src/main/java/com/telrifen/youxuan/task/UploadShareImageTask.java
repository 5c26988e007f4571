/*
 * Uploads an image file as a multipart form using OkHttp directly instead of OkHttpUtils. It sends
 * the current username, an owner id and the file to HttpConstans.url_image_upload, with the
 * session token as a header. The reply is parsed into a UserImageBean. On failure, its status code
 * is passed with the stored Context to AppContext.handleErrorCode, and then a fixed failure
 * message is returned.
 */
package com.telrifen.youxuan.task;

import android.content.Context;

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

public class UploadShareImageTask implements Task<UserImageBean,String>{
    /**
     * Used only as the argument to handleErrorCode when the upload fails.
     */
    private Context context;
    private String id;
    private File file;

    public UploadShareImageTask(Context context, String id, File file) {
        this.context = context;
        this.id = id;
        this.file = file;
    }

    @Override
    public void cancle() {

    }

    @Override
    public Data<UserImageBean, String> execute(ProgressSender progressSender) throws Exception {
        // A fresh OkHttpClient is created on every call, with OkHttp's default timeouts and none
        // of the configuration of any shared client.
        OkHttpClient client = new OkHttpClient();

        // The file part is always declared as application/octet-stream and sent under the fixed
        // filename in its header, whatever the File's real name or format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);


        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Text parts use a null media type, so OkHttp encodes the strings as UTF-8. Parts are sent
        // in the order name, ownerid, file.
        builder.addPart(Headers
                .of("Content-Disposition", "form-data; name=\"name\""), RequestBody.create(null, AppContext.getInstance().username));
        builder.addPart(Headers
                .of("Content-Disposition", "form-data; name=\"ownerid\""), RequestBody.create(null, id));
        builder.addPart(Headers
                        .of("Content-Disposition", "form-data; name=\"file\";filename=\"wjd.jpeg\""),
                fileBody);
        MultipartBody requestBody = builder
                .build();
        Request request = new Request.Builder()
                .url(HttpConstans.url_image_upload)
                .post(requestBody)

                .addHeader("token", AppContext.getInstance().token)
                .build();
        Response response = client.newCall(request).execute();
        Gson gson = new Gson();
        UserImageBean userImageBean = gson.fromJson(response.body().string(), UserImageBean.class);
        if (userImageBean.isResult()) {
            return Data.madeSuccess(userImageBean);
        } else {
            AppContext.getInstance().handleErrorCode(context,userImageBean.getStatusCode());
            return Data.madeFail("上传失败，请重试！");
        }
    }
}
