/*
 * Searches goods by keyword and lists the results in a two-column grid with pull-to-refresh. An
 * MVCSwipeRefreshHelper links the SwipeRefreshLayout, a SearchDataSource and a SearchAdapter.
 * Tapping search stores the typed text in the data source and asks the helper to refresh, which
 * reloads the list for that query.
 */
package com.telrifen.youxuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.adapter.SearchAdapter;
import com.telrifen.youxuan.datesoure.SearchDataSource;
import com.telrifen.youxuan.entity.GoodsEntity;

import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back_iv;
	private TextView search_tv;
	private EditText search_et;
	private SwipeRefreshLayout swipeRefreshLayout;
	private RecyclerView recyclerView;
	private GridLayoutManager manager;
	private SearchDataSource dataSource;

	private MVCHelper<List<GoodsEntity>> mvcHelper;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		back_iv = (ImageView) findViewById(R.id.back_iv);
		search_tv = (TextView) findViewById(R.id.search_tv);
		search_et = (EditText) findViewById(R.id.search_et);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

		manager = new GridLayoutManager(this, 2);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// The last position spans the whole row, and every other item takes one column.
				// For example, with 5 items, position 4 gives 4 + 1 == 5 and spans 2 columns,
				// while positions 0 to 3 take 1 each.
				return position + 1 == manager.getItemCount() ? manager
						.getSpanCount() : 1;
			}
		});
		recyclerView.setLayoutManager(manager);

		mvcHelper = new MVCSwipeRefreshHelper<List<GoodsEntity>>(
				swipeRefreshLayout);

		// The data source starts with no query. onClick calls setSearch before each refresh so the
		// load uses the latest text.
		dataSource = new SearchDataSource(null, null);
		mvcHelper.setDataSource(dataSource);
		mvcHelper.setAdapter(new SearchAdapter(this));

		back_iv.setOnClickListener(this);
		search_tv.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mvcHelper != null) {
			mvcHelper.destory();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.search_tv:
			// An empty query shows a toast and triggers no load.
			if (TextUtils.isEmpty(search_et.getText().toString())) {
				Toast.makeText(this, "请输入要搜索的内容!", Toast.LENGTH_SHORT).show();
				return;
			}
			// The results area is made visible on the first search, then stays visible for later
			// ones.
			swipeRefreshLayout.setVisibility(View.VISIBLE);
			dataSource.setSearch(search_et.getText().toString());
			mvcHelper.refresh();
			break;
		default:
			break;
		}
	}

}
