/*
 * Lets the user write or edit a comment on a purchased order and attach up to three photos.
 * initData reads buyorderid and productname from the Intent and loads any existing comment through
 * MyCommontDataSource into BaskSingleAdapter, which fills the grid list and records the comment
 * id. The shared list holds ImageBean entries for stored photos, Uri entries for newly cropped
 * ones, and an Integer drawable that acts as the add-photo tile. Tapping that tile saves the text
 * and then starts gallery or camera cropping. onPhotoCropped puts the cropped image at the front
 * of the list and uploads it with UploadShareImageTask under the current id.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.BaskSingleBean;
import com.telrifen.youxuan.bean.ImageBean;
import com.telrifen.youxuan.bean.UserImageBean;
import com.telrifen.youxuan.camera.CropHandler;
import com.telrifen.youxuan.camera.CropHelper;
import com.telrifen.youxuan.camera.CropParams;
import com.telrifen.youxuan.datesoure.MyCommontDataSource;
import com.telrifen.youxuan.dialog.ImageDialog;
import com.telrifen.youxuan.entity.MyCommontEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.task.UploadShareImageTask;
import com.telrifen.youxuan.utils.FileUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyCommontActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CropHandler {

    private ImageView back_iv;
    private EditText discuss_et;
    private GridView grid;
    private TextView sure_tv;
    private String buyorderid;
    /**
     * Grid contents in display order. At most three entries are kept, and an Integer at the end
     * marks the add-photo tile.
     */
    private List<Object> list = new ArrayList<Object>();
    private BaskSingleAdapter adapter = new BaskSingleAdapter();
    /**
     * Comment id, null until a loaded or saved comment supplies one. save adds it as the id
     * parameter only when it is set, and photo uploads pass it to UploadShareImageTask.
     */
    private String id;
    private MyCommontEntity mData;
    private LinearLayout content_ll;
    private MVCHelper<MyCommontEntity> mvcHelper;
    private String productname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commont);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
        sure_tv.setOnClickListener(this);
        grid.setOnItemClickListener(this);
        discuss_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Limits the box to five lines: once a sixth line appears, the text is cut and
                // reset. With no selection and the cursor inside the text, the character before the
                // cursor is dropped; for example, cursor 10 in a 20-character string keeps indices
                // 0 to 8 and 10 to 19. Otherwise, including when the cursor is at the end, the last
                // character and everything after the fifth line are dropped.
                if (discuss_et.getLineCount() > 5) {
                    String str = s.toString();
                    //获得光标开始处位置
                    int cursorStart = discuss_et.getSelectionStart();
                    //获得光标结束处位置
                    int cursorEnd = discuss_et.getSelectionEnd();
                    /*
                    * 此处要满足两点才会删除光标前的字符:
                    * 1.光标开始处与结束处必须相同，即没有选择内容
                    * 2.光标位置必须<内容长度
                    * 否则删除最后一个字符。
                    */
                    if (cursorStart == cursorEnd
                            && cursorStart < str.length()
                            && cursorStart >= 1) {
                        str = str.substring(0, cursorStart - 1)
                                + str.substring(cursorStart);
                    } else {
                        str = str.substring(0, Math.min(s.length() - 1, discuss_et.getLayout().getLineEnd(4)));
                    }
                    // setText re-enters this watcher, so the text is cut again if it still spans more
                    // than five lines. The cursor is then moved to the end.
                    discuss_et.setText(str);
                    discuss_et.setSelection(discuss_et.getText().length());
                }
            }
        });
    }

    private CropParams mCropParams;

    private void initData() {
        mCropParams = new CropParams(this);
        buyorderid = getIntent().getStringExtra("buyorderid");
        productname = getIntent().getStringExtra("productname");
        // refresh runs only once, here and not in onResume, because notifyDataChanged appends to
        // list instead of replacing it.
        mvcHelper = new MVCNormalHelper<MyCommontEntity>(content_ll);
        mvcHelper.setDataSource(new MyCommontDataSource(this, buyorderid));
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        CropHelper.clearCacheDir();
        super.onDestroy();
        mvcHelper.destory();
        // saveHelper exists only after a photo has been cropped, so it can still be null here.
        if (saveHelper!=null){
            saveHelper.destory();
        }
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        discuss_et = (EditText) findViewById(R.id.discuss_et);
        grid = (GridView) findViewById(R.id.grid);
        sure_tv = (TextView) findViewById(R.id.sure_tv);
        content_ll = (LinearLayout) findViewById(R.id.content_ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // save starts an asynchronous post and returns at once; the screen finishes when the
            // server has kept the comment.
            case R.id.sure_tv:
                save(true);
                break;

        }
    }

    // 上传评论
    private void save(final boolean close) {
        // Both branches post the same fields to the same URL, with the token header and the
        // current username. The only difference is that an existing id is added when one is known.
        // A failure is shown and keeps the screen open, so the comment can be saved again.
        String desc = discuss_et.getText().toString().trim();
        if (id != null) {// 修改
            OkHttpUtils.post().url(HttpConstans.url_my_commont_add).addHeader("token", AppContext.getInstance().token).addParams("name", AppContext.getInstance().username)
                    .addParams("buyorderid", buyorderid).addParams("productname",productname).addParams("id", id).addParams("desc", desc).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(MyCommontActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    System.out.println("response========" + response);
                    Gson gson = new Gson();
                    // The response is parsed with Gson into BaskSingleBean. A true result makes
                    // the returned id the current one, so later saves and uploads refer to the
                    // same comment.
                    BaskSingleBean baskSingleBean = gson.fromJson(response, BaskSingleBean.class);
                    if (baskSingleBean.isResult()) {
                        id = String.valueOf(baskSingleBean.getId());
                        Toast.makeText(MyCommontActivity.this, "评论成功！", Toast.LENGTH_SHORT).show();
                        if (close) {
                            finish();
                        }
                    } else {
                        AppContext.getInstance().handleErrorCode(MyCommontActivity.this, baskSingleBean.getStatusCode());
                        Toast.makeText(MyCommontActivity.this, "评论失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {// 添加
            OkHttpUtils.post().url(HttpConstans.url_my_commont_add).addHeader("token", AppContext.getInstance().token).addParams("name", AppContext.getInstance().username)
                    .addParams("buyorderid", buyorderid).addParams("productname",productname).addParams("desc", desc).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(MyCommontActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    System.out.println("response========" + response);
                    Gson gson = new Gson();
                    BaskSingleBean baskSingleBean = gson.fromJson(response, BaskSingleBean.class);
                    if (baskSingleBean.isResult()) {
                        id = String.valueOf(baskSingleBean.getId());
                        Toast.makeText(MyCommontActivity.this, "评论成功！", Toast.LENGTH_SHORT).show();
                        if (close) {
                            finish();
                        }
                    } else {
                        AppContext.getInstance().handleErrorCode(MyCommontActivity.this, baskSingleBean.getStatusCode());
                        Toast.makeText(MyCommontActivity.this, "评论失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only the add-photo tile reacts. Nothing happens when the last entry is an ImageBean
        // (three stored photos fill the grid), when the last entry is not the Integer tile, or
        // when the tapped position is not the last one.
        if (!(list.get(list.size() - 1) instanceof ImageBean)) {
            if (position == list.size() - 1) {
                if (list.get(list.size() - 1) instanceof Integer) {
                    // Saving first matters because the id that save may return is needed by the
                    // upload in onPhotoCropped. That id arrives only if the asynchronous response
                    // comes back before the upload starts.
                    save(false);
                    ImageDialog imageDialog = new ImageDialog(this);
                    imageDialog.setLinstener(new ImageDialog.onClickLinstener() {
                        @Override
                        public void onClickAlbum() {
                            // Each pick gets a fresh output Uri, with cropping on and compression
                            // off. Request code 127 is the gallery and 128 the camera, and both
                            // results come back through onActivityResult.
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
                }
            }
        }
    }

    private class BaskSingleAdapter extends BaseAdapter implements IDataAdapter<MyCommontEntity>{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused through the ViewHolder stored in the view's
            // tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(MyCommontActivity.this).inflate(R.layout.item_my_commont_griditem, null);
                holder = new ViewHolder();
                holder.photo_iv = (ImageView) convertView.findViewById(R.id.photo_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image source is chosen by entry type. A Uri is decoded into a full Bitmap
            // through the content resolver, and an IOException leaves the view with no image. An
            // ImageBean is loaded from its path by ImageLoader. Anything else is taken as a
            // drawable resource id.
            if (list.get(position) instanceof Uri) {
                Bitmap bmp = null;
                try {
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(),(Uri)list.get(position));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.photo_iv.setImageBitmap(bmp);
            }else if (list.get(position) instanceof ImageBean){
                ImageLoader.getInstance().displayImage(((ImageBean)list.get(position)).getPath(),holder.photo_iv);
            }else{
                holder.photo_iv.setImageResource((Integer) list.get(position));
            }

            return convertView;
        }

        @Override
        public void notifyDataChanged(MyCommontEntity data, boolean isRefresh) {
            mData = data;
            // Copies at most the first three stored images. For example, five images give three
            // entries and no tile, while two images give two entries plus the add tile. A failed
            // result shows only the tile. On success, the stored description prefills the text box
            // and the item id becomes the comment id.
            if (data.isResult()) {
                id = data.getItem().getId()+"";
                if (data.getItem().getImages() != null&&data.getItem().getImages().size()>0) {
                    if (data.getItem().getImages().size() <= 3) {
                        list.addAll(data.getItem().getImages());
                    } else {
                        for (int i = 0; i < 3; i++) {
                            list.add(data.getItem().getImages().get(i));
                        }
                    }
                }
                if (list.size() < 3) {
                    list.add(R.drawable.icon_sd_xp);
                }
                discuss_et.setText(data.getItem().getDescription());

            } else {
                list.add(R.drawable.icon_sd_xp);
            }
            // The adapter is attached to the grid here, after the list has been filled, rather
            // than in initView.
            grid.setAdapter(adapter);
            this.notifyDataSetChanged();
        }

        @Override
        public MyCommontEntity getData() {
            return mData;
        }

        /**
         * Reports the data as never empty, even when the load returned no comment.
         */
        @Override
        public boolean isEmpty() {
            return false;
        }

        class ViewHolder {
            ImageView photo_iv;
        }
    }

    @Override
    public void onPhotoCropped(Uri uri) {//上传图片
        // New photos go first and push the last entry out once there are more than three. For
        // example, [image, tile] becomes [uri, image, tile], and a further photo turns that into
        // [uri2, uri, image] with the tile gone.
        list.add(0,uri);
        if (list.size()>3){
            list.remove(list.size()-1);
        }
        adapter.notifyDataSetChanged();
        File file = FileUtil.getFileByUri(this , uri);
        // The upload uses whatever id is known at this moment and runs asynchronously, with
        // saveCallback reporting the outcome. One helper serves every upload, so a new upload
        // replaces a running one and onDestroy releases it.
        if (saveHelper == null) {
            saveHelper = new TaskHelper<>();
        }
        saveHelper.setTask(new UploadShareImageTask(this,id,file));
        saveHelper.setCallback(saveCallback);
        saveHelper.execute();
    }

    private TaskHelper<UserImageBean, String> saveHelper;
    private Callback<UserImageBean, String> saveCallback = new Callback<UserImageBean, String>() {
        @Override
        public void onPreExecute() {
            // Back stays disabled while the upload runs and is re-enabled in onPostExecute
            // whatever the outcome.
            back_iv.setEnabled(false);
        }

        @Override
        public void onProgressUpdate(int percent, long current, long total, Object exraData) {

        }

        @Override
        public void onPostExecute(Code code, Exception e, UserImageBean success, String fail) {
            back_iv.setEnabled(true);
            switch (code) {
                case SUCESS:
                    Toast.makeText(MyCommontActivity.this, "上传成功！", Toast.LENGTH_LONG).show();
                    break;
                case FAIL:
                case EXCEPTION:
                    // A failure without a fail message falls back to a generic network-failure
                    // toast.
                    if (TextUtils.isEmpty(fail))
                        Toast.makeText(MyCommontActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(MyCommontActivity.this, fail, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onCompressed(Uri uri) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String message) {
    }

    /**
     * Lets the crop helper start its own activities for result from this screen.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to CropHelper together with this activity, which supplies
        // mCropParams through getCropParams.
        CropHelper.handleResult(this, requestCode, resultCode, data);
    }
}
