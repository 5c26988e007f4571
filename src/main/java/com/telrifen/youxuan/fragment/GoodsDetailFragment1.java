/*
 * Shows the main details of one product: an image carousel, title, price, stock, a quantity picker
 * and the first review. onViewCreated wraps the scroll view in an MVCHelper, gives it a
 * GoodsDetailDataSource built from the "productid" argument and refreshes at once. The helper
 * hands the loaded entity to dataAdapter, which fills the views and stores the product id for the
 * review button. It also reports the product's data and the chosen quantity to the optional
 * onDataListener. The helper is released in onDestroy.
 */
package com.telrifen.youxuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.CommontActivity;
import com.telrifen.youxuan.datesoure.GoodsDetailDataSource;
import com.telrifen.youxuan.entity.GoodsDetailEntity;
import com.telrifen.youxuan.entity.ImageEntity;
import com.telrifen.youxuan.entity.SharesEntity;
import com.telrifen.youxuan.view.AddAndSubView;
import com.telrifen.youxuan.view.CustScrollView;
import com.telrifen.youxuan.view.ImageCycleViewOther;
import com.telrifen.youxuan.view.RoundImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GoodsDetailFragment1 extends Fragment implements View.OnClickListener {
	private TextView title_tv;
	private TextView price_tv;
	private TextView repertory_tv;
	private AddAndSubView count_v;
	private CustScrollView contentLayout;
	private ImageCycleViewOther good_image_icv;
	private LinearLayout noevaluation_ll;
	private LinearLayout evaluation_ll;
	private TextView show_commont_tv;
	private RoundImageView user_iv;
	private TextView user_tv;
	private TextView commont_tv;
	private TextView commont_time_tv;
	/**
	 * Stays null until the first load, so review taps before then are ignored.
	 */
	private String productid;
	private MVCHelper<GoodsDetailEntity> mvcHelper;
	/**
	 * Optional, and each use checks it for null; it must be set before the data arrives to receive
	 * onLoadData.
	 */
	private onDataListener dataListener;
	public void setDataListener(onDataListener dataListener) {
		this.dataListener = dataListener;
	}
	public interface onDataListener{
		void onCountNumber(int count);
		void onLoadData(String productId,String productName,String price,String imagePath);
	}
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_goods_detail_1, container,
				false);
	}

	@Override
	public void onViewCreated(View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		show_commont_tv = (TextView)view.findViewById(R.id.show_commont_tv);
		good_image_icv = (ImageCycleViewOther) view
				.findViewById(R.id.good_image_icv);
		title_tv = (TextView)view.findViewById(R.id.title_tv);
		price_tv = (TextView)view.findViewById(R.id.price_tv);
		repertory_tv = (TextView)view.findViewById(R.id.repertory_tv);
		count_v = (AddAndSubView) view.findViewById(R.id.count_v);
		contentLayout = (CustScrollView) view
				.findViewById(R.id.contentLayout);
		noevaluation_ll = (LinearLayout) view
				.findViewById(R.id.noevaluation_ll);
		evaluation_ll = (LinearLayout)view.findViewById(R.id.evaluation_ll);
		user_iv = (RoundImageView) view.findViewById(R.id.user_iv);
		user_tv = (TextView) view.findViewById(R.id.user_tv);
		commont_tv = (TextView) view.findViewById(R.id.commont_tv);
		commont_time_tv = (TextView) view.findViewById(R.id.commont_time_tv);
		show_commont_tv.setOnClickListener(this);
		// The helper shows its loading and error states over contentLayout.
		mvcHelper = new MVCNormalHelper<>(contentLayout);
		// Requires an arguments bundle, since getArguments() is dereferenced directly here.
		mvcHelper.setDataSource(new GoodsDetailDataSource(getArguments()
				.getString("productid")));
		mvcHelper.setAdapter(dataAdapter);
		mvcHelper.refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Assumes onViewCreated has run, since mvcHelper is only assigned there.
		mvcHelper.destory();
	}

	private IDataAdapter<GoodsDetailEntity> dataAdapter = new IDataAdapter<GoodsDetailEntity>() {
		private GoodsDetailEntity data;
		@Override
		public void notifyDataChanged(final GoodsDetailEntity data,
				boolean isRefresh) {
			// Keeping the entity makes isEmpty false and lets getData return it to the helper.
			this.data = data;
			productid = data.getItem().getProductid();
			title_tv.setText(data.getItem().getProductname());
			DecimalFormat format = new DecimalFormat("#0.00");
			// The price is shown with two decimals after a yuan sign, e.g. 9.9 becomes "￥9.90",
			// and the same string is passed to onLoadData.
			price_tv.setText("￥"+format.format(data.getItem().getSaleprice()));
			repertory_tv.setText("(库存" + data.getItem().getStock() + ")");
			count_v.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {

				@Override
				public void onNumChange(View view, int num) {
					// Caps the quantity at the stock: with a stock of 5, a change to 6 is set back
					// to 5, and the listener receives the capped value read back from count_v.
					if (num > data.getItem().getStock()) {
						count_v.setNum(data.getItem().getStock());
					}
					if(dataListener!=null){
						dataListener.onCountNumber(count_v.getNum());
					}
				}
			});
			// 回调
			if(dataListener!=null){
				// Passes the first image's path when images exist and null otherwise, so the
				// listener must accept a null image path.
				if (data.getItem().getImages() != null
						&& data.getItem().getImages().size() > 0) {
					dataListener.onLoadData(data.getItem().getProductid(), 
							data.getItem().getProductname(),
							format.format(data.getItem().getSaleprice()), data.getItem().getImages().get(0).getPath());
				}else{
					dataListener.onLoadData(data.getItem().getProductid(), 
							data.getItem().getProductname(),
							format.format(data.getItem().getSaleprice()), null);
				}
			}
			// 设置商品图片
			if (data.getItem().getImages() != null
					&& data.getItem().getImages().size() > 0) {
				// The cast requires the entity's image list to be an ArrayList. The carousel is
				// left untouched when there are no images.
				good_image_icv.setImageResources((ArrayList<ImageEntity>) data
						.getItem().getImages(),
						new ImageCycleViewOther.ImageCycleViewListener() {
							@Override
							public void onImageClick(ImageEntity info,
									int postion, View imageView) {
							}
							@Override
							public void displayImage(String imageURL,
									ImageView imageView) {
								ImageLoader.getInstance().displayImage(
										imageURL, imageView);
							}
						});
			}
			// 设置评论
			if (data.getItem().getShares() != null
					&& data.getItem().getShares().size() > 0) {
				// Only the first share is shown, and its avatar is loaded only when its URL is not
				// null.
				noevaluation_ll.setVisibility(View.GONE);
				evaluation_ll.setVisibility(View.VISIBLE);
				if(data.getItem().getShares().get(0).getAvatar()!=null){
					ImageLoader.getInstance().displayImage(data.getItem().getShares().get(0).getAvatar(), 
							user_iv);
				}
				user_tv.setText(data.getItem().getShares().get(0).getUsername());
				commont_tv.setText(data.getItem().getShares().get(0).getDescription());
				commont_time_tv.setText(data.getItem().getShares().get(0).getCreatetime());
			} else {
				noevaluation_ll.setVisibility(View.VISIBLE);
				evaluation_ll.setVisibility(View.GONE);
			}
		}

		@Override
		public boolean isEmpty() {
			return data == null;
		}

		@Override
		public GoodsDetailEntity getData() {
			return data;
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_commont_tv:
			// allCommont is passed as the string "false", not as a boolean extra.
			if(!TextUtils.isEmpty(productid)){
				Intent intent=new Intent(getActivity(),CommontActivity.class);
				intent.putExtra("allCommont", "false");//是否显示全部评论
				intent.putExtra("productid", productid);
				getActivity().startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
}
