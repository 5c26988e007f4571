/*
 * Lists the user's recharge records in a pull-to-refresh RecyclerView. An MVCSwipeRefreshHelper
 * bound to swipeRefreshLayout loads the records from RechargeRecordDataSource into
 * RechargeRecordAdapter, and onDestroy destroys that helper. The back arrow only finishes the
 * activity.
 */
package com.telrifen.youxuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.adapter.RechargeRecordAdapter;
import com.telrifen.youxuan.datesoure.RechargeRecordDataSource;
import com.telrifen.youxuan.entity.RechargeRecordEntity;

import java.util.List;

public class RechargeRecordAtivity extends BaseActivity implements View.OnClickListener{
    /**
     * Created in initData and destroyed in onDestroy.
     */
    private MVCHelper<List<RechargeRecordEntity.ItemsEntity>> mvcHelper;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView back_iv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_record);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The layout manager is set before loading starts, because a RecyclerView without one lays
        // out no rows.
        recyclerView.setLayoutManager(manager);

        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
        mvcHelper.setDataSource(new RechargeRecordDataSource());
        mvcHelper.setAdapter(new RechargeRecordAdapter(this));
        // refresh starts the first load at once, without waiting for a pull gesture.
        mvcHelper.refresh();
    }

    private void initView() {
        back_iv= (ImageView) findViewById(R.id.back_iv);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvcHelper != null){
            mvcHelper.destory();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                this.finish();
                break;
        }
    }
}
