/*
 * Shows a list of navigation entries loaded once by TopNavDataSource through an MVCNormalHelper,
 * which feeds them into the inner Fragment3Adapter. A separate row opens CommontActivity with a
 * flag asking it to show all comments. The helper is released in onDestroy.
 */
package com.telrifen.youxuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.activity.CommontActivity;
import com.telrifen.youxuan.datesoure.TopNavDataSource;
import com.telrifen.youxuan.entity.NavsEntity;

import java.util.ArrayList;
import java.util.List;

public class Fragment3 extends Fragment implements View.OnClickListener{
    private ListView list;

    /**
     * It is created with the fragment rather than with the view, so the same adapter and its rows
     * are reused if the view is rebuilt. That rebuild's refresh replaces the rows.
     */
    private Fragment3Adapter adapter = new Fragment3Adapter();
    private MVCHelper<List<NavsEntity>> mvcHelper;
    private LinearLayout single_ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = (ListView) view.findViewById(R.id.list);
        single_ll=(LinearLayout)view.findViewById(R.id.single_ll);
        // It is a plain helper on the ListView with no pull-to-refresh, so the single refresh()
        // below is the only load.
        mvcHelper = new MVCNormalHelper<>(list);
        mvcHelper.setDataSource(new TopNavDataSource());
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
        single_ll.setOnClickListener(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvcHelper != null) {
            mvcHelper.destory();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.single_ll:
                Intent intent=new Intent(getActivity(), CommontActivity.class);
                // The flag is passed as the string "true", not as a boolean, so the receiving
                // screen has to read it as a string.
                intent.putExtra("allCommont","true");
                startActivity(intent);
                break;
        }
    }

    /**
     * It serves as both the ListView adapter and the helper's IDataAdapter. The helper pushes
     * loaded pages through notifyDataChanged, and the ListView reads rows from the same data list.
     */
    public class Fragment3Adapter extends BaseAdapter implements IDataAdapter<List<NavsEntity>> {
        private List<NavsEntity> data = new ArrayList<NavsEntity>();
        @Override
        public void notifyDataChanged(List<NavsEntity> data, boolean isRefresh) {
            // A refresh replaces the rows and a later page is appended; null input just redraws.
            if (isRefresh) {
                this.data.clear();
            }
            if (data != null) {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public boolean isEmpty() {
            return data.isEmpty();
        }

        @Override
        public List<NavsEntity> getData() {
            return data;
        }
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag. Every field is rewritten below,
            // so no content from an earlier entry remains.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_found, null);
                holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                holder.icon_iv = (ImageView) convertView.findViewById(R.id.icon_iv);
                holder.description_tv = (TextView) convertView.findViewById(R.id.description_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            NavsEntity entity = data.get(position);
            // An empty icon URL shows the default icon, as a new row does.
            if (!TextUtils.isEmpty(entity.getIcon())) {
                ImageLoader.getInstance().displayImage(entity.getIcon(),holder.icon_iv);
            } else {
                holder.icon_iv.setImageResource(R.drawable.icon_default);
            }
            holder.title_tv.setText(entity.getTitle());
            holder.description_tv.setText(entity.getDescription());
            return convertView;
        }
        /**
         * Caches the three child views of an item_found row so that recycled rows skip
         * findViewById.
         */
        class ViewHolder {
            TextView title_tv;
            ImageView icon_iv;
            TextView description_tv;
        }
    }
}
