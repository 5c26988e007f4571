/*
 * Lets the signed-in user change their password. A click on the confirm label runs a chain of
 * local checks on the old, new and repeated new password. It then passes the old and new values
 * through Encrypt.MD5 and hands them to a ResetPwdTask run by a TaskHelper, together with the
 * phone number held by the AppContext singleton. resetCallback disables the confirm label while
 * the task runs, restores it afterwards, and either closes the screen on success or shows a
 * message. The helper is created in onCreate and released in onDestroy, so it exists for the whole
 * life of the screen.
 */
package com.telrifen.youxuan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.ResultBean;
import com.telrifen.youxuan.task.ResetPwdTask;
import com.telrifen.youxuan.utils.Encrypt;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private TextView sure_tv;
    private ImageView back_iv;
    private EditText pwd_et;
    private EditText newpwd_et;
    private EditText surepwd_et;
    /**
     * Runs the reset request and delivers its result to resetCallback; it is set up in initData
     * and released in onDestroy.
     */
    private TaskHelper<ResultBean, String> resetHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Views must be found before initEvent attaches listeners to them, so initView comes
        // first.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
        sure_tv.setOnClickListener(this);
    }

    private void initData() {
        resetHelper = new TaskHelper<>();
    }

    private void initView() {
        sure_tv = (TextView) findViewById(R.id.sure_tv);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        pwd_et = (EditText) findViewById(R.id.pwd_et);
        newpwd_et = (EditText) findViewById(R.id.newpwd_et);
        surepwd_et = (EditText) findViewById(R.id.surepwd_et);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initData always runs in onCreate, so the helper is non-null by the time the screen is
        // destroyed.
        resetHelper.destory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.sure_tv:
                // Each of the three fields must be non-empty, at least 8 characters long and not
                // made only of digits; for example "12345678" passes the length test but fails the
                // digits test. Checking stops at the first failure, with a toast naming the field.
                if(TextUtils.isEmpty(pwd_et.getText().toString()) || pwd_et.getText().toString().length() < 8){
                    Toast.makeText(this,"您输入的旧密码格式不正确",Toast.LENGTH_SHORT).show();
                    return;
                }
                //不能全部为数字
                if(TextUtils.isDigitsOnly(pwd_et.getText().toString())){
                    Toast.makeText(this,"您输入的旧密码格式不正确",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(newpwd_et.getText().toString()) || newpwd_et.getText().toString().length() < 8){
                    Toast.makeText(this,"您输入的新密码格式不正确",Toast.LENGTH_SHORT).show();
                    return;
                }
                //不能全部为数字
                if(TextUtils.isDigitsOnly(newpwd_et.getText().toString())){
                    Toast.makeText(this,"您输入的新密码格式不正确",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(surepwd_et.getText().toString()) || surepwd_et.getText().toString().length() < 8){
                    Toast.makeText(this,"您输入的确认新密码格式不正确",Toast.LENGTH_SHORT).show();
                    return;
                }
                //不能全部为数字
                if(TextUtils.isDigitsOnly(surepwd_et.getText().toString())){
                    Toast.makeText(this,"您输入的确认新密码格式不正确",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the new password and its confirmation are compared, case-sensitively, so
                // "Abcdefgh" and "abcdefgh" count as different.
                if(!TextUtils.equals(newpwd_et.getText().toString(),surepwd_et.getText().toString())){
                    Toast.makeText(this,"您输入的密码不一致！",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The confirmation value is not sent; only the old and new values go to the task,
                // each passed through Encrypt.MD5 first.
                String pwd = Encrypt.MD5(pwd_et.getText().toString());
                String newpwd = Encrypt.MD5(newpwd_et.getText().toString());
                // The task and callback are set again on every click before execute, so each
                // attempt uses the current field values.
                resetHelper.setTask(new ResetPwdTask(AppContext.getInstance().phone, pwd, newpwd));
                resetHelper.setCallback(resetCallback);
                resetHelper.execute();
                break;
        }
    }

    private Callback<ResultBean,String> resetCallback = new Callback<ResultBean, String>() {

        @Override
        public void onPreExecute() {
            sure_tv.setText("修改中...");
            // Removing the listener stops a second click from starting another request while this
            // one is pending.
            sure_tv.setOnClickListener(null);
        }

        @Override
        public void onProgressUpdate(int percent, long current, long total, Object exraData) {
        }

        @Override
        public void onPostExecute(Code code, Exception exception, ResultBean success, String fail) {
            // The label and listener are restored for every result code, so the user can retry
            // after a failure.
            sure_tv.setText("确认");
            sure_tv.setOnClickListener(ChangePasswordActivity.this);
            switch (code){
                case SUCESS:
                    Toast.makeText(ChangePasswordActivity.this,"密码修改成功！",Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case FAIL:
                case EXCEPTION:
                    // An empty fail text falls back to a generic network-failure message;
                    // otherwise the fail text itself is shown.
                    if(TextUtils.isEmpty(fail)) {
                        Toast.makeText(ChangePasswordActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ChangePasswordActivity.this, fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
