/*
 * Shows one product, picked by the "productid" extra, in a DragLayout. Its first page is
 * GoodsDetailFragment1; its second, GoodsDetailFragment2, loads when the user drags to it.
 * Fragment1 reports the loaded name, price and image path, and later the picked count, through
 * onDataListener. These fields feed the collect box, the add-to-cart button and the buy button.
 * Collections and cart rows are kept in DAO tables reached through AppContext and matched by
 * product id, and every action that stores product data first checks isLoaded.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.db.Collection;
import com.telrifen.youxuan.db.CollectionDao;
import com.telrifen.youxuan.db.ShoppingCar;
import com.telrifen.youxuan.db.ShoppingCarDao;
import com.telrifen.youxuan.fragment.GoodsDetailFragment1;
import com.telrifen.youxuan.fragment.GoodsDetailFragment2;
import com.telrifen.youxuan.view.DragLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情: page 1 (info, images, count) and, after dragging up, page 2 (picture details).
 * Collect, add to cart and buy use the data page 1 reports through onDataListener.
 */
public class GoodsDetailActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		GoodsDetailFragment1.onDataListener {
	private ImageView back_iv;
	private DragLayout draglayout;
	private CheckBox collection_cb;// 收藏
	private TextView shoppingcar_tv;// 购物车
	private TextView add_shoppingcar_tv;// 加入购物车
	private TextView buy_tv;// 立即购买
	private GoodsDetailFragment1 fragment1;
	private GoodsDetailFragment2 fragment2;
	/**
	 * Set from the intent in onCreate before initData needs it for the fragment argument and the
	 * collection query; onLoadData later replaces it with the id the fragment reports.
	 */
	private String productid;
	/**
	 * Filled by onLoadData; null until the product has loaded.
	 */
	private String productName;
	/**
	 * Price as text; parsed with Double.parseDouble each time a collection or cart row is built.
	 */
	private String price;
	private String imagePath;
	/**
	 * Picked count; the count view starts at 1.
	 */
	private int count = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail);
		productid = getIntent().getStringExtra("productid");
		initView();
		initData(savedInstanceState);
		initEvent();
	}

	private void initView() {
		back_iv = (ImageView) findViewById(R.id.back_iv);
		draglayout = (DragLayout) findViewById(R.id.draglayout);
		collection_cb = (CheckBox) findViewById(R.id.collection_cb);
		shoppingcar_tv = (TextView) findViewById(R.id.shoppingcar_tv);
		add_shoppingcar_tv = (TextView) findViewById(R.id.add_shoppingcar_tv);
		buy_tv = (TextView) findViewById(R.id.buy_tv);
	}

	private void initData(Bundle savedInstanceState) {
		FragmentManager manager = getSupportFragmentManager();
		// On a fresh start both fragments are created and placed in the two DragLayout containers
		// in one transaction.
		if (savedInstanceState == null) {
			fragment1 = new GoodsDetailFragment1();
			Bundle bundle = new Bundle();
			bundle.putString("productid", productid);
			fragment1.setArguments(bundle);
			fragment2 = new GoodsDetailFragment2();
			manager.beginTransaction().add(R.id.first, fragment1)
					.add(R.id.second, fragment2).commit();
		} else {
			// Restored fragments come back by themselves; only the listener is lost.
			fragment1 = (GoodsDetailFragment1) manager.findFragmentById(R.id.first);
			fragment2 = (GoodsDetailFragment2) manager.findFragmentById(R.id.second);
		}
		// Must follow both branches so that a new or a restored fragment1 reports to this
		// activity.
		fragment1.setDataListener(this);
		// The listener is attached after the stored state is shown, so this does not write.
		collection_cb.setChecked(!queryCollection().isEmpty());
	}

	private void initEvent() {
		back_iv.setOnClickListener(this);
		shoppingcar_tv.setOnClickListener(this);
		add_shoppingcar_tv.setOnClickListener(this);
		buy_tv.setOnClickListener(this);
		collection_cb.setOnCheckedChangeListener(this);
		draglayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
			@Override
			public void onDragNext() {
				// GoodsDetailFragment2 loads only on the first call.
				fragment2.initView(productid);
			}
		});
	}

	/**
	 * All collection rows with this product id; an empty list means the product is not collected.
	 */
	private List<Collection> queryCollection() {
		return AppContext.getInstance().collectionDao.queryBuilder()
				.where(CollectionDao.Properties.Productid.eq(productid)).list();
	}

	@Override
	public void onCountNumber(int count) {
		// Kept here so the cart and buy actions use the count last picked on page 1.
		this.count = count;
	}

	@Override
	public void onLoadData(String productId, String productName, String price,
			String imagePath) {
		// productName also serves as the loaded flag that isLoaded checks.
		this.productid = productId;
		this.productName = productName;
		this.price = price;
		this.imagePath = imagePath;
	}

	/**
	 * True once the product has loaded; otherwise tells the user to wait.
	 */
	private boolean isLoaded() {
		if (productName == null) {
			Toast.makeText(this, "商品信息加载中,请稍后", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Builds a cart row from the loaded data and the current count, e.g. a picked count of 2 gives
	 * a row with count 2.
	 */
	private ShoppingCar newShoppingCar() {
		ShoppingCar car = new ShoppingCar();
		car.setProductid(productid);
		car.setTitle(productName);
		car.setPrice(Double.parseDouble(price));
		car.setUrl(imagePath);
		car.setCount(count);
		return car;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			if (!isLoaded()) {
				// The box is unticked with its listener removed, since the change back to unticked
				// would otherwise run the delete branch and show the cancel toast.
				collection_cb.setOnCheckedChangeListener(null);
				collection_cb.setChecked(false);
				collection_cb.setOnCheckedChangeListener(this);
				return;
			}
			Collection collection = new Collection();
			collection.setProductid(productid);
			collection.setTitle(productName);
			collection.setPrice(Double.parseDouble(price));
			collection.setUrl(imagePath);
			AppContext.getInstance().collectionDao.insert(collection);
			Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
		} else {
			// Removes every matching row, however many there are.
			for (Collection collection : queryCollection()) {
				AppContext.getInstance().collectionDao.delete(collection);
			}
			Toast.makeText(this, "已取消收藏", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.shoppingcar_tv:
			// Back to the main screen on the cart tab (index 3).
			Intent carIntent = new Intent(this, MainActivity.class);
			carIntent.putExtra("tab", 3);
			// CLEAR_TOP with SINGLE_TOP closes the screens above an existing MainActivity and
			// hands it this intent through onNewIntent instead of starting a new one.
			carIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(carIntent);
			break;
		case R.id.add_shoppingcar_tv:
			if (!isLoaded()) {
				return;
			}
			// One row per product: adding again raises the stored count.
			List<ShoppingCar> cars = AppContext.getInstance().shoppingCarDao
					.queryBuilder()
					.where(ShoppingCarDao.Properties.Productid.eq(productid))
					.list();
			if (cars.isEmpty()) {
				AppContext.getInstance().shoppingCarDao.insert(newShoppingCar());
			} else {
				// Only the first match is updated: with 3 stored and a picked count of 2, the row
				// is saved with 5.
				ShoppingCar car = cars.get(0);
				car.setCount(car.getCount() + count);
				AppContext.getInstance().shoppingCarDao.update(car);
			}
			Toast.makeText(this, "已加入购物车", Toast.LENGTH_SHORT).show();
			break;
		case R.id.buy_tv:
			if (!isLoaded()) {
				return;
			}
			// A user who is not logged in is sent to log in and the buy does not resume
			// afterwards, so buy has to be tapped again.
			if (!AppContext.getInstance().isLogin()) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				// Buying now skips the cart: the order holds only this product.
				ArrayList<ShoppingCar> list = new ArrayList<>();
				list.add(newShoppingCar());
				Intent intent = new Intent(this, ConfirmOrderActivity.class);
				// The list goes as a Serializable extra, so ShoppingCar has to be serializable for
				// the intent to carry it.
				intent.putExtra("list", list);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
