/*
 * Hosts the five main fragments in an XViewPager with swiping turned off, plus a row of five
 * footer TextViews acting as tabs. A tap on a footer view, or a "tab" extra in the starting or a
 * later intent, goes through setCurrentTab. setCurrentTab restyles all five tabs and moves the
 * pager. currentTab remembers the shown index, so a later intent without the extra keeps it.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.fragment.Fragment1;
import com.telrifen.youxuan.fragment.Fragment2;
import com.telrifen.youxuan.fragment.Fragment3;
import com.telrifen.youxuan.fragment.Fragment4;
import com.telrifen.youxuan.fragment.Fragment5;
import com.telrifen.youxuan.view.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页: five tabs (首页, 分类, 发现, 购物车, 我的) switched only from the footer. The int extra
 * "tab" (0-4) picks the tab to show, also when the activity is brought back with onNewIntent.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private XViewPager pager;
    /**
     * tabs, tab_ids, icons_c and icons_n are parallel arrays: index i in each belongs to the same
     * tab and to fragments.get(i).
     */
    private TextView[] tabs = new TextView[5];
    private int[] tab_ids = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5};
    private int[] icons_c = {R.drawable.dp_tab_1_c, R.drawable.dp_tab_2_c, R.drawable.dp_tab_3_c,
            R.drawable.dp_tab_4_c, R.drawable.dp_tab_5_c};
    private int[] icons_n = {R.drawable.dp_tab_1_n, R.drawable.dp_tab_2_n, R.drawable.dp_tab_3_n,
            R.drawable.dp_tab_4_n, R.drawable.dp_tab_5_n};
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        pager = (XViewPager) findViewById(R.id.pager);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = (TextView) findViewById(tab_ids[i]);
        }
    }

    private void initData() {
        fragments.add(new Fragment1());
        fragments.add(new Fragment2());
        fragments.add(new Fragment3());
        fragments.add(new Fragment4());
        fragments.add(new Fragment5());
        // Pages change only from the footer, never by swiping.
        pager.setPagingEnabled(false);
        // A limit of 4 with five pages keeps every page alive once created, so switching tabs does
        // not rebuild a fragment.
        pager.setOffscreenPageLimit(4);
        // FragmentPagerAdapter calls setUserVisibleHint, which drives BaseFragment's lazyLoad.
        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // With no extra the first tab is shown.
        setCurrentTab(getIntent().getIntExtra("tab", 0));
    }

    private void initEvent() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets later getIntent calls see the new extras; the default of currentTab means
        // an intent without "tab" leaves the shown tab as it is.
        setIntent(intent);
        setCurrentTab(intent.getIntExtra("tab", currentTab));
    }

    /**
     * Shows page index and marks its tab: red text and the _c icon, the others grey with _n.
     */
    private void setCurrentTab(int index) {
        // For an index from 0 to 4 exactly one tab is marked and every other tab is reset, so the
        // previous mark needs no tracking.
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                tabs[i].setTextColor(Color.parseColor("#C90000"));
                tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, icons_c[i], 0, 0);
            } else {
                tabs[i].setTextColor(Color.parseColor("#666666"));
                tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, icons_n[i], 0, 0);
            }
        }
        currentTab = index;
        // false switches pages without the scroll animation.
        pager.setCurrentItem(index, false);
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view to its index by the position of its id in tab_ids.
        for (int i = 0; i < tab_ids.length; i++) {
            if (v.getId() == tab_ids[i]) {
                setCurrentTab(i);
                break;
            }
        }
    }

    /**
     * Pages come straight from fragments, so their order there is the tab order.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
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
