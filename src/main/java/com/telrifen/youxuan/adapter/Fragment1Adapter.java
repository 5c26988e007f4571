/*
 * Drives a RecyclerView home screen from two pieces of data: a header object carrying banner navs,
 * a msg list and pop sections, and a growing list of product items. Rows run as one banner at
 * position 0, then one horizontal-list row per pop section, then one recommendation row, then
 * product rows. The position arithmetic in getItemViewType, getItemCount and the section and
 * product bind methods all depends on adapters.size(). A refresh through notifyDataChanged
 * replaces the header, rebuilds one HeadFragmentAdapter per pop section and seeds the item list
 * with a placeholder; non-refresh calls only append products. Tapping a product or a section item
 * opens GoodsDetailActivity with its product id.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.data.Data2;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.GoodsDetailActivity;
import com.telrifen.youxuan.entity.Fragment1Entity;
import com.telrifen.youxuan.entity.ImageEntity;
import com.telrifen.youxuan.entity.NavsEntity;
import com.telrifen.youxuan.entity.PopsEntity;
import com.telrifen.youxuan.view.HorizontalListView;
import com.telrifen.youxuan.view.ImageCycleView;
import com.telrifen.youxuan.view.MarqueeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Fragment1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>>> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * One adapter per pop section of the stored header, in pops order. Its size is the number of
     * section rows and shifts every later position; index i serves the section row at position
     * i+1.
     */
    private List<HeadFragmentAdapter> adapters;
    /**
     * Value1 is the header and value2 the product list; after a refresh, value2's first entry is
     * the placeholder standing for the recommendation row. Starting with a null header and an
     * empty list lets getItemCount return 0 before any data arrives.
     */
    private Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>> mData = new Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>>(null, new ArrayList<Fragment1Entity.ItemsEntity>());
    public static final int ITEM_BANNER = 0;
    public static final int ITEM_SPAN = 2;
    public static final int ITEM_DATA = 1;
    public static final int ITEM_ZSTJ = 3;


    public Fragment1Adapter(Context context) {
        adapters = new ArrayList<HeadFragmentAdapter>();

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_BANNER:
                // banner
                holder = new BannerViewHolder(inflater.inflate(R.layout.head_view_fragment1, parent, false));
                break;
            case ITEM_DATA:
                holder = new DataViewHolder(inflater.inflate(R.layout.item_fragment1, parent, false));
                break;
            case ITEM_SPAN:
                holder = new SpanViewHolder(inflater.inflate(R.layout.item_fragment1_hlist, parent, false));
                break;
            case ITEM_ZSTJ:
                //专属推荐
                holder = new ZstjViewHolder(inflater.inflate(R.layout.item_exclusive_recommended, parent, false));
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM_BANNER:
                onBindBannerViewHolder(holder, position);
                break;
            case ITEM_DATA:
                onBindDataViewHolder(holder, position);
                break;
            case ITEM_SPAN:
                onBindSpanViewHolder(holder, position);
                break;
        }

    }

    /**
     * 绑定头部item
     * @param holder banner
     * @param position 位置
     */
    private void onBindBannerViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        // Only the header is read; the banner is always position 0, so position is not used.
        Fragment1Entity entity = mData.getValue1();

        // The cast needs getNavs to hand back an actual ArrayList. The listener leaves taps
        // unhandled and loads each slide's URL through the shared ImageLoader.
        bannerViewHolder.banner_icv.setImageResources((ArrayList<NavsEntity>) entity.getNavs(), new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(NavsEntity info, int postion, View imageView) {

            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageLoader.getInstance().displayImage(imageURL, imageView);
            }
        });
        // The MarqueeView is started only when there is at least one message, so an empty or
        // missing list leaves it untouched.
        if(entity.getMsg() !=null && entity.getMsg().size() >0){
            bannerViewHolder.msg_mv.startWithList(entity.getMsg());
        }

    }

    /**
     * 绑定横向listView
     * @param holder listView
     * @param position 位置
     */
    private void onBindSpanViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SpanViewHolder spanViewHolder = (SpanViewHolder) holder;
        Fragment1Entity entity = mData.getValue1();
        // The section row at position p shows pops entry p-1 and uses adapter p-1; both lists were
        // filled from the same pops in the same order, so the indexes agree. A null path leaves
        // the top image as it was.
        if (entity.getPops().get(position-1).getPath() != null)
            ImageLoader.getInstance().displayImage(entity.getPops().get(position-1).getPath(), spanViewHolder.top_image_iv);
        spanViewHolder.horizontalListView.setAdapter(adapters.get(position-1));
        // The listener captures the row's position. A tap on item position1 of row 2 reads
        // productid from entry position1 of adapter 1's pop section.
        spanViewHolder.horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("productid",adapters.get(position-1).popsEntity.getList().get(position1).getProductid());
                context.startActivity(intent);
            }
        });
        // Only the last section row hides its divider: with 3 sections, position 3 equals
        // adapters.size().
        if(adapters.size() == position){
            spanViewHolder.divide_v.setVisibility(View.GONE);

        }else{
            spanViewHolder.divide_v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定下面的item
     * @param holder itemView
     * @param position 位置
     */
    private void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataViewHolder dataViewHolder = (DataViewHolder) holder;
        // Product rows begin after the banner, the section rows and the recommendation row, so the
        // value2 index is position minus (adapters.size()+1). With 2 sections, position 4 maps to
        // index 1, the first real product; index 0 is the placeholder under the recommendation row
        // at position 3.
        final Fragment1Entity.ItemsEntity entity = mData.getValue2().get(position - (adapters.size() +1));
        if (entity != null) {
            // Uses the first image's path, or the default drawable when the product has no images.
            if (entity.getImages() != null && entity.getImages().size() > 0) {
                ImageLoader.getInstance().displayImage(entity.getImages().get(0).getPath(), dataViewHolder.goods_iv);
            } else {
                dataViewHolder.goods_iv.setImageResource(R.drawable.icon_default);
            }
            dataViewHolder.title_tv.setText(entity.getProductname());
            // Always two decimals with at least one integer digit: 5 becomes ￥5.00 and 0.5 becomes
            // ￥0.50.
            DecimalFormat df = new DecimalFormat("#0.00");
            dataViewHolder.price_tv.setText("￥" + df.format(entity.getSaleprice()));


            dataViewHolder.item_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("productid", entity.getProductid());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 sections: 0 is the banner, 1 and 2 are section rows, 3 is the recommendation row,
        // and 4 and up are products.
        return position == 0 ? ITEM_BANNER : position <= adapters.size() ? ITEM_SPAN : position == (adapters.size()+1) ? ITEM_ZSTJ : ITEM_DATA;
    }


    @Override
    public int getItemCount() {
        // The banner counts only once a header is stored. Value2 already includes the placeholder,
        // so it supplies the recommendation row's slot. With a header, 2 sections, and the
        // placeholder plus 10 products, the count is 11 + 1 + 2 = 14.
        int bannerAndSpan = (mData.getValue1() == null ? 0 : 1) + adapters.size();
        return mData.getValue2().size() + bannerAndSpan;
    }

    @Override
    public void notifyDataChanged(Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>> data, boolean isRefresh) {
        // A refresh starts over with a new header and an empty list and section adapters. The
        // placeholder is added first so it lands at index 0, ahead of the page's products.
        if (isRefresh) {
            mData.setValue1(data.getValue1());
            mData.getValue2().clear();
            adapters.clear();
            // placeholder entry that occupies the exclusive-recommendation row
            mData.getValue2().add(new Fragment1Entity.ItemsEntity());
        }
        if(data.getValue2()!=null)
        mData.getValue2().addAll(data.getValue2());

        // Span adapters are rebuilt only on refresh, from the same value1 that is stored, so pops
        // and adapters stay in step; a later page's header is ignored.
        if(isRefresh && data.getValue1()!=null && data.getValue1().getPops()!=null && data.getValue1().getPops().size()>0){
            for(int i = 0 ;i<data.getValue1().getPops().size();i++){
                adapters.add(new HeadFragmentAdapter(context, data.getValue1().getPops().get(i)));
            }
        }
        // Every row is rebound, since the section count and all later offsets may have changed.
        notifyDataSetChanged();
    }

    @Override
    public Data2<Fragment1Entity, List<Fragment1Entity.ItemsEntity>> getData() {
        return mData;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness depends on the header alone; a stored header with no products is not empty.
        return mData.getValue1() == null;
    }

    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageCycleView banner_icv;
        private MarqueeView msg_mv;


        public BannerViewHolder(View itemView) {
            super(itemView);
            banner_icv = (ImageCycleView) itemView.findViewById(R.id.banner_icv);
            msg_mv = (MarqueeView) itemView.findViewById(R.id.msg_mv);
        }
    }

    private static class SpanViewHolder extends RecyclerView.ViewHolder {
        private HorizontalListView horizontalListView;
        private ImageView top_image_iv;
        private View divide_v;


        public SpanViewHolder(View itemView) {
            super(itemView);
            horizontalListView = (HorizontalListView) itemView.findViewById(R.id.horizontalListView);
            top_image_iv = (ImageView) itemView.findViewById(R.id.top_image_iv);
            divide_v = itemView.findViewById(R.id.divide_v);
        }
    }

    private static  class ZstjViewHolder extends RecyclerView.ViewHolder {


        public ZstjViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DataViewHolder extends RecyclerView.ViewHolder {
        private ImageView goods_iv;
        private TextView title_tv;
        private TextView price_tv;
        private TextView original_price_tv;
        private LinearLayout item_ll;

        public DataViewHolder(View itemView) {
            super(itemView);
            original_price_tv = (TextView) itemView.findViewById(R.id.original_price_tv);
            item_ll = (LinearLayout) itemView.findViewById(R.id.item_ll);
            goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            // ORs the strike-through flag into the existing paint flags, so any other flags on the
            // original-price text are kept.
            original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
