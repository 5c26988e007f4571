/*
 * Registers a new account by phone number in two steps that share the `phone` field. Step one
 * shows an image captcha and sends the phone number plus captcha text through PhoneVerifyTask. It
 * remembers that number and, on success, starts a countdown on the request button. Step two checks
 * the SMS code, password and optional inviter number, then runs RegisterTask with the remembered
 * phone number. Each task's Callback restores the buttons and shows a toast with the server
 * message, or a generic network message when there is none. A successful registration closes the
 * screen.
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
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.bean.RegisterBean;
import com.telrifen.youxuan.bean.VerifyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.task.PhoneVerifyTask;
import com.telrifen.youxuan.task.RegisterTask;
import com.telrifen.youxuan.utils.Encrypt;
import com.telrifen.youxuan.view.CountDownButtonHelper;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back_iv;
	private TextView register_tv;
	private EditText invitation_et;
	private EditText password_et;
	private TextView verify_tv;
	private EditText verify_et;
	private EditText userphone_et;
	private ImageView photoverify_iv;
	private EditText photoverify_et;

	/**
	 * Set only when a code is requested. Registration always sends this value, not the field's
	 * later text, so editing the phone field after requesting a code has no effect. Until the
	 * first request it stays empty, and registering is refused.
	 */
	private String phone = "";

	private TaskHelper<VerifyBean, String> verifyHelper;
	private TaskHelper<RegisterBean, String> reagisterHelper;
	/**
	 * Created on each code request but started only by verifyCallback on success. onDestroy
	 * cancels it.
	 */
	private CountDownButtonHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initEvent();
	}

	private void initView() {
		back_iv = (ImageView) findViewById(R.id.back_iv);
		register_tv = (TextView) findViewById(R.id.register_tv);
		invitation_et = (EditText) findViewById(R.id.invitation_et);
		password_et = (EditText) findViewById(R.id.password_et);
		verify_tv = (TextView) findViewById(R.id.verify_tv);
		verify_et = (EditText) findViewById(R.id.verify_et);
		userphone_et = (EditText) findViewById(R.id.userphone_et);
		photoverify_iv = (ImageView) findViewById(R.id.photoverify_iv);
		photoverify_et = (EditText) findViewById(R.id.photoverify_et);

		// Appending the current time makes every captcha URL distinct, so the image loader fetches
		// a new image instead of reusing a cached one. A tap on the image reloads it the same way.
		ImageLoader.getInstance().displayImage(
				HttpConstans.http_server + "/api/auth/image?time="
						+ System.currentTimeMillis(), photoverify_iv);
	}

	private void initEvent() {
		back_iv.setOnClickListener(this);
		verify_tv.setOnClickListener(this);
		register_tv.setOnClickListener(this);
		photoverify_iv.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (verifyHelper != null) {
			// Both helpers and the countdown exist only after their buttons are used, hence the
			// null checks.
			verifyHelper.destory();
		}
		if (reagisterHelper != null) {
			reagisterHelper.destory();
		}
		if (helper != null) {
			helper.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.photoverify_iv:
			ImageLoader.getInstance().displayImage(
					HttpConstans.http_server + "/api/auth/image?time="
							+ System.currentTimeMillis(), photoverify_iv);
			break;
		case R.id.verify_tv:
			// The phone number must be exactly 11 characters. The captcha must be exactly 4. Only
			// length is checked, not content.
			if (TextUtils.isEmpty(userphone_et.getText().toString())
					|| userphone_et.getText().toString().length() != 11) {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(photoverify_et.getText().toString())
					|| photoverify_et.getText().toString().length() != 4) {
				Toast.makeText(this, "请输入正确的图片验证码", Toast.LENGTH_SHORT).show();
				return;
			}

			// Disabled so repeated taps cannot start parallel requests. verifyCallback re-enables
			// it on every outcome.
			verify_tv.setEnabled(false);
			phone = userphone_et.getText().toString();
			helper = new CountDownButtonHelper(verify_tv, "获取验证码", 120, 1);
			verifyHelper = new TaskHelper<VerifyBean, String>();
			verifyHelper.setTask(new PhoneVerifyTask(userphone_et.getText()
					.toString(), photoverify_et.getText().toString()));
			verifyHelper.setCallback(verifyCallback);
			verifyHelper.execute();
			break;
		case R.id.register_tv:
			// A code must have been requested first, since `phone` is empty until then.
			if (TextUtils.isEmpty(phone) || phone.length() != 11) {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(verify_et.getText().toString())
					|| verify_et.getText().toString().length() != 4) {
				Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			// A password must have at least 8 characters and must not be all digits. For example,
			// "12345678" fails the second check, while "abc12345" passes both.
			if (TextUtils.isEmpty(password_et.getText().toString())
					|| password_et.getText().toString().length() < 8) {
				Toast.makeText(this, "您输入的密码格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isDigitsOnly(password_et.getText().toString())) {
				Toast.makeText(this, "您输入的密码格式不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			// The inviter number is optional. An empty field skips the check and is sent as an
			// empty string, but any non-empty value must be exactly 11 characters.
			if (!TextUtils.isEmpty(invitation_et.getText().toString())) {
				if (invitation_et.getText().toString().length() != 11) {
					Toast.makeText(this, "您输入的邀请人手机号不正确",
							Toast.LENGTH_SHORT).show();
					return;
				}

			}

			reagisterHelper = new TaskHelper<RegisterBean, String>();
			// The password is passed through Encrypt.MD5 before it goes into the task. The phone
			// number and code are sent as typed.
			reagisterHelper.setTask(new RegisterTask(phone, verify_et.getText()
					.toString(), Encrypt.MD5(password_et.getText().toString()),
					invitation_et.getText().toString()));
			reagisterHelper.setCallback(registerCallback);
			reagisterHelper.execute();

			break;
		default:
			break;
		}
	}

	/**
	 * FAIL and EXCEPTION share one branch. A non-empty server message is shown as is, otherwise a
	 * generic network failure toast appears.
	 */
	private Callback<VerifyBean, String> verifyCallback = new Callback<VerifyBean, String>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {

		}

		@Override
		public void onPostExecute(Code code, Exception e,
				VerifyBean result, String message) {
			verify_tv.setEnabled(true);
			switch (code) {
			case SUCESS:
				Toast.makeText(RegisterActivity.this, "短信发送成功",
						Toast.LENGTH_SHORT).show();
				// The countdown starts only after the SMS is sent, so a failed request leaves the
				// button immediately usable again.
				helper.start();
				break;
			case FAIL:
			case EXCEPTION:
				if (TextUtils.isEmpty(message)) {
					Toast.makeText(RegisterActivity.this, "网络连接失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RegisterActivity.this, message,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}

	};

	/**
	 * The register button is disabled and relabelled while the task runs. Both are restored on
	 * every outcome, and on success the activity finishes.
	 */
	private Callback<RegisterBean, String> registerCallback = new Callback<RegisterBean, String>() {

		@Override
		public void onPreExecute() {
			register_tv.setText("注册中...");
			register_tv.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {

		}

		@Override
		public void onPostExecute(Code code, Exception e,
				RegisterBean result, String message) {
			register_tv.setText("注册");
			register_tv.setEnabled(true);
			switch (code) {
			case SUCESS:
				Toast.makeText(RegisterActivity.this, "注册成功！",
						Toast.LENGTH_SHORT).show();
				finish();
				break;
			case FAIL:
			case EXCEPTION:
				if (TextUtils.isEmpty(message)) {
					Toast.makeText(RegisterActivity.this, "网络异常，注册失败！",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RegisterActivity.this, message,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}

	};

}
