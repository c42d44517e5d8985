/*
 * Models goods categories as a two-level tree for a picker. Each top-level category holds its
 * child categories. Both levels supply their goodsName as the picker text, and both are
 * Serializable.
 */
package com.jalrolin.transport.bean.pulishOrder;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * 物品种类（大类及其子类）
 */
public class GoodsListBean implements Serializable, IPickerViewData {
    private String goodsId;
    private String goodsName;
    /**
     * Second picker level. It has no initializer, so it stays null when the response omits it.
     */
    private List<ChildListBean> childList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the name; ID and children are not part of the text.
        return goodsName;
    }

    /**
     * Same shape as the parent without a child list, so the tree stops at two levels.
     */
    public static class ChildListBean implements Serializable, IPickerViewData {
        private String goodsId;
        private String goodsName;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        @Override
        public String getPickerViewText() {
            return goodsName;
        }
    }
}
