/*
 * Disables a TextView and counts down on it once per interval, then restores the given text and
 * re-enables it when the timer ends.
 */
package com.telrifen.youxuan.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时
 */
public class CountDownButtonHelper
{
	private TextView view;
	private String defaultText;
	private CountDownTimer timer;

	/**
	 * @param view 倒计时的按钮
	 * @param defaultText 倒计时结束后显示的文字
	 * @param max 倒计时总秒数
	 * @param interval 间隔秒数
	 */
	public CountDownButtonHelper(TextView view, String defaultText, int max, int interval)
	{
		this.view = view;
		this.defaultText = defaultText;
		// 多给一点时间，避免第一次onTick少显示一秒
		timer = new CountDownTimer(max * 1000L + 50, interval * 1000L)
		{
			@Override
			public void onTick(long millisUntilFinished)
			{
				// With max 60 and interval 1, the timer runs 60050 ms, so the first tick shows
				// 60050/1000 = 60 whole seconds.
				CountDownButtonHelper.this.view.setText((millisUntilFinished / 1000) + "秒后重新获取");
			}

			@Override
			public void onFinish()
			{
				CountDownButtonHelper.this.view.setText(CountDownButtonHelper.this.defaultText);
				CountDownButtonHelper.this.view.setEnabled(true);
			}
		};
	}

	public void start()
	{
		view.setEnabled(false);
		timer.start();
	}

	public void cancel()
	{
		// Cancelling skips onFinish, so the view stays disabled and keeps its last countdown text.
		timer.cancel();
	}
}
