/*
 * Shows a category list beside a swipe-to-refresh goods list for the chosen category, with a
 * search row that opens SearchActivity. When the view is created, the categories are fetched over
 * HTTP. On a successful result they fill the left list, and the first category's type number goes
 * into the data source before the first refresh. A tap on a category moves the highlight to it,
 * sets its type number on the same data source and refreshes. MVCHelper then reloads the goods
 * into the adapter.
 */
package com.telrifen.youxuan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.SearchActivity;
import com.telrifen.youxuan.adapter.ClassificationAdapter;
import com.telrifen.youxuan.adapter.Fragment2Adapter;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.datesoure.Fragment2DataSource;
import com.telrifen.youxuan.entity.ClassificationEntity;
import com.telrifen.youxuan.entity.GoodsEntity;
import com.telrifen.youxuan.http.HttpConstans;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class Fragment2 extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener {

    /**
     * Static, so the selected row index is shared by every instance and outlives view recreation.
     * It starts at 0, the first category, which is the one loaded first.
     */
    public static int lastpostion = 0;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * It ties swipeRefreshLayout, dataSource and adapter together, and refresh() reloads goods for
     * whatever type number dataSource holds at that moment.
     */
    private MVCHelper<List<GoodsEntity>> mvcHelper;
    private Fragment2Adapter adapter;
    private LinearLayoutManager manager;
    /**
     * Kept as a field so the category callbacks can change its type number before each refresh.
     */
    private Fragment2DataSource dataSource;
    private ListView classification_listview;
    /**
     * This same list object is given to classificationAdapter, so it is changed in place and never
     * reassigned.
     */
    private List<ClassificationEntity.ItemsEntity> list=new ArrayList<>();
    private ClassificationAdapter classificationAdapter;
    private LinearLayout search_ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search_ll=(LinearLayout)view.findViewById(R.id.search_ll);
        classification_listview=(ListView)view.findViewById(R.id.classification_listview);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        classificationAdapter=new ClassificationAdapter(getActivity(),list);
        classification_listview.setAdapter(classificationAdapter);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        mvcHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
        adapter = new Fragment2Adapter(getActivity());
        dataSource = new Fragment2DataSource();
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setAdapter(adapter);
        classification_listview.setOnItemClickListener(this);
        search_ll.setOnClickListener(this);
        // Category list is fetched once per view creation; list is cleared before it is filled, so
        // a recreated view on the same instance shows each category once.
        OkHttpUtils.get().url(HttpConstans.url_type_list).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(AppContext.getInstance(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson=new Gson();
                // A response that fails to parse throws here; a failed request only shows a
                // message and leaves both lists blank.
                ClassificationEntity  entity=gson.fromJson(response,ClassificationEntity.class);
                if(entity.isResult()){
                    list.clear();
                    list.addAll(entity.getItems());
                    classificationAdapter.notifyDataSetChanged();
                    // Requires at least one category in the result, since get(0) is read here.
                    dataSource.setTypno(entity.getItems().get(0).getTypeno());
                    mvcHelper.refresh();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the row that is already selected does nothing, so it causes neither a redraw
            // nor a reload.
            if(lastpostion!=position){
                 // getChildAt takes a position among visible children, not an adapter position, so
                 // the first visible position is taken off; a row that is off screen has no child
                 // and is recolored by the adapter when it shows again.
                 View last = classification_listview.getChildAt(lastpostion - classification_listview.getFirstVisiblePosition());
                 if (last != null) {
                     last.findViewById(R.id.item_tv).setBackgroundColor(Color.parseColor("#FFFFFF"));
                     ((TextView)last.findViewById(R.id.item_tv)).setTextColor(Color.parseColor("#666666"));
                 }
                // The tapped row gets the highlight colours, and the row cleared above gets the
                // plain ones back.
                view.findViewById(R.id.item_tv).setBackgroundColor(Color.parseColor("#F2F2F2"));
                ((TextView)view.findViewById(R.id.item_tv)).setTextColor(Color.parseColor("#C90000"));
                lastpostion=position;
                // The type number must be set before refresh(), or the reload would fetch the
                // previous category.
                dataSource.setTypno(list.get(position).getTypeno());
                mvcHelper.refresh();
            }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is created only in onViewCreated, so the null check covers a fragment
        // destroyed before its view existed.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    @Override
    public void onClick(View v) {
        // search_ll is the only view given this listener.
        switch (v.getId()){
            case R.id.search_ll:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }
}
