/*
 * Stand-in for BitmapDescriptor of the AMap 3D map SDK (com.amap.api.maps.model), written from the
 * app's callers: the image of a marker or a line texture. The map stand-in draws nothing, so it
 * only keeps what the image was made from: a bitmap, a drawable resource id or an asset name.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;
    private final String assetName;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String assetName) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getAssetName() {
        return assetName;
    }
}
