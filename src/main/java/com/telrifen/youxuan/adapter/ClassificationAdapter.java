/*
 * Supplies the category rows of a ListView from a list of ClassificationEntity.ItemsEntity, one
 * TextView per row showing the type name. Rows are recycled through a ViewHolder kept in the
 * view's tag. Each bind compares the row position with the static Fragment2.lastpostion to pick
 * the selected or the default colours.
 */
package com.telrifen.youxuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.entity.ClassificationEntity;
import com.telrifen.youxuan.fragment.Fragment2;

import java.util.List;

/**
 * Category names on the left of the category tab. The row at Fragment2.lastpostion is drawn as
 * selected; Fragment2 recolours rows itself when the selection changes.
 */
public class ClassificationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; Fragment2 fills it and calls notifyDataSetChanged.
     */
    private List<ClassificationEntity.ItemsEntity> list;

    public ClassificationAdapter(Context context, List<ClassificationEntity.ItemsEntity> list) {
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
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its TextView looked up once; a recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_fragment_2_classification, null);
            holder.item_tv = (TextView) convertView.findViewById(R.id.item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_tv.setText(list.get(position).getTypename());
        // Both branches set both colours because a recycled row may come from the selected
        // position and would otherwise keep its highlight.
        if (position == Fragment2.lastpostion) {
            holder.item_tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
            holder.item_tv.setTextColor(Color.parseColor("#C90000"));
        } else {
            holder.item_tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.item_tv.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView item_tv;
    }
}
