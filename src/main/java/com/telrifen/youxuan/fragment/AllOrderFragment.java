/*
 * Shows one order list and builds its loader from the type argument. Type 0 pairs
 * ObligationOrderDataSource with ObligationOrderAdapter over payment groups. Every other type
 * pairs MyOrderDataSource, given the type as a string, with an adapter picked by type.
 * onViewCreated sets up the views and the helper, onResume starts a load and onDestroy releases
 * the helper.
 */
package com.telrifen.youxuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.adapter.EvaluateOrderAdapter;
import com.telrifen.youxuan.adapter.ForGoodsOrderAdapter;
import com.telrifen.youxuan.adapter.ObligationOrderAdapter;
import com.telrifen.youxuan.adapter.SendGoodsOrderAdapter;
import com.telrifen.youxuan.datesoure.MyOrderDataSource;
import com.telrifen.youxuan.datesoure.ObligationOrderDataSource;
import com.telrifen.youxuan.entity.ObligationEntity;
import com.telrifen.youxuan.entity.OrderEntity;

import java.util.List;

/**
 * One order list of MyOrderActivity. type 0 待付款 (grouped by payment), 1 待发货, 2 待收货,
 * 3 待评价; the type is also the one sent to the server.
 */
public class AllOrderFragment extends Fragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Type 0 lists payments, the others orders, so the helper's data type depends on the type.
     */
    private MVCHelper<?> mvcHelper;
    private int type;

    public static AllOrderFragment newInstance(int type) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field, so the type survives the system recreating
        // the fragment.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments holding "type", so the fragment must be made through newInstance.
        type = getArguments().getInt("type");
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (type == 0) {
            MVCHelper<List<ObligationEntity.ItemsEntity>> obligationHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
            obligationHelper.setDataSource(new ObligationOrderDataSource(getActivity()));
            obligationHelper.setAdapter(new ObligationOrderAdapter(getActivity()));
            mvcHelper = obligationHelper;
        } else {
            MVCHelper<List<OrderEntity>> orderHelper = new MVCSwipeRefreshHelper<>(swipeRefreshLayout);
            // "" + type turns the int into the string the data source takes; type 2 becomes "2".
            orderHelper.setDataSource(new MyOrderDataSource(getActivity(), "" + type));
            if (type == 1) {
                orderHelper.setAdapter(new SendGoodsOrderAdapter(getActivity()));
            } else if (type == 2) {
                orderHelper.setAdapter(new ForGoodsOrderAdapter(getActivity()));
            } else {
                // Any type other than 0, 1 or 2, including 3, reaches this branch and gets
                // EvaluateOrderAdapter.
                orderHelper.setAdapter(new EvaluateOrderAdapter(getActivity()));
            }
            mvcHelper = orderHelper;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so an order paid or reviewed meanwhile moves to its new list.
        mvcHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created, since the helper is only built in onViewCreated.
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }
}
