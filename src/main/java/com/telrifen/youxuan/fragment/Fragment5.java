/*
 * Shows the signed-in user's account page: balance, name, avatar, favourites count and shortcuts
 * into orders, settings, recharge, records and addresses. onViewCreated binds the views, registers
 * this fragment as the one click listener and grid item listener, and then fills in the data.
 * onResume and lazyLoad fill it in again, so it stays current after other screens change it. Every
 * tap first checks the login state held by AppContext and sends logged-out users to the login
 * screen instead. setMoney posts a balance request with the session values from AppContext and
 * writes the formatted result in the callback.
 */
package com.telrifen.youxuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.AddressActivity;
import com.telrifen.youxuan.activity.CollectionActivity;
import com.telrifen.youxuan.activity.LoginActivity;
import com.telrifen.youxuan.activity.MyBalanceActivity;
import com.telrifen.youxuan.activity.MyOrderActivity;
import com.telrifen.youxuan.activity.RechargeActivity;
import com.telrifen.youxuan.activity.RechargeRecordAtivity;
import com.telrifen.youxuan.activity.SettingActivity;
import com.telrifen.youxuan.adapter.Fragment5Adapter;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.MoneyBean;
import com.telrifen.youxuan.db.Collection;
import com.telrifen.youxuan.http.HttpConstans;
import com.telrifen.youxuan.view.MyGridView;
import com.telrifen.youxuan.view.SquareLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Request;

public class Fragment5 extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {	
	private RelativeLayout my_yue_rl;
	private TextView my_yue_tv;
	private RelativeLayout recharge_rl;
	private TextView setting_tv;
	private TextView all_order_tv;
	private RelativeLayout my_collection_rl;
	private TextView collection_number_tv;
	private SquareLayout obligation_sl;
	private SquareLayout send_goods_sl;
	private SquareLayout for_goods_sl;
	private SquareLayout evaluate_sl;
	private MyGridView grid;
	private ImageView user_iv;
	private TextView user_tv;
	/**
	 * Becomes true once onViewCreated has bound the views, so lazyLoad does not touch views that
	 * are still null.
	 */
	private boolean isPrepared;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_fragment_5, container, false);
	}
	@Override
	public void onViewCreated(View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isPrepared = true;
		grid = (MyGridView) view.findViewById(R.id.grid);
		my_yue_rl = (RelativeLayout) view.findViewById(R.id.my_yue_rl);
		recharge_rl = (RelativeLayout) view.findViewById(R.id.recharge_rl);
		setting_tv = (TextView) view.findViewById(R.id.setting_tv);
		all_order_tv = (TextView) view.findViewById(R.id.all_order_tv);
		my_collection_rl = (RelativeLayout) view.findViewById(R.id.my_collection_rl);
		collection_number_tv = (TextView) view.findViewById(R.id.collection_number_tv);
		obligation_sl = (SquareLayout) view.findViewById(R.id.obligation_sl);
		send_goods_sl = (SquareLayout) view.findViewById(R.id.send_goods_sl);
		evaluate_sl = (SquareLayout) view.findViewById(R.id.evaluate_sl);
		for_goods_sl = (SquareLayout) view.findViewById(R.id.for_goods_sl);
		my_yue_tv = (TextView) view.findViewById(R.id.my_yue_tv);
		user_iv = (ImageView) view.findViewById(R.id.user_iv);
		user_tv = (TextView) view.findViewById(R.id.user_tv);
		// The adapter's item order must match the positions handled in onItemClick.
		grid.setAdapter(new Fragment5Adapter(getActivity()));
		grid.setOnItemClickListener(this);
		my_yue_rl.setOnClickListener(this);
		recharge_rl.setOnClickListener(this);
		setting_tv.setOnClickListener(this);
		all_order_tv.setOnClickListener(this);
		my_collection_rl.setOnClickListener(this);
		obligation_sl.setOnClickListener(this);
		send_goods_sl.setOnClickListener(this);
		evaluate_sl.setOnClickListener(this);
		for_goods_sl.setOnClickListener(this);
		// First fill of the page, before any onResume or lazyLoad refresh.
		setLoadCollectionNumber();
		setMoney();
	}
	@Override
	public void onClick(View v) {
		// A logged-out user is sent to login whatever was tapped, and the tapped screen is not
		// opened afterwards.
		if(!AppContext.getInstance().isLogin()){
			startActivity(new Intent(
					getActivity(), LoginActivity.class));
		}else{
			switch (v.getId()) {
			case R.id.setting_tv:
				Intent intent1=new Intent(getActivity(),
						SettingActivity.class);			
				startActivity(intent1);
				break;
				
			case R.id.my_collection_rl:
				Intent intent2=new Intent(getActivity(),
						CollectionActivity.class);			
				startActivity(intent2);
				break;
				
			case R.id.my_yue_rl:
				Intent intent3=new Intent(getActivity(),
						MyBalanceActivity.class);
				startActivity(intent3);
				break;
				
			case R.id.recharge_rl:
				Intent intent4=new Intent(getActivity(),
						RechargeActivity.class);
				startActivity(intent4);
				break;

			case R.id.all_order_tv:
				startActivity(new Intent(getActivity(),
						MyOrderActivity.class));
				break;

			// The four status tiles open the same order screen and differ only in the "flag"
			// extra, 0 to 3, while all_order_tv sends no flag.
			case R.id.obligation_sl:
				Intent intent5=new Intent(getActivity(),
						MyOrderActivity.class);
				intent5.putExtra("flag", 0);
				startActivity(intent5);
				break;
				
			case R.id.send_goods_sl:
				Intent intent6=new Intent(getActivity(),
						MyOrderActivity.class);
				intent6.putExtra("flag", 1);
				startActivity(intent6);
				break;
				
			case R.id.for_goods_sl:
				Intent intent7=new Intent(getActivity(),
						MyOrderActivity.class);
				intent7.putExtra("flag", 2);
				startActivity(intent7);
				break;
				
			case R.id.evaluate_sl:
				Intent intent8=new Intent(getActivity(),
						MyOrderActivity.class);
				intent8.putExtra("flag", 3);
				startActivity(intent8);
				break;

			default:
				break;
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!AppContext.getInstance().isLogin()){
			startActivity(new Intent(
					getActivity(), LoginActivity.class));
		}else{
			// Only positions 0 and 1 act, so any further grid items do nothing even when logged
			// in.
			switch (position) {
			case 0:
				Intent intent1=new Intent(getActivity(),
						RechargeRecordAtivity.class);
				startActivity(intent1);
				break;

			case 1:
				Intent intent2=new Intent(getActivity(),
						AddressActivity.class);
				startActivity(intent2);
				break;

			default:
				break;
			}
		}
	}
	@Override
	protected void lazyLoad() {
		// Returns early unless the views are bound and the inherited isVisible flag is set, so a
		// refresh happens only for a shown, built page.
		if (!isPrepared || !isVisible) {
            return;
        }else{
        	setLoadCollectionNumber();
	    	setMoney();
        }
	}
	/**
	 * Refreshes the balance, name and avatar. When logged in, the name and avatar come at once
	 * from AppContext and the balance arrives later in the async callback. When logged out, all
	 * three are reset to placeholder values.
	 */
	private void setMoney(){
		//未登录不请求该方法
		if(AppContext.getInstance().isLogin()){
			// 获取账户余额
			OkHttpUtils
					.post()
					.url(HttpConstans.url_money)
					.addHeader("token", AppContext.getInstance().token)
					.addParams("name", AppContext.getInstance().username)
					.addParams("uuid", AppContext.getInstance().uuid)
					.build()
					.execute(new StringCallback() {
						@Override
						public void onResponse(String response) {
							Gson gson=new Gson();
							MoneyBean bean=gson.fromJson(response, MoneyBean.class);
							if(bean.isResult()){
								// The "#0.00" pattern always gives two decimals and at least one
								// integer digit, e.g. 12.5 becomes "12.50" and .3 becomes "0.30".
								DecimalFormat format=new DecimalFormat("#0.00");
								my_yue_tv.setText(format.format(new BigDecimal(bean.getMoney())));
							}else{
								// A failed result does not change the balance text and passes the
								// status code to AppContext for handling.
								AppContext.getInstance().handleErrorCode(getActivity(),
										bean.getStatusCode());
							}
						}

						@Override
						public void onError(Request request,
								java.lang.Exception exception) {
							// On a network failure only a toast is shown, and the previous balance
							// text stays.
							Toast.makeText(AppContext.getInstance(), "网络连接失败", Toast.LENGTH_SHORT).show();
						}
					});
			
			// With no avatar URL the image view keeps whatever it showed before.
			if(!TextUtils.isEmpty(AppContext.getInstance().user_img)){
				ImageLoader.getInstance().displayImage(AppContext.getInstance().user_img, user_iv);
			}
			user_tv.setText(AppContext.getInstance().aliases);
		}else{
			user_tv.setText("未登录");
			my_yue_tv.setText("0.00");
			user_iv.setImageResource(R.drawable.icon_user_default);
		}
		
	}
	
	// 设置收藏数量显示
		private void setLoadCollectionNumber(){
			// The count is the size of every row loaded from the local collection DAO, and a null
			// or empty list shows "0".
			if(AppContext.getInstance().isLogin()){
				if(collection_number_tv!=null){
					// 获取收藏列表
					List<Collection> list=AppContext.getInstance().collectionDao.loadAll();
					if(list!=null&&list.size()>0){
						collection_number_tv.setText(list.size()+"");
					}else{
						collection_number_tv.setText("0");
					}
				}
			}else{
				collection_number_tv.setText("0");
			}
		}
	@Override
	public void onResume() {
		super.onResume();
		// Called on every resume, so a favourite added or a recharge made elsewhere shows up on
		// return.
		setLoadCollectionNumber();
		setMoney();
	}
	
}
