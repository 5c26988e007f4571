/*
 * Backs a ListView showing the shopping cart. Each row mirrors a ShoppingCarBean, whose check
 * state and edit mode drive the row, and the ShoppingCar record inside it supplies the title,
 * price, count, picture and product id. The list passed to the constructor is used directly, so
 * the caller owns it and sees every check change made here. Check changes are written back to the
 * bean and reported through the onCheckItem callback. Count edits made in edit mode are saved
 * straight through the shopping car DAO. Tapping a row opens the goods detail screen for its
 * product.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.GoodsDetailActivity;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.ShoppingCarBean;
import com.telrifen.youxuan.db.ShoppingCar;
import com.telrifen.youxuan.view.AddAndSubView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 购物车适配器
 */
public class ShoppingCarAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, read by position for the count, the items and binding; it is not copied.
     */
    private List<ShoppingCarBean> list;
    /**
     * Optional callback told of every check change; while it is null, changes only update the
     * bean.
     */
    private onCheckItem oncheckItem;

    public ShoppingCarAdapter(Context context, List<ShoppingCarBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. The holder is stored as the
        // view's tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car, null);
            holder = new ViewHolder();
            holder.item_ll = (LinearLayout) convertView.findViewById(R.id.item_ll);
            holder.shopping_cb = (CheckBox) convertView.findViewById(R.id.shopping_cb);
            holder.count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.count_et = (AddAndSubView) convertView.findViewById(R.id.count_et);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            holder.goods_iv = (ImageView) convertView.findViewById(R.id.goods_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShoppingCarBean shoppingCarBean = list.get(position);
        final ShoppingCar shoppingCar = shoppingCarBean.getShoppingCar();

        // The listener for this position is attached before setChecked. When a recycled row's
        // check state changes, it is then this row's bean that gets updated, not the bean of the
        // row the view showed before.
        holder.shopping_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setIsChecked(isChecked);
                if (oncheckItem != null) {
                    oncheckItem.oncheck(list.get(position));
                }
            }
        });

        holder.shopping_cb.setChecked(shoppingCarBean.isChecked());

        // isShow switches the row between the read-only "×count" label and the AddAndSubView
        // editor.
        if (shoppingCarBean.isShow()) {
            holder.count_tv.setVisibility(View.GONE);
            holder.count_et.setVisibility(View.VISIBLE);
            // In edit mode, each count change is written to the record and saved through the DAO
            // at once.
            holder.count_et.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
                @Override
                public void onNumChange(View view, int num) {
                    shoppingCar.setCount(num);
                    AppContext.getInstance().shoppingCarDao.update(shoppingCar);
                }
            });
        } else {
            holder.count_tv.setVisibility(View.VISIBLE);
            holder.count_et.setVisibility(View.GONE);
            // Clearing the listener stops a hidden editor in a recycled row from saving counts to
            // another record.
            holder.count_et.setOnNumChangeListener(null);
        }

        if (!TextUtils.isEmpty(shoppingCar.getUrl())) {
            ImageLoader.getInstance().displayImage(shoppingCar.getUrl(), holder.goods_iv);
        } else {
            holder.goods_iv.setImageResource(R.drawable.icon_default);
        }

        holder.title_tv.setText(shoppingCar.getTitle());

        holder.count_et.setNum(shoppingCar.getCount());

        // "0.00" gives two decimals with at least one integer digit, so a price of 8.5 shows as
        // "￥8.50".
        DecimalFormat df = new DecimalFormat("0.00");
        holder.price_tv.setText("￥" + df.format(shoppingCar.getPrice()));
        holder.count_tv.setText("×" + shoppingCar.getCount());

        // Rebinding the click listener on every call makes a recycled row open the product it
        // currently shows.
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("productid", shoppingCar.getProductid());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public void setOncheckItem(onCheckItem oncheckItem) {
        this.oncheckItem = oncheckItem;
    }

    /**
     * Receives the bean whose check state just changed; the bean already holds the new state when
     * this is called.
     */
    public interface onCheckItem {
        void oncheck(ShoppingCarBean shoppingCarBean);
    }

    class ViewHolder {
        CheckBox shopping_cb;
        TextView title_tv;
        TextView price_tv;
        TextView count_tv;
        AddAndSubView count_et;
        ImageView goods_iv;
        LinearLayout item_ll;
    }

}
