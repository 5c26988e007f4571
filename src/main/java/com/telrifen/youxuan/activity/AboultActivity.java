/*
 * Shows an about screen whose version line joins a fixed prefix to the version name from the
 * AppContext singleton, and closes when the back image is tapped.
 */
package com.telrifen.youxuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;

public class AboultActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back_iv;
	private TextView  vision_tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboult);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		vision_tv = (TextView) findViewById(R.id.vision_tv);
		// The version text is set only once, in onCreate.
		vision_tv.setText("示例小店V"+AppContext.getInstance().getVersionName());
		back_iv.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;

		default:
			break;
		}
		
	}
	
}
