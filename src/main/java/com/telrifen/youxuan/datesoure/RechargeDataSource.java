/*
 * Builds a fixed list for the recharge screen without any network request. refresh creates a
 * TempleMoneyEntity, fills it with six default-constructed items and returns that list. There is
 * no paging: loadMore gives null and hasMore is false.
 */
package com.telrifen.youxuan.datesoure;

import com.shizhefei.mvc.IDataSource;
import com.telrifen.youxuan.entity.TempleMoneyEntity;

import java.util.ArrayList;
import java.util.List;

public class RechargeDataSource implements IDataSource<List<TempleMoneyEntity.ItemsEntity>>{
    @Override
    public List<TempleMoneyEntity.ItemsEntity> refresh() throws Exception {
        TempleMoneyEntity entity=new TempleMoneyEntity();
        // The list must be set before the add calls, because they reach it through getItems().
        // Each refresh returns a new list of exactly six items.
        entity.setItems(new ArrayList<TempleMoneyEntity.ItemsEntity>());
        entity.getItems().add(new TempleMoneyEntity.ItemsEntity());
        entity.getItems().add(new TempleMoneyEntity.ItemsEntity());
        entity.getItems().add(new TempleMoneyEntity.ItemsEntity());
        entity.getItems().add(new TempleMoneyEntity.ItemsEntity());
        entity.getItems().add(new TempleMoneyEntity.ItemsEntity());
        entity.getItems().add(new TempleMoneyEntity.ItemsEntity());
        return entity.getItems();
    }
    @Override
    public List<TempleMoneyEntity.ItemsEntity> loadMore() throws Exception {
        return null;
    }
    @Override
    public boolean hasMore() {
        return false;
    }
}
