/*
 * Lists the cities of one province, chosen by the "province_code" extra, and on a tap opens
 * ChoiceAreaActivity with the province and city codes and names. An MVCHelper asks CityDataSource
 * for the rows and hands them to the inner AddressAdapter. That adapter holds the rows that both
 * the list and the click handler read. When the area screen returns RESULT_OK, its intent is
 * forwarded unchanged to this screen's caller and this screen closes, so the pick travels back
 * through the chain of screens.
 */
package com.telrifen.youxuan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.telrifen.youxuan.R;
import com.telrifen.youxuan.datesoure.CityDataSource;
import com.telrifen.youxuan.entity.AddressListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市 of the province passed in, then the area; the area screen's result is passed back.
 */
public class ChoiceCityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code for the area screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_AREA = 1000;
    private ImageView back_iv;
    private ListView list;         //列表
    private AddressAdapter adapter = new AddressAdapter();
    private MVCHelper<List<AddressListEntity.ItemsEntity>> mvcHelper;
    /**
     * Both are read once from the launching intent in initData and passed on to the area screen
     * with each tap; they stay null if the caller sent no such extras.
     */
    private String province_code;
    private String province_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_city);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        list = (ListView)findViewById(R.id.list);
        back_iv = (ImageView)findViewById(R.id.back_iv);
    }

    private void initData() {
        province_code = getIntent().getStringExtra("province_code");
        province_value = getIntent().getStringExtra("province_value");
        // The helper drives the list: refresh() has the data source load the cities for
        // province_code and delivers them to the adapter's notifyDataChanged.
        mvcHelper = new MVCNormalHelper<>(list);
        mvcHelper.setDataSource(new CityDataSource(province_code));
        mvcHelper.setAdapter(adapter);
        mvcHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper when the screen goes away; initData always builds it during
        // onCreate, so it is never null here.
        mvcHelper.destory();
    }

    private void initEvent() {
        back_iv.setOnClickListener(this);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's own list, the same rows the ListView shows, so the code
        // and name belong to the tapped city.
        Intent intent = new Intent(this, ChoiceAreaActivity.class);
        intent.putExtra("province_code", province_code);
        intent.putExtra("province_value", province_value);
        intent.putExtra("city_code", adapter.getData().get(position).getCode());
        intent.putExtra("city_value", adapter.getData().get(position).getValue());
        startActivityForResult(intent, REQUEST_AREA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled area screen leaves this screen open for another pick; a result is passed on
        // as is, so the caller receives exactly what the area screen set.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Holds the city rows for the ListView and for onItemClick; the helper fills it through
     * notifyDataChanged.
     */
    public class AddressAdapter extends BaseAdapter implements IDataAdapter<List<AddressListEntity.ItemsEntity>> {

        private List<AddressListEntity.ItemsEntity> data = new ArrayList<>();

        @Override
        public void notifyDataChanged(List<AddressListEntity.ItemsEntity> data, boolean isRefresh) {
            // A refresh replaces the rows and any other load appends: with 3 rows, a refresh with
            // 5 gives 5, then a further load with 2 gives 7. A null list adds nothing but still
            // redraws.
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
        public List<AddressListEntity.ItemsEntity> getData() {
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
            // The row position doubles as the id; the rows carry no other id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are reused: a new row is inflated once and keeps its text view in the tag, so a
            // recycled row only needs its text reset.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ChoiceCityActivity.this).inflate(R.layout.item_choice_area,null);
                holder.item_tv = (TextView)convertView.findViewById(R.id.item_tv);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            holder.item_tv.setText(data.get(position).getValue());
            return convertView;
        }

        class ViewHolder {
            TextView item_tv;
        }
    }
}
