/*
 * Pays one order whose number and amount come through the Intent. On creation it posts to the
 * money endpoint to get the wallet balance, labels the balance option with it, and preselects
 * balance or WeChat depending on whether the balance covers the amount. Submit acts on the checked
 * radio button. Balance payments run WalletPayTask through TaskHelper, while "wx" and "upacp" run
 * PaymentTask, which requests a charge off the main thread and hands the response to
 * Pingpp.createPayment; the outcome returns in onActivityResult. The submit listener is removed
 * while a payment is in flight and restored when it ends.
 */
package com.telrifen.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.MoneyBean;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.task.WalletPayTask;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.Request;
import okhttp3.Response;

public class PaymentOrderActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView back_iv;
	private String orderno;
	private double paycount;
	/**
	 * Stays 0 until the money request succeeds, so until then balance payment is refused for any
	 * positive amount.
	 */
	private double banlance;
	private TextView orderno_tv;
	private TextView count_money_tv;
	private RadioGroup recharge_rg;
	private RadioButton yuer_rb;
	private TextView submit_tv;
	/**
	 * Sent as the "channel" parameter of the charge request.
	 */
	private static final String CHANNEL_WECHAT = "wx";
	private static final String CHANNEL_UPACP = "upacp";// 银联

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_order);
		orderno = getIntent().getStringExtra("orderno");
		paycount = getIntent().getDoubleExtra("paycount", 0d);
		count_money_tv = (TextView) findViewById(R.id.count_money_tv);
		orderno_tv = (TextView) findViewById(R.id.orderno_tv);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		yuer_rb = (RadioButton) findViewById(R.id.yuer_rb);
		recharge_rg = (RadioGroup) findViewById(R.id.recharge_rg);
		submit_tv = (TextView) findViewById(R.id.submit_tv);

		back_iv.setOnClickListener(this);
		submit_tv.setOnClickListener(this);
		orderno_tv.setText("订单编号: " + orderno);
		DecimalFormat df = new DecimalFormat("#0.00");
		// BigDecimal(double) keeps the double's exact binary value, and DecimalFormat then rounds
		// it to two decimals.
		count_money_tv.setText("￥" + df.format(new BigDecimal(paycount)));
		OkHttpUtils
				.post()
				.url(HttpConstans.url_money)
				.addHeader("token", AppContext.getInstance().token)
				.addParams("name", AppContext.getInstance().username)
				.addParams("uuid", AppContext.getInstance().uuid)
				.build()
				.execute(new StringCallback() {

					@Override
					public void onResponse(String response) {
						Gson gson = new Gson();
						MoneyBean bean = gson.fromJson(response.toString(),
								MoneyBean.class);

						// When result is false, the status code is passed to
						// AppContext.handleErrorCode and the balance keeps its old value.
						if (bean.isResult()) {
							banlance = Double.valueOf(bean.getMoney());
							DecimalFormat df = new DecimalFormat("#0.00");
							yuer_rb.setText("余额支付("
									+ "￥"
									+ df.format(new BigDecimal(bean.getMoney()))
									+ ")");
							// For example, paycount 30.00 with balance 25.50 preselects WeChat,
							// while 20.00 preselects the balance.
							if (paycount <= banlance) {
								recharge_rg.check(R.id.yuer_rb);
							} else {
								recharge_rg.check(R.id.wechat_rb);
							}
						} else {
							AppContext.getInstance()
									.handleErrorCode(
											PaymentOrderActivity.this,
											bean.getStatusCode());
						}

					}

					// A failed balance request leaves banlance at 0 and no option preselected by
					// this code; the user is told the request failed.
					@Override
					public void onError(Request arg0, Exception arg1) {
						Toast.makeText(PaymentOrderActivity.this, "网络连接失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.submit_tv:
			int checkedRadioButtonId = recharge_rg.getCheckedRadioButtonId();
			switch (checkedRadioButtonId) {
			case R.id.yuer_rb:
				// The check repeats here because the user can pick the balance option by hand.
				if (paycount > banlance) {
					Toast.makeText(PaymentOrderActivity.this, "您的余额不足，请选择其他的支付方式",
							Toast.LENGTH_SHORT).show();
				} else {
					// 用户余额支付
					TaskHelper<MoneyBean, String> taskHelper = new TaskHelper<MoneyBean, String>();
					taskHelper.setTask(new WalletPayTask(orderno));
					taskHelper
							.setCallback(new Callback<MoneyBean, String>() {

								@Override
								public void onPreExecute() {
									// Detaching the listener blocks a second submission while the
									// wallet task runs.
									submit_tv.setOnClickListener(null);
								}

								@Override
								public void onProgressUpdate(int percent,
										long current, long total,
										Object exraData) {

								}

								@Override
								public void onPostExecute(Code code,
										Exception e, MoneyBean success,
										String fail) {
									// Restored before the outcome is handled, so a failed payment
									// can be retried; only success closes the screen.
									submit_tv.setOnClickListener(PaymentOrderActivity.this);
									switch (code) {
									case SUCESS:
										Toast.makeText(
												PaymentOrderActivity.this,
												"您支付成功了！",
												Toast.LENGTH_SHORT).show();
										finish();
										break;
									case FAIL:
									case EXCEPTION:
										// An empty failure text gets a generic network-failure
										// message; otherwise the server's text is shown.
										if (TextUtils.isEmpty(fail)) {
											Toast.makeText(
													PaymentOrderActivity.this,
													"网络连接失败",
													Toast.LENGTH_SHORT).show();
										} else {
											Toast.makeText(
													PaymentOrderActivity.this,
													fail, Toast.LENGTH_SHORT)
													.show();
										}
										break;

									case CANCLE:
										break;
									}
								}
							});
					taskHelper.execute();

				}
				break;
			case R.id.wechat_rb:
				new PaymentTask().execute(CHANNEL_WECHAT, orderno);
				break;
			case R.id.yinlian_rb:
				new PaymentTask().execute(CHANNEL_UPACP, orderno);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Restored first, for any result, because PaymentTask cleared it before the charge
		// request.
		submit_tv.setOnClickListener(PaymentOrderActivity.this);
		if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
			// Only RESULT_OK is examined; pay_result values other than "success", "cancel" or
			// "fail" show nothing.
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg");
				if (TextUtils.equals("success", result)) {
					Toast.makeText(this, "您支付成功了！", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals("cancel", result)) {
					Toast.makeText(this, "您取消支付了！", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals("fail", result)) {
					Toast.makeText(this, "您支付失败了，请重试！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	/**
	 * params[0] is the channel and params[1] is the order number. The listener is cleared before
	 * the request and later restored in onActivityResult, or in onPostExecute when the request
	 * fails.
	 */
	class PaymentTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			submit_tv.setOnClickListener(null);
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			Response execute;
			try {
				execute = OkHttpUtils
						.post()
						.url(HttpConstans.url_charge)
						.addHeader("token", AppContext.getInstance().token)
						.addParams("channel", params[0])
						.addParams("subject", "示例商店")
						.addParams("order_no", params[1]).build().execute();

				// The whole response body is read as a string; an IOException leaves result null.
				result = execute.body().string().toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means the charge request failed, so no payment screen is launched and
			// the submit listener is restored here.
			if (result != null) {
				Pingpp.createPayment(PaymentOrderActivity.this, result);
			} else {
				submit_tv.setOnClickListener(PaymentOrderActivity.this);
				Toast.makeText(PaymentOrderActivity.this, "网络连接失败",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
