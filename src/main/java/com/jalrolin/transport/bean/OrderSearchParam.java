/*
 * Holds the filter state for an order list search: a fixed order type chosen when the object is
 * built, plus customer name, origin and destination, load time range in text and milliseconds,
 * sort mode, goods picks, and start and end addresses. String fields start as empty strings and
 * object fields start as fresh instances, so getters return non-null values until a caller stores
 * null. clean() sets every field except type back to those defaults and clears the search flag, so
 * one instance can be reused across searches. The class is Serializable, and so is its nested
 * Address.
 */
package com.jalrolin.transport.bean;

import com.jalrolin.transport.bean.pulishOrder.GoodsListBean;

import java.io.Serializable;

public class OrderSearchParam implements Serializable {
    /**
     * Set only by the constructor and never changed or reset afterwards, so an instance stays tied
     * to one order type.
     */
    private int type;

    /**
     * Codes meant for type; the constructor stores whatever int it is given without checking it
     * against them.
     */
    public static final int WAIT_TAKE = 1001; // 待接单
    public static final int IN_TRAN = 1002; // 运输中
    public static final int COMPLETE = 1003; // 已完成
    public static final int COMPLETE2 = 1004; // 已完成
    public static final int WAIT_PAY = 1005; // 待支付

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public OrderSearchParam(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    private String custName = ""; //  客户名字

    private String originProvince = ""; // 始发地省
    private String originCity = ""; // 始发地市

    private String custProv = ""; // 目的地省
    private String custCity = ""; // 目的地市

    private String loadStarttime = ""; // 装卸货开始时间
    private String loadEndtime = ""; // 装卸货结束时间

    /**
     * Millisecond forms of the load start and end times, kept apart from the text fields; 0 is
     * both the initial value and what clean() restores.
     */
    private long loadStartMill = 0;
    private long loadEndMill = 0;

    private String sortMode = "";

    private boolean isSearch = false;
    /**
     * Both goods objects are created up front; clean() blanks their id and name through setters
     * instead of replacing them, so a caller still holding these references sees the cleared
     * values.
     */
    private GoodsListBean.ChildListBean goods = new GoodsListBean.ChildListBean();
    private GoodsListBean parentGoods = new GoodsListBean();

    public long getLoadStartMill() {
        return loadStartMill;
    }

    public void setLoadStartMill(long loadStartMill) {
        this.loadStartMill = loadStartMill;
    }

    public long getLoadEndMill() {
        return loadEndMill;
    }

    public void setLoadEndMill(long loadEndMill) {
        this.loadEndMill = loadEndMill;
    }

    /**
     * Unlike the goods objects, clean() swaps both addresses for new empty Address instances, so
     * references obtained earlier keep their old contents.
     */
    private Address startAddress = new Address("", "", "", "");

    public Address getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(Address startAddress) {
        this.startAddress = startAddress;
    }

    public Address getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(Address endAddress) {
        this.endAddress = endAddress;
    }

    private Address endAddress = new Address("", "", "", "");

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getOriginProvince() {
        return originProvince;
    }

    public void setOriginProvince(String originProvince) {
        this.originProvince = originProvince;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public String getCustProv() {
        return custProv;
    }

    public void setCustProv(String custProv) {
        this.custProv = custProv;
    }

    public String getCustCity() {
        return custCity;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    public String getLoadStarttime() {
        return loadStarttime;
    }

    public void setLoadStarttime(String loadStarttime) {
        this.loadStarttime = loadStarttime;
    }

    public String getLoadEndtime() {
        return loadEndtime;
    }

    public void setLoadEndtime(String loadEndtime) {
        this.loadEndtime = loadEndtime;
    }

    public String getSortMode() {
        return sortMode;
    }

    public void setSortMode(String sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * parentGoods must not be null when this runs, since its setters are called on it; goods
     * cannot be null because setGoods ignores null.
     */
    public void clean() {
        custName = "";
        originProvince = "";
        originCity = "";

        custProv = "";
        custCity = "";
        loadStarttime = "";
        loadEndtime = "";
        loadStartMill = 0;
        loadEndMill= 0;
        sortMode = "";
        parentGoods.setGoodsId("");
        parentGoods.setGoodsName("");
        goods.setGoodsId("");
        goods.setGoodsName(""); //商品名
        startAddress = new Address("", "", "", "");
        endAddress = new Address("", "", "", "");
        isSearch = false;
    }

    /**
     * A null argument is ignored and the current object is kept, which keeps goods non-null for
     * clean().
     */
    public void setGoods(GoodsListBean.ChildListBean goods) {
        if (goods != null) {
            this.goods = goods;
        }
    }

    public GoodsListBean.ChildListBean getGoods() {
        return goods;
    }

    public GoodsListBean getParentGoods() {
        return parentGoods;
    }

    public void setParentGoods(GoodsListBean parentGoods) {
        this.parentGoods = parentGoods;
    }

    /**
     * Province and city names plus their codes, passed to the constructor in the order province
     * name, city name, province code, city code; all empty strings mark an unset address.
     */
    public static class Address implements Serializable {
        private String proviceName;
        private String cityname;
        private String proviceCode;
        private String cityCode;

        public Address(String proviceName, String cityname, String proviceCode, String cityCode) {
            this.proviceName = proviceName;
            this.cityname = cityname;
            this.proviceCode = proviceCode;
            this.cityCode = cityCode;
        }

        public String getProviceName() {
            return proviceName;
        }

        public void setProviceName(String proviceName) {
            this.proviceName = proviceName;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getProviceCode() {
            return proviceCode;
        }

        public void setProviceCode(String proviceCode) {
            this.proviceCode = proviceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }
    }

}
