package com.shizhefei.mvc;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

/**
 * Stand-in for the MVCHelper library: MVCHelper over the list inside a SwipeRefreshLayout.
 * Pulling down refreshes; the spinner shows while a refresh runs.
 */
public class MVCSwipeRefreshHelper<T> extends MVCHelper<T> {
    private final SwipeRefreshLayout swipeRefreshLayout;

    public MVCSwipeRefreshHelper(SwipeRefreshLayout swipeRefreshLayout) {
        super(findContentView(swipeRefreshLayout));
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * The layout also holds its own spinner view, so the list is picked by type.
     */
    private static View findContentView(SwipeRefreshLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof RecyclerView || child instanceof AbsListView) {
                return child;
            }
        }
        return layout;
    }

    @Override
    void onLoadStart(boolean isRefresh) {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    void onLoadEnd(boolean isRefresh) {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
