/*
 * Tags a list item with a view type, 1 or 2, which the adapter library reads through getItemType
 * to pick the item's layout.
 */
package com.jalrolin.transport.bean.content;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllBillEntity implements MultiItemEntity {

    public final static int WAIT_CHECK_BILL = 1;
    public final static int ALREADY_CHECK_BILL = 2;

    public int Type;

    /**
     * Any int is accepted; only 1 and 2 have named constants.
     */
    public AllBillEntity(int type) {
        this.Type = type;
    }

    @Override
    public int getItemType() {
        return Type;
    }
}
