/*
 * Stand-in for BitmapDescriptorFactory of the AMap 3D map SDK (com.amap.api.maps.model), written
 * from the app's callers: makes marker and texture images from a bitmap, a resource or an asset.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0, null);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(null, 0, assetName);
    }
}
