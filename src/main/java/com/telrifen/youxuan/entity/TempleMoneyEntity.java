/*
 * Holds a result flag and a list of ItemsEntity rows, each with id, descrption, money and handsel
 * strings. It does not extend BaseEntity, so it has no status code.
 */
package com.telrifen.youxuan.entity;

import java.util.List;

/**
 * 类描述:模板状态实体类
 */
public class TempleMoneyEntity {

    private boolean result;

    /**
     * Null until setItems runs.
     */
    private List<ItemsEntity> items;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public boolean isResult() {
        return result;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public static class ItemsEntity {
        private String id;
        private String descrption;
        /**
         * Amounts are strings, so callers must parse them before any arithmetic, for example with
         * new BigDecimal(money). A value that is not a number only fails at that point.
         */
        private String money;
        private String handsel;

        public void setId(String id) {
            this.id = id;
        }

        public void setDescrption(String descrption) {
            this.descrption = descrption;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setHandsel(String handsel) {
            this.handsel = handsel;
        }

        public String getId() {
            return id;
        }

        public String getDescrption() {
            return descrption;
        }

        public String getMoney() {
            return money;
        }

        public String getHandsel() {
            return handsel;
        }
    }
}
