/*
 * Shows four order lists, one AllOrderFragment per status title, in an XViewPager joined to a
 * PagerTabView strip. The strip gets the titles and the pager. The pager's listener feeds scroll
 * progress and the selected page back to the strip, so both stay in step. The "flag" extra picks
 * the tab shown first, 0 when absent.
 */
package com.telrifen.youxuan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.fragment.AllOrderFragment;
import com.telrifen.youxuan.view.PagerTabView;
import com.telrifen.youxuan.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: four order lists (待付款, 待发货, 待收货, 待评价); the int extra "flag" (0-3) picks the
 * first one shown.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back_iv;
    private PagerTabView tabs;
    private XViewPager pager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the first tab, read from the intent in initData.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        back_iv = (ImageView) findViewById(R.id.back_iv);
        tabs = (PagerTabView) findViewById(R.id.tabs);
        pager = (XViewPager) findViewById(R.id.pager);
    }

    private void initData() {
        flag = getIntent().getIntExtra("flag", 0);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        // Page index equals the order type sent to the server.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(AllOrderFragment.newInstance(i));
        }
        pager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        tabs.setTitles(titles, null);
        tabs.setViewPager(pager);
        // The start tab is chosen only after the strip has its titles and pager.
        tabs.setCurrentTab(flag);
    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the drag progress on to the strip during a swipe.
                tabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the marked tab equal to the page the pager settled on, however the change
                // began.
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Serves pages from fragments in list order.
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
