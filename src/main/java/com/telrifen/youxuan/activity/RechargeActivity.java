/*
 * Shows recharge amounts as tiles in a grid, lets the user pick one or enter a custom amount, and
 * pays through Ping++ over WeChat or UnionPay. An MVCNormalHelper loads the amounts from
 * RechargeDataSource into RechargeAdapter, which fills mData and the grid. onItemClick tracks the
 * selection in lastposition and writes the chosen amount into money_tv as "<amount>元". On submit,
 * PaymentTask posts the channel, user name and amount, then passes the reply to
 * Pingpp.createPayment. The payment result comes back in onActivityResult, which also reattaches
 * the submit listener.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PingppLog;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.datesoure.RechargeDataSource;
import com.telrifen.youxuan.dialog.RechargeDialog;
import com.telrifen.youxuan.entity.TempleMoneyEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class RechargeActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
    private RadioGroup recharge_rg;
    /**
     * Replaced wholesale by RechargeAdapter.notifyDataChanged; grid positions index into this
     * list.
     */
    private List<TempleMoneyEntity.ItemsEntity> mData = new ArrayList<>();
    private GridView grid;
    private MVCHelper<List<TempleMoneyEntity.ItemsEntity>> mvcHelper;
    /**
     * A single adapter instance shared by the MVC helper and the grid.
     */
    private RechargeAdapter adapter = new RechargeAdapter();
    private LinearLayout content_ll;
    private ImageView back_iv;
    private TextView submit_tv;
    /**
     * Summary of the chosen amount. Submit reads the amount back from this text, so it relies on
     * the "<number>元" format.
     */
    private TextView money_tv;
    /**
     * Channel codes sent as the first PaymentTask parameter.
     */
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_UPACP = "upacp";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        content_ll= (LinearLayout) findViewById(R.id.content_ll);
        recharge_rg= (RadioGroup) findViewById(R.id.recharge_rg);
        back_iv= (ImageView) findViewById(R.id.back_iv);
        submit_tv= (TextView) findViewById(R.id.submit_tv);
        grid= (GridView) findViewById(R.id.grid);
        money_tv= (TextView) findViewById(R.id.money_tv);
        // WeChat is checked by default, so on submit getCheckedRadioButtonId starts out as one of
        // the two handled ids.
        recharge_rg.check(R.id.wechat_rb);
    }

    private void initData() {
        // The helper loads into content_ll, and refresh triggers the first load from
        // RechargeDataSource.
        mvcHelper= new MVCNormalHelper<>(content_ll);
        mvcHelper.setDataSource(new RechargeDataSource());
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
        PingppLog.DEBUG = true;//调试是否开启日志

    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        grid.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvcHelper.destory();
    }

    /**
     * Grid position of the highlighted tile, or -1 when there is none; submit refuses to proceed
     * while it is -1.
     */
    private int lastposition=-1;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Tapping the tile that is already selected does nothing.
        if(position!=lastposition){
            //如果点击的是“其他金额”，弹出窗口让用户自己输入金额
            if(TextUtils.equals(((TextView)view.findViewById(R.id.money_tv)).getText(),"其他金额")){
                RechargeDialog rechargeDialog= new RechargeDialog(this);
                // The dialog does not block, so the highlight code below runs first and sets
                // money_tv to "*元". Confirming later replaces that text, e.g. entering 50 gives
                // "50元".
                rechargeDialog.setListener(new RechargeDialog.onClickListener() {
                    @Override
                    public void sure(String money) {
                        money_tv.setText(money+"元");
                        ((TextView)view.findViewById(R.id.money_tv)).setTextColor(Color.parseColor("#C90000"));
                        view.findViewById(R.id.money_ll).setEnabled(true);
                    }

                    @Override
                    public void cancel() {
                        // Cancelling clears the selection, so submit is refused and the next tap
                        // is treated as a first selection.
                        lastposition=-1;
                        ((TextView)view.findViewById(R.id.money_tv)).setTextColor(Color.parseColor("#222222"));
                        view.findViewById(R.id.money_ll).setEnabled(false);
                    }
                });
                rechargeDialog.show();
            }
            // First selection: highlight this tile and record its position; no other tile needs
            // resetting.
            if(lastposition==-1){
                lastposition=position;
                ((TextView)view.findViewById(R.id.money_tv)).setTextColor(Color.parseColor("#da3869"));
                ((TextView)view.findViewById(R.id.giving_tv)).setTextColor(Color.parseColor("#da3869"));
                view.findViewById(R.id.money_ll).setEnabled(true);
                if(TextUtils.equals(((TextView)view.findViewById(R.id.money_tv)).getText(),"其他金额")){
                    money_tv.setText("*元");
                }else{
                    // Fixed tile: e.g. an item with money "100" shows "100元".
                    money_tv.setText(mData.get(position).getMoney()+"元");
                }
            }else{//如果上一个位置不是-1，说明上个位置选中了金额，我们需要把金额恢复原状
                ((TextView)view.findViewById(R.id.money_tv)).setTextColor(Color.parseColor("#da3869"));
                ((TextView)view.findViewById(R.id.giving_tv)).setTextColor(Color.parseColor("#da3869"));
                view.findViewById(R.id.money_ll).setEnabled(true);
                // The previous tile is the child at lastposition less the first visible position;
                // when it is off screen there is no child, and its next bind resets money_ll.
                View lastView=parent.getChildAt(lastposition-parent.getFirstVisiblePosition());
                if(lastView!=null){
                    ((TextView)lastView.findViewById(R.id.money_tv)).setTextColor(Color.parseColor("#222222"));
                    ((TextView)lastView.findViewById(R.id.giving_tv)).setTextColor(Color.parseColor("#222222"));
                    lastView.findViewById(R.id.money_ll).setEnabled(false);
                }
                if(TextUtils.equals(((TextView)view.findViewById(R.id.money_tv)).getText(),"其他金额")){
                    money_tv.setText("*元");
                }else{
                    money_tv.setText(mData.get(position).getMoney()+"元");
                }
                // Recorded only after the old value has been used to reset the previous tile.
                lastposition=position;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reattaches the submit listener that PaymentTask.onPreExecute removed.
        submit_tv.setOnClickListener(this);


        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == RESULT_OK) {
                // Ping++ reports the outcome in the pay_result extra; only success, cancel and
                // fail produce a toast.
                String result = data.getExtras().getString("pay_result");
                if (TextUtils.equals("success",result)){
                    Toast.makeText(this,"您充值成功了！",Toast.LENGTH_SHORT).show();
                }else if(TextUtils.equals("cancel",result)){
                    Toast.makeText(this,"您取消充值了！",Toast.LENGTH_SHORT).show();

                }else  if(TextUtils.equals("fail",result)){
                    Toast.makeText(this,"您充值失败了，请重试！",Toast.LENGTH_SHORT).show();

                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.submit_tv:
                // Refuses both the unconfirmed custom tile ("*元") and the case where nothing is
                // selected.
                if(TextUtils.equals("*元",money_tv.getText().toString())||lastposition==-1){
                    Toast.makeText(this,"请选择或者输入您要充值的金额",Toast.LENGTH_SHORT).show();
                }else{
                    int selectId = recharge_rg.getCheckedRadioButtonId();
                    switch (selectId){
                        case R.id.wechat_rb:
                            // The amount sent is money_tv without "元", so "100元" becomes "100".
                            // The parameters go in the order channel, user name, sum.
                            new PaymentTask().execute(CHANNEL_WECHAT, AppContext.getInstance().username,money_tv.getText().toString().replace("元",""));
                            break;
                        case R.id.yinlian_rb:
                            new PaymentTask().execute(CHANNEL_UPACP, AppContext.getInstance().username,money_tv.getText().toString().replace("元",""));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Runs the charge request off the main thread and hands the server's reply to Ping++.
     */
    class PaymentTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Blocks repeated submits until onActivityResult restores the listener, or
            // onPostExecute when the request fails.
            submit_tv.setOnClickListener(null);
        }
        @Override
        protected String doInBackground(String... params) {
            // Stays null if the request throws an IOException, in which case onPostExecute reports
            // the failure.
            String data= null;
            try {
                // Sends the token header from AppContext and the three execute() arguments as
                // channel, name and sum.
                Response response = OkHttpUtils.post()
                        .url(HttpConstans.url_recharge)
                        .addHeader("token", AppContext.getInstance().token)
                        .addParams("channel", params[0])
                        .addParams("name", params[1])
                        .addParams("sum", params[2])
                        .build()
                        .execute();
                 data = response.body().string().toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return data;
        }
        @Override
        protected void onPostExecute(String data) {
            if (data != null){
                Log.d("charge",data);
                // Starts the Ping++ payment with the returned text; the result arrives in
                // onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                Pingpp.createPayment(RechargeActivity.this, data);
            }else{
                submit_tv.setOnClickListener(RechargeActivity.this);
                Toast.makeText(RechargeActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Serves as both the MVC data adapter and the grid's adapter; every read goes through the
     * activity's mData.
     */
    public class RechargeAdapter extends BaseAdapter implements IDataAdapter<List<TempleMoneyEntity.ItemsEntity>>{
        @Override
        public void notifyDataChanged(List<TempleMoneyEntity.ItemsEntity> data, boolean isRefresh) {
            // Replaces the list rather than appending, whatever isRefresh says, then sets the
            // grid's adapter again.
            mData = data;
            grid.setAdapter(adapter);
            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            return mData.isEmpty();
        }

        @Override
        public List<TempleMoneyEntity.ItemsEntity> getData() {
            return mData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView==null){
                holder= new ViewHolder();
                // A new tile is inflated only when no recycled view is given; the ViewHolder kept
                // in the tag saves repeated findViewById calls.
                convertView= LayoutInflater.from(RechargeActivity.this).inflate(R.layout.item_rechage,null);
                holder.money_tv= (TextView) convertView.findViewById(R.id.money_tv);
                holder.giving_tv= (TextView) convertView.findViewById(R.id.giving_tv);
                holder.money_ll= (LinearLayout)convertView.findViewById(R.id.money_ll);

                convertView.setTag(holder);
            }else{
                holder=(ViewHolder) convertView.getTag();
            }

            // An item with empty money becomes the custom "其他金额" tile, with no gift line.
            if(TextUtils.isEmpty(mData.get(position).getMoney())){
                holder.money_tv.setText("其他金额");
                holder.giving_tv.setVisibility(View.GONE);
            }else{
                holder.money_tv.setText(mData.get(position).getMoney());

                // The gift text is shown only when handsel is not "0"; for example, handsel "20"
                // gives "(送20元)".
                if("0".equals(mData.get(position).getHandsel())){

                    holder.giving_tv.setVisibility(View.GONE);
                }else{
                    holder.giving_tv.setText("(送"+mData.get(position).getHandsel()+"元)");
                    holder.giving_tv.setVisibility(View.VISIBLE);

                }

            }

            // Every bind starts unselected; onItemClick enables money_ll on the chosen tile.
            holder.money_ll.setEnabled(false);




            return convertView;
        }

        class ViewHolder{
            TextView money_tv;
            TextView giving_tv;
            LinearLayout money_ll;
        }
    }
}
