/*
 * Shows the user's balance. onCreate wires an MVCNormalHelper over content_ll to a MoneyDataSource
 * and the inline dataAdapter, onResume reloads the data every time the screen comes back to the
 * front, and onDestroy tears the helper down. The recharge button opens RechargeActivity, so the
 * reload in onResume is what shows a changed balance after returning from it.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.MoneyBean;
import com.telrifen.youxuan.datesoure.MoneyDataSource;

/*
 * 我的余额
 */
public class MyBalanceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back_iv;
    private TextView recharge_tv;
    private LinearLayout content_ll;
    private TextView balance_tv;

    /**
     * Created in onCreate and then used by onResume and onDestroy, so both depend on onCreate
     * having run first.
     */
    private MVCHelper<MoneyBean> mvcHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        recharge_tv = (TextView) findViewById(R.id.recharge_tv);
        content_ll = (LinearLayout) findViewById(R.id.content_ll);
        balance_tv = (TextView) findViewById(R.id.balance_tv);
        back_iv.setOnClickListener(this);
        recharge_tv.setOnClickListener(this);
        mvcHelper = new MVCNormalHelper<MoneyBean>(content_ll);
        mvcHelper.setDataSource(new MoneyDataSource());
        mvcHelper.setAdapter(dataAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvcHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvcHelper.destory();
    }
    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * adapter already exists when setAdapter is called.
     */
    private IDataAdapter<MoneyBean> dataAdapter =  new  IDataAdapter<MoneyBean>(){

        private MoneyBean data;

        @Override
        public void notifyDataChanged(MoneyBean data, boolean isRefresh) {
            this.data = data;
            // A null result leaves the label unchanged and keeps isEmpty true. A failed result
            // hands its status code to AppContext instead of showing a value.
            if (data!=null&&data.isResult()){
                    balance_tv.setText(data.getMoney());
            }else if (data != null) {
                AppContext.getInstance().handleErrorCode(MyBalanceActivity.this,data.getStatusCode());
            }

        }

        @Override
        public boolean isEmpty() {
            return data == null;
        }

        @Override
        public MoneyBean getData() {
            return data;
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv :finish();
                break;
            case R.id.recharge_tv :
                startActivity(new Intent(this,RechargeActivity.class));
                break;
        }
    }
}
