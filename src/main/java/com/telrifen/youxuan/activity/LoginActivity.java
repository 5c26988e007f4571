/*
 * Logs the user in, either with a phone number and password through LoginTask, or with a
 * third-party account through SignIn.authorize followed by OtherLoginTask. Each attempt builds a
 * fresh TaskHelper whose callback updates the screen. On success the returned LoginBean is saved
 * through AppContext and the screen closes. When the third-party login fails, the account data
 * kept from authorize is sent to PhoneVerificationActivity, and a RESULT_OK from it also closes
 * this screen.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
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
import com.signin.stub.SignIn;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.task.LoginTask;
import com.telrifen.youxuan.task.OtherLoginTask;
import com.telrifen.youxuan.utils.Encrypt;

/**
 * 登录: phone and password, or a QQ/WeChat/Weibo account. A third-party account that has no
 * phone bound yet goes through PhoneVerificationActivity first.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Matched in onActivityResult to recognise the phone binding's result.
	 */
	private static final int REQUEST_VERIFICATION = 100;

	private ImageView back_iv;
	private EditText phone_et;
	private EditText password_et;
	private TextView login_tv;
	private TextView register_tv;
	private TextView forgot_tv;
	private TextView qq_tv;
	private TextView wechat_tv;
	private TextView weibo_tv;

	/**
	 * Created only when a request starts, so they may still be null in onDestroy.
	 */
	private TaskHelper<LoginBean, String> loginHelper;
	private TaskHelper<LoginBean, String> otherLoginHelper;
	/**
	 * Third-party account data kept from the sign-in answer, passed on to the phone binding.
	 */
	private String type;
	private String openid;
	private String nickname;
	private String headImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
		initEvent();
	}

	private void initView() {
		back_iv = (ImageView) findViewById(R.id.back_iv);
		phone_et = (EditText) findViewById(R.id.phone_et);
		password_et = (EditText) findViewById(R.id.password_et);
		login_tv = (TextView) findViewById(R.id.login_tv);
		register_tv = (TextView) findViewById(R.id.register_tv);
		forgot_tv = (TextView) findViewById(R.id.forgot_tv);
		qq_tv = (TextView) findViewById(R.id.qq_tv);
		wechat_tv = (TextView) findViewById(R.id.wechat_tv);
		weibo_tv = (TextView) findViewById(R.id.weibo_tv);
	}

	private void initEvent() {
		back_iv.setOnClickListener(this);
		login_tv.setOnClickListener(this);
		register_tv.setOnClickListener(this);
		forgot_tv.setOnClickListener(this);
		qq_tv.setOnClickListener(this);
		wechat_tv.setOnClickListener(this);
		weibo_tv.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destory ends the helpers' work when the screen closes; the null checks cover a screen
		// closed before any request.
		if (loginHelper != null) {
			loginHelper.destory();
		}
		if (otherLoginHelper != null) {
			otherLoginHelper.destory();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.login_tv:
			String phone = phone_et.getText().toString();
			String password = password_et.getText().toString();
			// Both fields must be non-empty before a request; the first empty one stops the tap
			// with a toast.
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			// A new helper is made for every tap and replaces the field; the button stays disabled
			// while a request runs, which keeps taps from overlapping.
			loginHelper = new TaskHelper<LoginBean, String>();
			// The task gets Encrypt.MD5 of the typed password, not the password as typed.
			loginHelper.setTask(new LoginTask(phone, Encrypt.MD5(password)));
			loginHelper.setCallback(loginCallback);
			loginHelper.execute();
			break;
		case R.id.register_tv:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.forgot_tv:
			startActivity(new Intent(this, ForgotPasswordActivity.class));
			break;
		case R.id.qq_tv:
			authorize("qq");
			break;
		case R.id.wechat_tv:
			authorize("wechat");
			break;
		case R.id.weibo_tv:
			authorize("weibo");
			break;
		default:
			break;
		}
	}

	/**
	 * Asks the platform for the account, then logs in with its openid.
	 */
	private void authorize(String platform) {
		// platform is one of "qq", "wechat" or "weibo", as passed from onClick.
		SignIn.authorize(this, platform, new SignIn.Listener() {
			@Override
			public void onComplete(String platform, String openid,
					String nickname, String headImage) {
				// Stored before the request starts, because the FAIL branch of otherLoginCallback
				// reads them later to fill the binding screen.
				LoginActivity.this.type = platform;
				LoginActivity.this.openid = openid;
				LoginActivity.this.nickname = nickname;
				LoginActivity.this.headImage = headImage;
				otherLoginHelper = new TaskHelper<LoginBean, String>();
				otherLoginHelper.setTask(new OtherLoginTask(platform, openid));
				otherLoginHelper.setCallback(otherLoginCallback);
				otherLoginHelper.execute();
			}

			@Override
			public void onError(String message) {
				// An empty or null message falls back to a fixed failure text.
				if (TextUtils.isEmpty(message)) {
					Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private Callback<LoginBean, String> loginCallback = new Callback<LoginBean, String>() {

		@Override
		public void onPreExecute() {
			// Busy state: the button shows the logging-in text and takes no taps until
			// onPostExecute.
			login_tv.setText(getString(R.string.logining));
			login_tv.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {
		}

		@Override
		public void onPostExecute(Code code, Exception e, LoginBean result,
				String message) {
			// Reset before the switch so every outcome, success, failure or exception, re-enables
			// the button.
			login_tv.setText("登录");
			login_tv.setEnabled(true);
			switch (code) {
			case SUCESS:
				AppContext.getInstance().saveUserInfo(result);
				Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			// FAIL shows the server's message; EXCEPTION shows a fixed network error instead.
			case FAIL:
				Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
				break;
			case EXCEPTION:
				Toast.makeText(LoginActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Callback for the third-party login; unlike loginCallback it changes no button while the
	 * request runs.
	 */
	private Callback<LoginBean, String> otherLoginCallback = new Callback<LoginBean, String>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {
		}

		@Override
		public void onPostExecute(Code code, Exception e, LoginBean result,
				String message) {
			switch (code) {
			case SUCESS:
				AppContext.getInstance().saveUserInfo(result);
				Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
				finish();
				break;
			case FAIL:
				// The account has no phone bound yet: bind one, which also logs in.
				Intent intent = new Intent(LoginActivity.this, PhoneVerificationActivity.class);
				intent.putExtra("openid", openid);
				intent.putExtra("type", type);
				intent.putExtra("nickname", nickname);
				intent.putExtra("headImage", headImage);
				startActivityForResult(intent, REQUEST_VERIFICATION);
				break;
			case EXCEPTION:
				Toast.makeText(LoginActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PhoneVerificationActivity has saved the user before returning RESULT_OK.
		if (requestCode == REQUEST_VERIFICATION && resultCode == RESULT_OK) {
			finish();
		}
	}
}
