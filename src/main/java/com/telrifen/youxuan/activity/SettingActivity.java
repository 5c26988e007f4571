/*
 * Settings screen for the signed-in user. It reads name and avatar from AppContext on every
 * resume, so changes made on other screens appear when the user returns. Picking a new avatar
 * opens a dialog for album or camera and configures the shared CropParams. It starts the crop flow
 * and routes results through CropHelper back to this CropHandler. onPhotoCropped previews the
 * image and uploads it with UploadImageTask. Other rows open their own screens, and logging out
 * calls the server, then clears the stored user data whatever the reply.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.UserImageBean;
import com.telrifen.youxuan.camera.CropHandler;
import com.telrifen.youxuan.camera.CropHelper;
import com.telrifen.youxuan.camera.CropParams;
import com.telrifen.youxuan.dialog.ImageDialog;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.task.UploadImageTask;
import com.telrifen.youxuan.utils.FileUtil;
import com.telrifen.youxuan.utils.NumberUtil;
import com.telrifen.youxuan.view.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
		CropHandler {

	private TextView logout_tv;
	private TextView name_tv;
	private RoundImageView head_iv;
	private ImageView back_iv;
	private RelativeLayout head_rl;
	private RelativeLayout name_rl;
	private RelativeLayout address_rl;
	private RelativeLayout password_rl;
	private RelativeLayout about_rl;
	private RelativeLayout contact_rl;
	private RelativeLayout agreement_rl;

	private TaskHelper<UserImageBean, String> saveHelper;

	/**
	 * Created in onCreate and shared by both picker paths and getCropParams, so it must exist
	 * before the avatar row is tapped.
	 */
	private CropParams mCropParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initView();
		initEvent();
		initData();
	}

	private void initData() {
		mCropParams = new CropParams(this);

	}

	private void initView() {
		logout_tv = (TextView) findViewById(R.id.logout_tv);
		name_tv = (TextView) findViewById(R.id.name_tv);
		head_iv = (RoundImageView) findViewById(R.id.head_iv);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		head_rl = (RelativeLayout) findViewById(R.id.head_rl);
		name_rl = (RelativeLayout) findViewById(R.id.name_rl);
		address_rl = (RelativeLayout) findViewById(R.id.address_rl);
		password_rl = (RelativeLayout) findViewById(R.id.password_rl);
		about_rl = (RelativeLayout) findViewById(R.id.about_rl);
		contact_rl = (RelativeLayout) findViewById(R.id.contact_rl);
		agreement_rl = (RelativeLayout) findViewById(R.id.agreement_rl);
	}

	private void initEvent() {
		head_rl.setOnClickListener(this);
		name_rl.setOnClickListener(this);
		address_rl.setOnClickListener(this);
		password_rl.setOnClickListener(this);
		about_rl.setOnClickListener(this);
		back_iv.setOnClickListener(this);
		logout_tv.setOnClickListener(this);
		contact_rl.setOnClickListener(this);
		agreement_rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.head_rl:
			ImageDialog imageDialog = new ImageDialog(this);
			imageDialog.setLinstener(new ImageDialog.onClickLinstener() {

				@Override
				public void onClickAlbum() {
					// Each pick refreshes the output URI and sets crop on, compression off. The
					// album and camera paths differ only in the intent built and the request code.
					mCropParams.refreshUri();
					mCropParams.enable = true;
					mCropParams.compress = false;
					startActivityForResult(CropHelper.buildGalleryIntent(mCropParams), CropHelper.REQUEST_CROP);
				}

				@Override
				public void onClckPhotograph() {
					mCropParams.refreshUri();
					mCropParams.enable = true;
					mCropParams.compress = false;
					startActivityForResult(CropHelper.buildCameraIntent(mCropParams), CropHelper.REQUEST_CAMERA);
				}
			});
			imageDialog.show();
			break;
		case R.id.name_rl:
			startActivity(new Intent(this, ChangeNickActivity.class));
			break;
		case R.id.password_rl:
			// Password change is offered only when the stored username passes
			// NumberUtil.isMobileNO. Other accounts get a toast saying third-party logins cannot
			// change passwords.
			if (NumberUtil.isMobileNO(AppContext.getInstance().username)) {
				startActivity(new Intent(this, ChangePasswordActivity.class));
			} else {
				Toast.makeText(this, "您是第三方登录，不能修改密码",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.about_rl:
			startActivity(new Intent(this, AboultActivity.class));
			break;
		case R.id.contact_rl:
			startActivity(new Intent("android.intent.action.CALL",Uri.parse("tel:000-00000000")));
			break;
		case R.id.agreement_rl:
			startActivity(new Intent(this, ServiceAgreementActivity.class));
			break;
		case R.id.logout_tv:
			// The logout request carries the session token in a "token" header. The error and
			// response handlers both clear the user info and finish, so the local logout happens
			// even if the request fails.
			OkHttpUtils.post().url(HttpConstans.url_logout)
					.addHeader("token", AppContext.getInstance().token).build()
					.execute(new StringCallback() {
						@Override
						public void onError(Request request, Exception e) {
							AppContext.getInstance().clearUserInfo();
							finish();
						}

						@Override
						public void onResponse(String response) {
							AppContext.getInstance().clearUserInfo();
							finish();
						}
					});
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty user_img falls back to the default avatar drawable. Otherwise the stored image
		// path is loaded into the round view.
		if (!TextUtils.isEmpty(AppContext.getInstance().user_img)) {
			ImageLoader.getInstance().displayImage(
					AppContext.getInstance().user_img, head_iv);
		} else {
			head_iv.setImageResource(R.drawable.icon_user_default);
		}
		name_tv.setText(AppContext.getInstance().aliases);
	}

	@Override
	protected void onDestroy() {
		// The crop cache directory is cleared before the activity tears down, and any upload task
		// still held is then destroyed.
		CropHelper.clearCacheDir();
		super.onDestroy();
		if (saveHelper != null) {
			saveHelper.destory();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is handed to CropHelper with this activity as the handler, along with the
		// request code and data.
		CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		// If decoding throws IOException, bmp stays null. The view is then given null, but the
		// upload below still runs with the file from the URI.
		Bitmap bmp = null;
		try {
			bmp = MediaStore.Images.Media.getBitmap(
					getContentResolver(), uri);
		} catch (IOException e) {
			e.printStackTrace();
		}
		head_iv.setImageBitmap(bmp);
		// FileUtil resolves the cropped URI to a File, which is what UploadImageTask sends.
		File file = FileUtil.getFileByUri(this, uri);
		saveHelper = new TaskHelper<UserImageBean, String>();
		saveHelper.setTask(new UploadImageTask(file));
		saveHelper.setCallback(saveCallback);
		saveHelper.execute();

	}

	@Override
	public void onCompressed(Uri uri) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onFailed(String message) {

	}

	@Override
	public void handleIntent(Intent intent, int requestCode) {
		// Lets CropHelper launch follow-up intents through this activity so their results return
		// to onActivityResult.
		startActivityForResult(intent, requestCode);
	}

	@Override
	public CropParams getCropParams() {
		return mCropParams;
	}

	private Callback<UserImageBean, String> saveCallback = new Callback<UserImageBean, String>() {

		@Override
		public void onPreExecute() {
			// Back is disabled during the upload and re-enabled in onPostExecute on every outcome.
			back_iv.setEnabled(false);
		}

		@Override
		public void onProgressUpdate(int percent, long current, long total,
				Object exraData) {

		}

		@Override
		public void onPostExecute(Code code, Exception e,
				UserImageBean result, String message) {
			back_iv.setEnabled(true);
			switch (code) {
			case SUCESS:
				Toast.makeText(SettingActivity.this, "保存头像成功！",
						Toast.LENGTH_LONG).show();
				// On success, the avatar path from the server is stored in AppContext and saved,
				// then the screen closes. A failure only shows a toast, and the screen stays open
				// with the local preview.
				AppContext.getInstance().user_img = result.getImage().getPath();
				AppContext.getInstance().saveUserInfo();
				finish();
				break;

			case FAIL:
			case EXCEPTION:
				if (TextUtils.isEmpty(message)) {
					Toast.makeText(SettingActivity.this, "网络连接失败",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(SettingActivity.this, message,
							Toast.LENGTH_SHORT).show();
				}
				break;
			}

		}
	};
}
