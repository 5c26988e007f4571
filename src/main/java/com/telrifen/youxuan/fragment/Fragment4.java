/*
 * Manages the shopping cart page. Rows come from shoppingCarDao, each wrapped in a ShoppingCarBean
 * that carries a checked flag and a show flag. The page has two modes tracked by listViewState:
 * normal mode, where submit checks out the selected items, and edit mode, where submit deletes
 * them. edit_tv switches between the modes. The select-all box and the adapter's per-row callback
 * keep the row flags, the box, the submit label and the total price in step. The whole cart is
 * rebuilt from storage, unchecked, on each resume, on lazyLoad once the view is ready, and after a
 * delete.
 */
package com.telrifen.youxuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.ConfirmOrderActivity;
import com.telrifen.youxuan.activity.LoginActivity;
import com.telrifen.youxuan.adapter.ShoppingCarAdapter;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.ShoppingCarBean;
import com.telrifen.youxuan.db.ShoppingCar;
import com.telrifen.youxuan.dialog.DeleteDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Fragment4 extends BaseFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener,ShoppingCarAdapter.onCheckItem{
    private ListView listview;
    private CheckBox quanxuan_cb;
    private ShoppingCarAdapter adapter;
    /**
     * Shared with the adapter, so it is only cleared and refilled in place.
     */
    private List<ShoppingCarBean> list=new ArrayList<>();
    /**
     * false means normal (checkout) mode and true means edit (delete) mode. It picks both the
     * submit label prefix and what submit does.
     */
    private  boolean listViewState=false;
    private TextView edit_tv;
    private TextView submit_tv;
    private TextView count_price_tv;
    private LinearLayout empty_ll;
    private TextView count_tv;
    /**
     * Set once the views exist, so lazyLoad skips initList, which touches them, until then.
     */
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_4,container,false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared=true;
        listview=(ListView)view.findViewById(R.id.listview);
        quanxuan_cb=(CheckBox)view.findViewById(R.id.quanxuan_cb);
        edit_tv=(TextView)view.findViewById(R.id.edit_tv);
        submit_tv=(TextView)view.findViewById(R.id.submit_tv);
        count_price_tv=(TextView)view.findViewById(R.id.count_price_tv);
        count_tv=(TextView)view.findViewById(R.id.count_tv);
        empty_ll=(LinearLayout)view.findViewById(R.id.empty_ll);
        adapter=new ShoppingCarAdapter(getActivity(),list);
        listview.setAdapter(adapter);
        listview.setEmptyView(empty_ll);
        quanxuan_cb.setOnCheckedChangeListener(this);
        adapter.setOncheckItem(this);
        edit_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
    }
    /**
     * Rebuilds the cart from storage with every row and the select-all box unchecked, so all
     * selections are lost on each resume or delete, and the page is forced back to normal mode.
     */
    private void initList(){
         list.clear();
        // A null or empty result leaves the list empty. The ListView's empty view then shows, and
        // setEditIsOrVisble hides edit_tv.
        List<ShoppingCar> shoppingCarList=AppContext.getInstance().shoppingCarDao.loadAll();
        if(shoppingCarList!=null&&shoppingCarList.size()>0){
         for (ShoppingCar shoppingCar:shoppingCarList) {
                list.add(new ShoppingCarBean(shoppingCar,false));
            }
        }
        // If the box was checked, this fires onCheckedChanged, which unchecks all rows (already
        // unchecked) and recomputes the labels.
        quanxuan_cb.setChecked(false);
        adapter.notifyDataSetChanged();
        setCount_price_tv();
        changeState2Normal();
        setEditIsOrVisble();
    }

    /**
     *
     * @return 返回选择的购物车
     */
    private List<ShoppingCar> getCheckedShoppingCar(){
        // A new list is built on every call, and callers such as setCount_price_tv call it
        // repeatedly, so each call rescans every row.
        List<ShoppingCar> listshoppingcar =new ArrayList<>();
        for (ShoppingCarBean shoppingCarBean:list) {
            if(shoppingCarBean.isChecked()){
                listshoppingcar.add(shoppingCarBean.getShoppingCar());
            }
        }
        return listshoppingcar;
    }

    /**
     * 全选操作
     */
    private void QuanXuan(){
        for (ShoppingCarBean shoppingCarBean:list) {
                if(!shoppingCarBean.isChecked()) {
                    shoppingCarBean.setIsChecked(true);
                }
        }
    }

    /**
     * 全不选操作
     */
    private void QuanBuXuan(){
        for (ShoppingCarBean shoppingCarBean:list) {
            if(shoppingCarBean.isChecked()) {
                shoppingCarBean.setIsChecked(false);
            }
        }
    }

    /**
     * 设置状态为正常模式
     */
    private void changeState2Normal(){
        edit_tv.setText("编辑");
        // The label reads "结算(2)" with two rows checked, or just "结算" with none.
        submit_tv.setText("结算"+getSubmit_tv());
        count_tv.setVisibility(View.VISIBLE);
        count_price_tv.setVisibility(View.VISIBLE);
        listViewState=false;
        for (ShoppingCarBean shoppingCarBean:list) {
            // The show flags are cleared before the redraw below, so the adapter redraws every row
            // in normal mode.
            shoppingCarBean.setShow(false);
        }
        setCount_price_tv();
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置编辑按钮是否可见
     */
    private void setEditIsOrVisble(){
        // The edit toggle is offered only when the cart has at least one row.
        if(list.size()>0){
            edit_tv.setVisibility(View.VISIBLE);
       }else {
            edit_tv.setVisibility(View.GONE);
       }
    }
    /**
     * 改变状态到编辑状态
     */
    private void changeState2Edit(){
        edit_tv.setText("完成");
        submit_tv.setText("删除"+getSubmit_tv());
        count_tv.setVisibility(View.GONE);
        count_price_tv.setVisibility(View.GONE);
        listViewState=true;
        for (ShoppingCarBean shoppingCarBean:list) {
            shoppingCarBean.setShow(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     *
     * @return 返回提交按钮上面显示个数
     */
    private String getSubmit_tv(){
        // With three rows checked this returns "(3)". With none it returns the empty string, so
        // the button shows only its prefix.
        String str="";
        if(getCheckedShoppingCar().size()>0){
            str=str+"("+getCheckedShoppingCar().size()+")";
        }
        return str;
    }

    private void setSubmit_tv(){
        // Keeps the submit prefix in line with the current mode while the count changes.
        if(listViewState){
            submit_tv.setText("删除"+getSubmit_tv());
       }else {
            submit_tv.setText("结算"+getSubmit_tv());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box selects every row, unless every row is already checked, in which case
        // all are cleared. For example, with 3 rows and 1 checked, all 3 become checked, and with
        // an empty cart both sizes are 0 and nothing changes. Unchecking the box always clears
        // every row.
        if(isChecked){
            if(list.size()==getCheckedShoppingCar().size()) {
                QuanBuXuan();
            }else {
                QuanXuan();
            }
        }else {
          QuanBuXuan();
        }
        adapter.notifyDataSetChanged();
        setSubmit_tv();
        setCount_price_tv();
    }

    @Override
    public void oncheck(ShoppingCarBean shoppingCarBean) {
        // The listener is detached so that syncing the box does not run onCheckedChanged. For
        // example, unchecking one of three checked rows sets the box to false, which would
        // otherwise call QuanBuXuan and clear the other two.
        quanxuan_cb.setOnCheckedChangeListener(null);
        if(list.size()==getCheckedShoppingCar().size()){
            quanxuan_cb.setChecked(true);
       }else {
            quanxuan_cb.setChecked(false);
        }
        quanxuan_cb.setOnCheckedChangeListener(this);
        setSubmit_tv();
        setCount_price_tv();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_tv:
                if(listViewState){
                    changeState2Normal();
                }else {
                    changeState2Edit();
                }
                break;
            case R.id.submit_tv:
                // With nothing checked, the submit button does nothing in either mode.
                if(!getCheckedShoppingCar().isEmpty()){
                    if(listViewState){
                        DeleteDialog deleteDialog=new DeleteDialog(getActivity());
                        deleteDialog.setOnClickListener(new DeleteDialog.Listener() {
                            @Override
                            public void onClickDelete() {
                                // Each checked item is deleted from storage, and then the list is
                                // rebuilt from what remains.
                                for (ShoppingCar shoppingcar:getCheckedShoppingCar()) {
                                    AppContext.getInstance().shoppingCarDao.delete(shoppingcar);
                                }
                                initList();
                                if(quanxuan_cb.isChecked()){
                                    quanxuan_cb.setChecked(false);
                                }
                            }
                        });
                        deleteDialog.show();
                    }else {
                        // Not logged in sends the user to login; the cart is rebuilt unchecked
                        // when the page resumes.
                        if(!AppContext.getInstance().isLogin()){
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                        }else {
                            Intent intent=new Intent(getActivity(),ConfirmOrderActivity.class);
                            // The ArrayList from getCheckedShoppingCar is passed as a Serializable
                            // extra.
                            intent.putExtra("list",(Serializable) getCheckedShoppingCar());
                            startActivity(intent);
                            // Unchecking the box runs onCheckedChanged, which clears every row's
                            // checked flag.
                            if(quanxuan_cb.isChecked()){
                                quanxuan_cb.setChecked(false);
                            }
                        }
                    }
                }
                break;
        }
    }

    private void setCount_price_tv() {
        // The total is the sum of count times price over the checked items, formatted to two
        // decimals. For example, 2 × 3.5 plus 1 × 10 shows "￥17.00", and no checked items shows
        // "￥0.00".
        double countMoney=0;
        if(getCheckedShoppingCar().size()>0) {
            DecimalFormat df = new DecimalFormat("0.00");
            for (int i = 0; i < getCheckedShoppingCar().size(); i++) {
                double price = getCheckedShoppingCar().get(i).getPrice();
                countMoney += getCheckedShoppingCar().get(i).getCount() * price;
            }
            count_price_tv.setText("￥" + df.format(countMoney));
        }else {
            count_price_tv.setText("￥0.00");
       }
    }

    @Override
    public void onResume() {
        // Rebuilding here picks up whatever storage holds now and drops any selection made before
        // leaving the page.
        super.onResume();
        initList();
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited from BaseFragment. Loading waits until the view is both created
        // and visible.
        if(!isPrepared||!isVisible){
            return;
        }
        initList();
    }
}
