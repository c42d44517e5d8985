/*
 * Stand-in for MultiItemEntity of the BRVAH library (com.chad.library.adapter.base.entity), written
 * from the app's callers: an item that names its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
