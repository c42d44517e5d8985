/*
 * Models a province, city and county tree that the caller builds up. A province or city is created
 * with a display name and a region number, and its child list is attached later with setCity or
 * setCounty. Until that setter runs, getCity or getCounty returns null. Only the province
 * implements IPickerViewData.
 */
package com.bigkoo.pickerview;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of the bundled region data (assets), with its cities and counties.
 */
public class RegionBean implements IPickerViewData {
    private String caption;
    private int region;
    private List<CityBean> city;

    public RegionBean(String caption, int region) {
        this.caption = caption;
        this.region = region;
    }

    public int getRegion() {
        return region;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * Province rows in the picker show caption. The region number is read only through getRegion.
     */
    @Override
    public String getPickerViewText() {
        return caption;
    }

    public static class CityBean {
        private String name;
        private int region;
        private List<CountyBean> county;

        public CityBean(String name, int region) {
            this.name = name;
            this.region = region;
        }

        public String getName() {
            return name;
        }

        public int getRegion() {
            return region;
        }

        public List<CountyBean> getCounty() {
            return county;
        }

        public void setCounty(List<CountyBean> county) {
            this.county = county;
        }

        public static class CountyBean {
            private String name;
            /**
             * Counties call their number regionId, while provinces and cities call it region.
             */
            private int regionId;

            public CountyBean(String name, int regionId) {
                this.name = name;
                this.regionId = regionId;
            }

            public String getName() {
                return name;
            }

            public int getRegionId() {
                return regionId;
            }
        }
    }
}
