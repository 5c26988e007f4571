/*
 * Holds the reply of an address request as parsed from JSON: a result flag, the status code
 * inherited from BaseBean, and at most one address in item. The nested ItemEntity carries the
 * recipient's name and phone and the country. For each of province, city and district it pairs a
 * code with its display name, and it adds the detailed street address.
 */
package com.telrifen.youxuan.bean;

/**
 * 收货地址bean; the user has one address, item is null when none is saved.
 */
public class AddressBean extends BaseBean {

    /**
     * Success flag of the request, read separately from the inherited statusCode.
     */
    private boolean result;
    private ItemEntity item;

    public boolean isResult() {
        return result;
    }

    /**
     * Gson fills fields by reflection without calling these setters.
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    public ItemEntity getItem() {
        return item;
    }

    public void setItem(ItemEntity item) {
        this.item = item;
    }

    /**
     * province, city and district are region codes; the *Value fields are their names.
     */
    public static class ItemEntity {
        /**
         * All fields are Strings, so codes keep any leading zeros exactly as the server sends
         * them.
         */
        private String id;
        private String fullname;
        private String phone;
        /**
         * Country is a single value with no paired name field, unlike the three region levels
         * below.
         */
        private String country;
        private String province;
        private String provinceValue;
        private String city;
        private String cityValue;
        private String district;
        private String districtValue;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * Returns the name for the code that getProvince returns.
         */
        public String getProvinceValue() {
            return provinceValue;
        }

        public void setProvinceValue(String provinceValue) {
            this.provinceValue = provinceValue;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityValue() {
            return cityValue;
        }

        public void setCityValue(String cityValue) {
            this.cityValue = cityValue;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictValue() {
            return districtValue;
        }

        public void setDistrictValue(String districtValue) {
            this.districtValue = districtValue;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
