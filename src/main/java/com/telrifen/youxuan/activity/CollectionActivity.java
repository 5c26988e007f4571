/*
 * Lists the user's saved favourites from the local collectionDao and lets them be multi-selected
 * and deleted. Each Collection row is wrapped in a CollectionBean that carries checked and show
 * flags, and the edit toggle flips show on every bean and reveals the delete bar. Row checks
 * arrive through oncheck and the select-all box through onCheckedChanged; both refresh the delete
 * label from the beans' checked flags. Deleting goes through a DeleteDialog, after which the list
 * is rebuilt from the DAO.
 */
package com.telrifen.youxuan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.adapter.CollectionAdapter;
import com.telrifen.youxuan.api.AppContext;
import com.telrifen.youxuan.bean.CollectionBean;
import com.telrifen.youxuan.db.Collection;
import com.telrifen.youxuan.dialog.DeleteDialog;

import java.util.ArrayList;
import java.util.List;

//收藏
public class CollectionActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CollectionAdapter.onCheckItem {
    private TextView edit_tv;      //编辑
    private ImageView back_iv;
    private CheckBox quanxuan_cb;   //全选
    private TextView submit_tv;     //提交
    private ListView listView; //列表
    private LinearLayout submit_ll; //提交
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<CollectionBean> list = new ArrayList<>();
    /**
     * The current edit-mode flag is also passed to each new bean built in loadData.
     */
    private boolean listViewState = false;  //false 不可编辑
    private CollectionAdapter adapter;
    private LinearLayout empty_ll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        listView = (ListView) findViewById(R.id.listView);
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        quanxuan_cb = (CheckBox) findViewById(R.id.quanxuan_cb);
        edit_tv = (TextView) findViewById(R.id.edit_tv);
        submit_ll = (LinearLayout) findViewById(R.id.submit_ll);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        empty_ll = (LinearLayout)findViewById(R.id.empty_ll);

        adapter = new CollectionAdapter(this, list);
        adapter.setOncheckItem(this);
        listView.setAdapter(adapter);

        edit_tv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        quanxuan_cb.setOnCheckedChangeListener(this);
        listView.setEmptyView(empty_ll);
        loadData();
    }


    private void loadData() {
        // Every reload discards the old beans, and any checked flags on them, and wraps the DAO
        // rows afresh.
        list.clear();
        List<Collection> collections = AppContext.getInstance().collectionDao.loadAll();
        if (collections != null && collections.size() > 0) {
            for (Collection collection : collections) {
                list.add(new CollectionBean(collection, listViewState));
            }

        }
        adapter.notifyDataSetChanged();
        // Hides the edit button when nothing is saved, for example after the last item is deleted.
        setEditIsOrVisble();
    }

    /**
     * 获取选中的收藏
     */
    private List<Collection> getCheckedCollection() {
        List<Collection> listCollection = new ArrayList<>();
        for (CollectionBean item : list) {
            if (item.isChecked()) {
                listCollection.add(item.getCollection());
            }
        }
        return listCollection;
    }

    //全选
    private void QuanXuan() {
        for (CollectionBean item : list) {
            if (!item.isChecked()) {
                item.setChecked(true);
            }
        }
    }

    //全不选
    private void QuanBuXuan() {
        for (CollectionBean item : list) {
            if (item.isChecked()) {
                item.setChecked(false);
            }
        }
    }

    @Override
    public void oncheck(CollectionBean collectionBean) {
        // Detaching the listener keeps this programmatic setChecked from reaching
        // onCheckedChanged, which would otherwise change every row at once. Example: with 3 rows
        // and 2 checked the box stays unchecked; checking the third makes 3 == 3 and ticks it.
        quanxuan_cb.setOnCheckedChangeListener(null);
        if (list.size() == getCheckedCollection().size()) {
            quanxuan_cb.setChecked(true);
        } else {
            quanxuan_cb.setChecked(false);
        }
        quanxuan_cb.setOnCheckedChangeListener(this);
        setSubmit_tv();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the box becomes checked, all rows are cleared if every row is already checked, and
        // otherwise all are checked; when it becomes unchecked, all rows are cleared.
        if (isChecked) {
            if (list.size() == getCheckedCollection().size()) {
                QuanBuXuan();
            } else {
                QuanXuan();
            }
        } else {
            QuanBuXuan();
        }
        adapter.notifyDataSetChanged();
        setSubmit_tv();
    }

    //设置提交按钮文字
    private void setSubmit_tv() {
        if (getCheckedCollection().size() > 0) {
            // Shows the number of checked rows, so three checked rows give "删除(3)".
            submit_tv.setText("删除(" + getCheckedCollection().size() + ")");
        } else {
            submit_tv.setText("删除");
        }
    }

    //设置编辑按钮是否可见
    private void setEditIsOrVisble() {
        if (list.size() > 0) {
            edit_tv.setVisibility(View.VISIBLE);
        } else {
            edit_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.edit_tv:    //编辑
                // Toggles edit mode; the show flag on every bean and the visibility of the delete
                // bar follow the new state.
                if (listViewState) {
                    listViewState = false;
                    for (CollectionBean item : list) {
                        item.setShow(false);
                    }
                    adapter.notifyDataSetChanged();
                    edit_tv.setText("编辑");
                    submit_ll.setVisibility(View.GONE);

                } else {
                    listViewState = true;
                    for (CollectionBean item : list) {
                        item.setShow(true);
                    }
                    adapter.notifyDataSetChanged();
                    edit_tv.setText("完成");
                    submit_ll.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.submit_tv:      //删除
                // Deletion needs edit mode and at least one checked row.
                if (getCheckedCollection().isEmpty() || !listViewState) {
                    //未选中或者未进行编辑
                    return;
                }

                DeleteDialog deleteDialog = new DeleteDialog(this);
                deleteDialog.setOnClickListener(new DeleteDialog.Listener() {
                    @Override
                    public void onClickDelete() {
                        // Iterates a fresh list built by getCheckedCollection rather than the bean
                        // list, and loadData runs only after all deletes are done.
                        for (Collection item : getCheckedCollection()) {
                            AppContext.getInstance().collectionDao.delete(item);
                        }
                        loadData();
                        // If the box was checked, this change fires onCheckedChanged, which clears
                        // any checks on the freshly loaded beans.
                        quanxuan_cb.setChecked(false);
                        setSubmit_tv();
                    }
                });
                deleteDialog.show();
                break;
        }
    }
}
