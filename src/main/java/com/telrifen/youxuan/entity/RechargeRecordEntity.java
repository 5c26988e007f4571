/*
 * Holds one page of top-up records: the result flag, pageCount and a list of ItemsEntity. Each
 * record has its creation time, amount, payno and handsel.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 充值记录实体类
 */
public class RechargeRecordEntity {

    private boolean result;
    private int pageCount;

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

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    /**
     * handsel is the bonus given with the top-up, "0" for none.
     */
    public static class ItemsEntity {
        /**
         * createat is a plain string; nothing in this class parses it.
         */
        private String createat;
        /**
         * money is a double but handsel a string, so adding the two needs handsel parsed first.
         */
        private double money;
        private String payno;
        private String handsel;

        public String getCreateat() {
            return createat;
        }

        public void setCreateat(String createat) {
            this.createat = createat;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getPayno() {
            return payno;
        }

        public void setPayno(String payno) {
            this.payno = payno;
        }

        public String getHandsel() {
            return handsel;
        }

        public void setHandsel(String handsel) {
            this.handsel = handsel;
        }
    }
}
