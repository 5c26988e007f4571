package com.telrifen.youxuan.bean;

import com.telrifen.youxuan.db.Collection;

/**
 * Wraps one collection row with its view state: whether it is checked, and whether its checkbox is
 * shown (edit mode).
 */
public class CollectionBean {

    private Collection collection;

    private boolean isChecked;

    private boolean isShow;

    public CollectionBean(Collection collection, boolean isShow) {
        this.collection = collection;
        this.isShow = isShow;
    }

    public Collection getCollection() {
        return collection;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
