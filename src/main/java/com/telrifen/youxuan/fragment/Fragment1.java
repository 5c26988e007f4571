/*
 * Builds the home list in onViewCreated from two parts. A two-column GridLayoutManager uses a span
 * lookup that asks Fragment1Adapter for each row's view type. An MVCSwipeRefreshHelper loads
 * Fragment1DataSource into that adapter and starts the first load at once. The helper's data pairs
 * a Fragment1Entity with a list of its ItemsEntity, and onDestroy releases the helper.
 */
package com.telrifen.youxuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.data.Data2;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.SearchActivity;
import com.telrifen.youxuan.adapter.Fragment1Adapter;
import com.telrifen.youxuan.datesoure.Fragment1DataSource;
import com.telrifen.youxuan.entity.Fragment1Entity;

import java.util.List;

/**
 * Home tab: banner and messages, featured rows, then products two per line, with pull to refresh
 * and load more. The search bar opens SearchActivity.
 */
public class Fragment1 extends Fragment implements View.OnClickListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout search_ll;
    private GridLayoutManager manager;
    private Fragment1Adapter adapter;
    private MVCHelper<Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>>> mvcHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_1, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        search_ll = (LinearLayout) view.findViewById(R.id.search_ll);
        adapter = new Fragment1Adapter(getActivity());
        // Two spans per line; each product row takes one span and every other row takes both.
        manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only product rows sit two per line; the banner, featured rows, the
                // recommendation title and the load-more footer after the last row take the
                // whole width.
                if (position >= adapter.getItemCount()) {
                    // Positions at or past the adapter's own count get the full span without
                    // asking the adapter for a type; with 10 adapter rows, position 10 gets 2.
                    return manager.getSpanCount();
                }
                // A row typed ITEM_DATA gets span 1, so two fit per line; any other type gets 2.
                return adapter.getItemViewType(position) == Fragment1Adapter.ITEM_DATA ? 1 : manager.getSpanCount();
            }
        });
        // The lookup is set before the manager is attached, so the first layout already uses it.
        recyclerView.setLayoutManager(manager);
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
        mvcHelper.setDataSource(new Fragment1DataSource());
        mvcHelper.setAdapter(adapter);
        // Loads as soon as the view is created, unlike AllOrderFragment, which loads in onResume.
        mvcHelper.refresh();
        search_ll.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search bar uses this listener; other ids do nothing.
        switch (v.getId()) {
            case R.id.search_ll:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }
}
