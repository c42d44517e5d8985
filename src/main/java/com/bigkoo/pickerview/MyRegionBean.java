/*
 * Models a province, city and county tree. Each level holds a name, and provinces and cities also
 * hold a numeric code and a child list. Nothing in these classes assigns the fields, so they are
 * only read through the getters. Only the province implements IPickerViewData.
 */
package com.bigkoo.pickerview;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province from the server's area list, with its cities and their counties.
 */
public class MyRegionBean implements IPickerViewData {
    private String name;
    private int code;
    private List<ChildListCity> childList;

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public List<ChildListCity> getChildList() {
        return childList;
    }

    /**
     * The option picker uses the province name as the row text. Cities and counties do not
     * implement IPickerViewData, so they supply no picker text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class ChildListCity {
        private String name;
        private int code;
        private List<ChildListCounty> childList;

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }

        public List<ChildListCounty> getChildList() {
            return childList;
        }

        public static class ChildListCounty {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
