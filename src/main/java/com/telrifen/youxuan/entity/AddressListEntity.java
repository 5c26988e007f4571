/*
 * Holds a region list answer: a result flag and a list of code and value pairs, one for each
 * province, city or district choice.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 省市区列表实体类; code goes into the address form, value is shown.
 */
public class AddressListEntity {

    private boolean result;

    /**
     * Null until setItems is called, so readers check it before iterating.
     */
    private List<ItemsEntity> items;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    /**
     * One choice; code and value are kept as separate strings.
     */
    public static class ItemsEntity {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
