/*
 * Resets a password in two steps. Sending an SMS code needs an 11-character phone number and a
 * 4-character image code, and it records the phone number. Saving needs a 4-character SMS code and
 * a password of at least 8 characters that is not all digits. The password is sent as Encrypt.MD5
 * of the text. The recorded phone number, not the current field, goes to ResetPasswordTask, so the
 * code must be requested first. onDestroy tears down whichever helpers were created.
 */
package com.telrifen.youxuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.bean.ResultBean;
import com.telrifen.youxuan.bean.VerifyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.task.PasswordVerifyTask;
import com.telrifen.youxuan.task.ResetPasswordTask;
import com.telrifen.youxuan.utils.Encrypt;
import com.telrifen.youxuan.view.CountDownButtonHelper;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back_iv;
    private ImageView photoverify_iv;
    private EditText phone_et;
    private EditText photoverify_et;
    private EditText verify_et;
    private EditText password_et;
    private TextView verify_tv;
    private TextView save_tv;
    private TaskHelper<VerifyBean,String> verifyHelper;
    private TaskHelper<ResultBean,String> resetPwdHelper;

    /**
     * Stays empty until a send-code click passes its checks, so save is rejected before that. It
     * is set before the request's result is known.
     */
    private String phone = "";

    private CountDownButtonHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initView();
        initEvent();
    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
        verify_tv.setOnClickListener(this);
        save_tv.setOnClickListener(this);
        photoverify_iv.setOnClickListener(this);
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        phone_et = (EditText) findViewById(R.id.phone_et);
        verify_et = (EditText) findViewById(R.id.verify_et);
        verify_tv = (TextView) findViewById(R.id.verify_tv);
        password_et = (EditText) findViewById(R.id.password_et);
        save_tv = (TextView) findViewById(R.id.save_tv);
        photoverify_iv = (ImageView) findViewById(R.id.photoverify_iv);
        photoverify_et = (EditText) findViewById(R.id.photoverify_et);

        // The timestamp query makes each image URL distinct; the same call runs again when the
        // image is tapped.
        ImageLoader.getInstance().displayImage(
                HttpConstans.http_server + "/api/auth/image?time="
                        + System.currentTimeMillis(), photoverify_iv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.photoverify_iv:
                ImageLoader.getInstance().displayImage(
                        HttpConstans.http_server + "/api/auth/image?time="
                                + System.currentTimeMillis(), photoverify_iv);
                break;
            case R.id.save_tv:
                // Checks the recorded phone number, so edits to phone_et after sending do not
                // change which number is reset.
                if(!TextUtils.isEmpty(phone) && phone.length() == 11){
                    // The SMS code must be exactly 4 characters; "123" and "12345" both fail.
                    if(TextUtils.isEmpty(verify_et.getText().toString()) || verify_et.getText().toString().length() != 4){
                        Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // "abc123" fails on length; "12345678" passes here but is rejected by the
                    // digits-only check below; "abcd1234" passes both.
                    if(TextUtils.isEmpty(password_et.getText().toString()) || password_et.getText().toString().length() < 8){
                        Toast.makeText(this, "您输入的密码格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 密码不能全为数字
                    if(TextUtils.isDigitsOnly(password_et.getText().toString())){
                        Toast.makeText(this, "您输入的密码格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The helper is reused across clicks, and setTask replaces the task each time.
                    if (resetPwdHelper == null) {
                        resetPwdHelper = new TaskHelper<>();
                    }
                    resetPwdHelper.setTask(new ResetPasswordTask(phone,verify_et.getText().toString(), Encrypt.MD5(password_et.getText().toString())));
                    resetPwdHelper.setCallback(resetPwdCallback);
                    resetPwdHelper.execute();

                }else{
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.verify_tv:
                if(!TextUtils.isEmpty(phone_et.getText().toString()) && phone_et.getText().toString().length() == 11){
                    if(TextUtils.isEmpty(photoverify_et.getText().toString()) || photoverify_et.getText().toString().length() != 4){
                        Toast.makeText(this, "请输入正确的图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Disabled to stop repeated sends. The failure path re-enables it; on success
                    // the countdown helper is started.
                    verify_tv.setEnabled(false);
                    phone = phone_et.getText().toString();

                    // Created before the request so verifyCallback can start it on success.
                    helper = new CountDownButtonHelper(verify_tv,"获取验证码",120,1);

                    verifyHelper = new TaskHelper<>();
                    verifyHelper.setTask(new PasswordVerifyTask(phone_et.getText().toString(),photoverify_et.getText().toString()));
                    verifyHelper.setCallback(verifyCallback);
                    verifyHelper.execute();

                }else{
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper is torn down only if it was created; both TaskHelpers are created lazily in
        // onClick.
        if (verifyHelper != null) {
            verifyHelper.destory();
        }
        if (resetPwdHelper != null) {
            resetPwdHelper.destory();
        }
        if (helper != null) {
            helper.cancel();
        }
    }

    private com.shizhefei.task.Callback<VerifyBean, String> verifyCallback = new com.shizhefei.task.Callback<VerifyBean, String>() {

        @Override
        public void onProgressUpdate(int percent, long current, long total, Object exraData) {

        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(Code code, Exception exception, VerifyBean success, String fail) {
            switch (code) {
                case SUCESS:
                    Toast.makeText(ForgotPasswordActivity.this, "短信发送成功", Toast.LENGTH_SHORT).show();
                    // Uses the helper created in the same click that sent the request.
                    helper.start();

                    break;
                case FAIL:
                case EXCEPTION:
                    // Re-enabled so the user can retry, since the countdown is not started on
                    // failure.
                    verify_tv.setEnabled(true);
                    if (TextUtils.isEmpty(fail)) {
                        Toast.makeText(ForgotPasswordActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private com.shizhefei.task.Callback<ResultBean, String> resetPwdCallback = new com.shizhefei.task.Callback<ResultBean, String>() {

        @Override
        public void onProgressUpdate(int percent, long current, long total, Object exraData) {

        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(Code code, Exception exception, ResultBean success, String fail) {
            switch (code) {
                case SUCESS:
                    Toast.makeText(ForgotPasswordActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
                    // Closes the screen only after the server confirms the reset; on failure the
                    // user stays to correct input.
                    ForgotPasswordActivity.this.finish();
                    break;
                case FAIL:
                case EXCEPTION:
                    if (TextUtils.isEmpty(fail)) {
                        Toast.makeText(ForgotPasswordActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
