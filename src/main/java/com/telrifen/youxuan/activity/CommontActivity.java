/*
 * Shows a pull-to-refresh list of shopping shares, either for one product or for all products. The
 * intent extra "allCommont" picks the source: exactly "false" loads a CommontDataSource for the
 * "productid" extra, while any other value, or a missing extra, loads AllCommontDataSource. An
 * MVCSwipeRefreshHelper ties the SwipeRefreshLayout, the chosen source and a CommontAdapter
 * together and starts the first load.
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
import com.telrifen.youxuan.adapter.CommontAdapter;
import com.telrifen.youxuan.datesoure.AllCommontDataSource;
import com.telrifen.youxuan.datesoure.CommontDataSource;
import com.telrifen.youxuan.entity.SharesEntity;

import java.util.List;

/**
 * 购物分享
 */
public class CommontActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MVCHelper<List<SharesEntity>> mvcHelper;
    private LinearLayoutManager manager;
    private CommontAdapter adapter;
    private ImageView back_iv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commont);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        // The RecyclerView needs a layout manager before it can lay out the adapter's rows.
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
        adapter = new CommontAdapter(this);
        // Calling equals on the literal means a null extra simply falls through to the all-shares
        // branch.
        if("false".equals(getIntent().getStringExtra("allCommont"))) {
            mvcHelper.setDataSource(new CommontDataSource(getIntent().getStringExtra("productid")));
        }else   //all 全部评论
            mvcHelper.setDataSource(new AllCommontDataSource());
        mvcHelper.setAdapter(adapter);
        // Both the data source and the adapter must be set before refresh triggers the first load.
        mvcHelper.refresh();

        back_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
