/*
 * Changes the user's nickname. Tapping save checks that the field is not empty, then runs
 * ChangeNickTask through a TaskHelper made once in initData. On success the new name is stored in
 * AppContext and saved with saveUserInfo before the screen closes; on failure a toast shows the
 * server message or a network error.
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
import com.telrifen.youxuan.task.ChangeNickTask;

/**
 * 更换昵称
 * 
 */
public class ChangeNickActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * With the save listener detached while the task runs, further taps do nothing; onPostExecute
	 * attaches this activity again whatever the outcome.
	 */
	private Callback<ResultBean, String> resetCallback = new Callback<ResultBean, String>() {

		@Override
		public void onPreExecute() {
			save_tv.setText("保存中...");
			save_tv.setOnClickListener(null);
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {
		}

		@Override
		public void onPostExecute(Code code, Exception exception,
				ResultBean success, String fail) {
			save_tv.setText("保存");
			save_tv.setOnClickListener(ChangeNickActivity.this);
			switch (code) {
			case SUCESS:
				Toast.makeText(ChangeNickActivity.this, "昵称修改成功！",
						Toast.LENGTH_SHORT).show();
				// The name is read again from the field here rather than taken at tap time, so it
				// is whatever the field holds when the task returns.
				AppContext.getInstance().aliases = name_et.getText().toString();
				AppContext.getInstance().saveUserInfo();
				finish();
				break;
			case FAIL:
			case EXCEPTION:
				if (TextUtils.isEmpty(fail)) {
					Toast.makeText(ChangeNickActivity.this, "网络连接失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ChangeNickActivity.this, fail,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	private EditText name_et;
	private ImageView back_iv;
	private TextView save_tv;
	private TaskHelper<ResultBean, String> resetHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_nick);
		initView();
		initData();
		initEvent();
	}

	/**
	 * 事件监听
	 */
	private void initEvent() {
		back_iv.setOnClickListener(this);
		save_tv.setOnClickListener(this);
	}

	private void initData() {
		// One helper is reused for every save, and each tap replaces its task and callback; it is
		// always created in onCreate, so onDestroy can release it without a null check.
		resetHelper = new TaskHelper<ResultBean, String>();

	}

	private void initView() {
		name_et = (EditText) findViewById(R.id.name_et);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		save_tv = (TextView) findViewById(R.id.save_tv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.save_tv:
			// Only an empty string is rejected; text made only of spaces passes.
			if (TextUtils.isEmpty(name_et.getText().toString())) {
				Toast.makeText(ChangeNickActivity.this, "请输入正确的昵称", Toast.LENGTH_SHORT).show();
			} else {
				resetHelper.setTask(new ChangeNickTask(name_et.getText()
						.toString()));
				resetHelper.setCallback(resetCallback);
				resetHelper.execute();
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		resetHelper.destory();
	}
}
