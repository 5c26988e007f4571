/*
 * Binds a phone number to a third-party login. The user enters a number and a 4-character image
 * captcha, requests an SMS code, then submits that code together with the third-party data read
 * from the launching Intent. Each step runs as a TaskHelper task whose Callback handles SUCESS,
 * FAIL or EXCEPTION. The send step must come first, because only it copies the typed number into
 * phone, which submit validates and sends. A successful submit saves the returned LoginBean
 * through AppContext and finishes with RESULT_OK.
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
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.LoginBean;
import com.telrifen.youxuan.bean.VerifyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.task.OtherPhoneVerifyTask;
import com.telrifen.youxuan.task.VerifyTask;
import com.telrifen.youxuan.view.CountDownButtonHelper;

public class PhoneVerificationActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView back_iv;
	private TextView submit_tv;// 提交
	private EditText verification_et;// 验证码输入框
	private EditText phone_et;// 手机号输入框
	private EditText photoverify_et;// 图形验证码输入框
	private ImageView photoverify_iv;// 图形验证码
	private TextView verification_tv;// 获取验证码按钮
	private TaskHelper<VerifyBean, String> verifyHelper;
	/**
	 * Countdown for the send button; it is built on each valid send click but started only from
	 * verifyCallback when the SMS request succeeds.
	 */
	private CountDownButtonHelper helper;
	/**
	 * Number captured when the SMS code is requested. It starts empty, so submit is refused until
	 * a code has been requested, and later edits to phone_et don't change it.
	 */
	private String phone = "";// 手机号
	/**
	 * Holds the "openid" Intent extra and is passed on to VerifyTask.
	 */
	private String  openid;
	private String  type;
	/**
	 * Passed to VerifyTask as the empty string; nothing in this class assigns it.
	 */
	private String  master = "";
	private String headImage;//第三方头像
	private String nickname;//第三方昵称



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_verification);
		// initView must run first, because initData loads the captcha into photoverify_iv and
		// initEvent attaches listeners to the views it finds.
		initView();
		initData();
		initEvent();

	}

	private void initData() {

		// All four values come from the launching Intent; a missing extra stays null and is handed
		// to VerifyTask as null.
		openid = getIntent().getStringExtra("openid");

		type = getIntent().getStringExtra("type");

		nickname = getIntent().getStringExtra("nickname");

		headImage = getIntent().getStringExtra("headImage");

		// Loads the first captcha. The current time in milliseconds is appended as a query value,
		// so each load requests a distinct URL.
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(
				HttpConstans.http_server + "/api/auth/image?time="
						+ System.currentTimeMillis(), photoverify_iv);
	}

	private void initEvent() {
		back_iv.setOnClickListener(this);
		submit_tv.setOnClickListener(this);
		verification_tv.setOnClickListener(this);
		photoverify_iv.setOnClickListener(this);
	}

	private void initView() {
		back_iv = (ImageView) findViewById(R.id.back_iv);
		submit_tv = (TextView) findViewById(R.id.submit_tv);
		verification_tv = (TextView) findViewById(R.id.verification_tv);
		verification_et = (EditText) findViewById(R.id.verification_et);
		phone_et = (EditText) findViewById(R.id.phone_et);
		photoverify_et = (EditText) findViewById(R.id.photoverify_et);
		photoverify_iv = (ImageView) findViewById(R.id.photoverify_iv);
	}

	/**
	 * Created on the first valid submit and reused, with phoneCallback as its callback.
	 */
	private TaskHelper<LoginBean, String> phoneHelper;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:// 回退
			this.finish();
			break;
		case R.id.submit_tv:// 提交
			// Checks the stored phone, not phone_et, so a number typed after the SMS was requested
			// is ignored; the length must be exactly 11.
			if (TextUtils.isEmpty(phone) || phone.length() != 11) {
				Toast.makeText(PhoneVerificationActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(verification_et.getText().toString())
					|| verification_et.getText().toString().length() != 4) {
				Toast.makeText(PhoneVerificationActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
			} else {
				if (phoneHelper == null) {
					phoneHelper = new TaskHelper<LoginBean, String>();
				}
				// Arguments in order: phone, SMS code, openid, type, master, nickname, head image.
				phoneHelper.setTask(new VerifyTask(phone, verification_et.getText().toString(),openid,type,master,nickname,headImage));
				phoneHelper.setCallback(phoneCallback);
				phoneHelper.execute();
			}
			break;
		case R.id.photoverify_iv:// 图形验证码
			// Tapping the captcha reloads it with a fresh timestamp, the same way initData does.
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(
					HttpConstans.http_server + "/api/auth/image?time="
							+ System.currentTimeMillis(), photoverify_iv);
			break;
		case R.id.verification_tv:// 发送验证码
			// Both checks test length only: 11 characters for the phone and 4 for the captcha
			// text, so a 10-character number is rejected with the first toast.
			if (TextUtils.isEmpty(phone_et.getText().toString())
					|| phone_et.getText().toString().length() != 11) {
				Toast.makeText(PhoneVerificationActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(photoverify_et.getText().toString())
					|| photoverify_et.getText().toString().length() != 4) {
				Toast.makeText(PhoneVerificationActivity.this, "请输入正确的图片验证码", Toast.LENGTH_SHORT).show();
			} else {
				// Disabled here so the request can't be sent twice; verifyCallback re-enables it
				// whatever the outcome.
				verification_tv.setEnabled(false);
				phone = phone_et.getText().toString();
				helper = new CountDownButtonHelper(verification_tv, "获取验证码",120, 1);
				verifyHelper = new TaskHelper<VerifyBean, String>();
				verifyHelper.setTask(new OtherPhoneVerifyTask(phone_et.getText().toString(), photoverify_et.getText().toString()));
				verifyHelper.setCallback(verifyCallback);
				verifyHelper.execute();
			}
			break;
		}
	}

	private Callback<VerifyBean, String> verifyCallback = new Callback<VerifyBean, String>() {

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {
		}

		@Override
		public void onPostExecute(Code code, Exception e, VerifyBean result,
				String message) {
			// Re-enabled before the switch, so FAIL and EXCEPTION leave the button usable at once;
			// on success, helper.start() takes over the button.
			verification_tv.setEnabled(true);
			switch (code) {
			case SUCESS:
				Toast.makeText(PhoneVerificationActivity.this, "短信发送成功",
						Toast.LENGTH_SHORT).show();
				helper.start();
				break;
			case FAIL:
				Toast.makeText(PhoneVerificationActivity.this, message,
						Toast.LENGTH_SHORT).show();
				break;
			case EXCEPTION:
				// An EXCEPTION with no message falls back to a generic network-failure toast.
				if (TextUtils.isEmpty(message)) {
					Toast.makeText(PhoneVerificationActivity.this, "网络连接失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(PhoneVerificationActivity.this, message,
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;

			}

		}
	};
	private Callback<LoginBean, String> phoneCallback = new Callback<LoginBean,  String>() {

		@Override
		public void onPreExecute() {
			// Removing the listener blocks repeated submits while the task runs; onPostExecute
			// attaches this activity again.
			submit_tv.setText("确认中...");
			submit_tv.setOnClickListener(null);
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
									 Object exraData) {
		}

		@Override
		public void onPostExecute(Code code, Exception e, LoginBean result,
								  String message) {
			submit_tv.setText("确认");
			submit_tv.setOnClickListener(PhoneVerificationActivity.this);
			switch (code) {
				case SUCESS:
					// The login is saved before setResult and finish, so it is already stored when
					// the caller receives RESULT_OK.
					AppContext.getInstance().saveUserInfo(result);
					setResult(RESULT_OK);
					finish();
					break;
				case FAIL:
					Toast.makeText(PhoneVerificationActivity.this, message,
							Toast.LENGTH_SHORT).show();
					break;
				case EXCEPTION:
					if (TextUtils.isEmpty(message)) {
						Toast.makeText(PhoneVerificationActivity.this, "网络连接失败",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(PhoneVerificationActivity.this, message,
								Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
			}
		}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helpers stay null until the first valid click, hence the checks.
		if (verifyHelper != null) {
			verifyHelper.destory();
		}
		if (phoneHelper != null) {
			phoneHelper.destory();
		}
		if (helper != null) {
			helper.cancel();
		}
	}
}
