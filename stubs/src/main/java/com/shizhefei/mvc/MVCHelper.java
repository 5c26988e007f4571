/*
 * Each load takes a new id, and its result is applied on the main thread only if that id is still
 * the latest, so when a refresh starts while a page load is pending, the older answer is dropped.
 * The loading and failed flags drive both the footer text and whether scrolling may start another
 * page. After a failure, scrolling loads nothing more until refresh is called or the footer is
 * tapped, which retries whichever of refresh or loadMore failed. Data source calls are serialized
 * by locking the source object. onLoadStart and onLoadEnd are empty hooks called around each load.
 */
package com.shizhefei.mvc;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the MVCHelper library: ties an IDataSource to an IDataAdapter shown in a content
 * view. refresh and loadMore run on a worker thread (one data source call at a time) and each
 * non-null page goes to notifyDataChanged on the main thread; a failure toasts "加载失败".
 * setAdapter also puts the adapter on the content view: a ListAdapter on a list view, or a
 * RecyclerView.Adapter on a RecyclerView behind a one-row load-more footer. Reaching the end of
 * the list loads the next page while hasMore() is true. Nothing reaches the adapter after
 * destory.
 */
public class MVCHelper<T> {
    private static final int TYPE_FOOTER = -1000;

    private final View contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDataSource<T> dataSource;
    private IDataAdapter<T> dataAdapter;
    private FooterAdapter footerAdapter;
    /** Bumped by every load and by destory; a finished load only counts if it is still current. */
    private int loadId;
    private boolean loading;
    private boolean failed;
    private boolean failedOnRefresh;
    private boolean destroyed;

    MVCHelper(View contentView) {
        this.contentView = contentView;
        if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (manager instanceof LinearLayoutManager && adapter != null
                            && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                        postLoadMore();
                    }
                }
            });
        } else if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                        postLoadMore();
                    }
                }
            });
        }
    }

    public void setDataSource(IDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    public void setAdapter(IDataAdapter<T> adapter) {
        this.dataAdapter = adapter;
        if (contentView instanceof AbsListView && adapter instanceof ListAdapter) {
            ((AbsListView) contentView).setAdapter((ListAdapter) adapter);
        } else if (contentView instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) {
            footerAdapter = new FooterAdapter((RecyclerView.Adapter) adapter);
            ((RecyclerView) contentView).setAdapter(footerAdapter);
        }
    }

    public void refresh() {
        if (destroyed || dataSource == null) {
            return;
        }
        load(true);
    }

    public void destory() {
        destroyed = true;
        loadId++;
    }

    private void loadMore() {
        if (destroyed || loading || failed || dataSource == null || !dataSource.hasMore()) {
            return;
        }
        load(false);
    }

    /**
     * Scroll callbacks can come in the middle of a layout pass, where the footer may not be
     * changed, so the load starts from the message queue.
     */
    private void postLoadMore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadMore();
            }
        });
    }

    private void load(final boolean isRefresh) {
        final int id = ++loadId;
        final IDataSource<T> source = dataSource;
        loading = true;
        failed = false;
        onLoadStart(isRefresh);
        updateFooter();
        new Thread(new Runnable() {
            @Override
            public void run() {
                T data = null;
                Exception exception = null;
                try {
                    synchronized (source) {
                        data = isRefresh ? source.refresh() : source.loadMore();
                    }
                } catch (Exception e) {
                    exception = e;
                }
                final T result = data;
                final Exception error = exception;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(id, isRefresh, result, error);
                    }
                });
            }
        }, "MVCHelper").start();
    }

    private void onLoaded(int id, boolean isRefresh, T data, Exception exception) {
        if (destroyed || id != loadId) {
            return;
        }
        loading = false;
        if (exception != null) {
            failed = true;
            failedOnRefresh = isRefresh;
            Toast.makeText(contentView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
        } else if (data != null) {
            dataAdapter.notifyDataChanged(data, isRefresh);
        }
        onLoadEnd(isRefresh);
        updateFooter();
    }

    void onLoadStart(boolean isRefresh) {
    }

    void onLoadEnd(boolean isRefresh) {
    }

    private void updateFooter() {
        if (footerAdapter != null) {
            footerAdapter.notifyItemChanged(footerAdapter.getItemCount() - 1);
        }
    }

    private String footerText() {
        if (failed) {
            return "加载失败，点击重试";
        }
        if (loading || dataSource != null && dataSource.hasMore()) {
            return "加载中...";
        }
        return "没有更多了";
    }

    /**
     * Shows the app's adapter with one more row at the end, the load-more footer.
     */
    private class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter inner;

        FooterAdapter(RecyclerView.Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            TextView footer_tv = new TextView(parent.getContext());
            footer_tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer_tv.setPadding(0, padding, 0, padding);
            footer_tv.setGravity(Gravity.CENTER);
            footer_tv.setTextColor(Color.parseColor("#999999"));
            footer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (failed && !loading) {
                        failed = false;
                        if (failedOnRefresh) {
                            refresh();
                        } else {
                            loadMore();
                        }
                    }
                }
            });
            return new RecyclerView.ViewHolder(footer_tv) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {
                ((TextView) holder.itemView).setText(footerText());
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
