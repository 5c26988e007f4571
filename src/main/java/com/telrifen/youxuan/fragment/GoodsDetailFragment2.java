/*
 * Shows a product's picture details in a web view as an HTML page of stacked images. Unlike the
 * first detail fragment it does not load when it is created. onViewCreated only sets up the helper
 * and data source, and initView must be called afterwards with the product id to start the one and
 * only refresh. dataAdapter turns the loaded image list into the page.
 */
package com.telrifen.youxuan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.datesoure.GraphicDetailDataSource;
import com.telrifen.youxuan.entity.GraphicDetailEntity;
import com.telrifen.youxuan.entity.ImageEntity;
import com.telrifen.youxuan.view.CustWebView;

public class GoodsDetailFragment2 extends Fragment {
	private GraphicDetailDataSource dataSource;
	private CustWebView webview;
	private MVCHelper<GraphicDetailEntity> mvcHelper;
	/**
	 * Set by the first effective initView call, so later calls do not reload.
	 */
	private boolean hasInited=false;
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.fragment_goods_detail_2, container,
				false);
		webview=(CustWebView) rootView.findViewById(R.id.goods_webview);
		return rootView;
	}

	@Override
	public void onViewCreated(View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mvcHelper = new MVCNormalHelper<>(webview);
		dataSource=new GraphicDetailDataSource();
		mvcHelper.setDataSource(dataSource);
		mvcHelper.setAdapter(dataAdapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The helper is built in onViewCreated, which may not have run.
		if (mvcHelper != null) {
			mvcHelper.destory();
		}
	}
	
	
	private IDataAdapter<GraphicDetailEntity> dataAdapter = new IDataAdapter<GraphicDetailEntity>() {
		private GraphicDetailEntity data;
		@Override
		public void notifyDataChanged(final GraphicDetailEntity data,
				boolean isRefresh) {
			this.data = data;
			// A false result or an empty list leaves the web view unchanged, but the entity is
			// still stored, so isEmpty turns false.
			if(data.isResult()){
				if(data.getItems()!=null&&data.getItems().size()>0){
					String innerHtml="";
					// Image tags are joined in list order, so two items give two consecutive img
					// tags.
					for (int i = 0; i < data.getItems().size(); i++) {
						innerHtml+="<img src=\""+data.getItems().get(i).getPath()+"\" />";
					}
					// The CSS sets every image to the full view width, and the viewport tag turns
					// off zooming.
					String html = "<html><head><meta name=\"viewport\" content=\"height=device-height,width=device-width,initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0,user-scalable=no\" /></head>" 
					+ "<style type=\"text/css\">" 
					+ ".divcss img{width:100%;float:left}"
					+ ".divcss{display:inline-block; *display:inline; zoom:1}"
					+ "</style>"
					+ "<body>"
					+ "<div class=\"divcss\">"+innerHtml
					+"</div>"
					+ "</body></html>";
					// With no base URL, relative image paths have nothing to resolve against.
					webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
				}
			}
		}
		@Override
		public boolean isEmpty() {
			return data == null;
		}
		@Override
		public GraphicDetailEntity getData() {
			return data;
		}
	};
	
	public void initView(String productid) {
		// Before onCreateView the web view is null, so the call is ignored and hasInited stays
		// false, which lets a later call still load.
		if (webview != null) {
			if (!hasInited) {
				hasInited = true;
				dataSource.setProductid(productid);
				mvcHelper.refresh();
			}
		}
	}
}
