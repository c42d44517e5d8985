/*
 * Stand-in for CameraUpdateFactory of the AMap 3D map SDK (com.amap.api.maps), written from the
 * app's callers. newLatLngBounds centres the box and picks the largest zoom (Web Mercator, 256 px
 * tiles) at which it fits in the view less the padding on each side; before the view has a size
 * only the centre moves. Zoom levels stay within 3 to 20.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, clamp(zoom), current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(position.target, clamp(position.zoom), position.tilt, position.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                if (bounds.southwest == null) {
                    return current;
                }
                LatLng sw = bounds.southwest;
                LatLng ne = bounds.northeast;
                LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                float zoom = current.zoom;
                int w = width - 2 * padding;
                int h = height - 2 * padding;
                if (w > 0 && h > 0) {
                    double lngFraction = (ne.longitude - sw.longitude) / 360;
                    double latFraction = (mercatorY(ne.latitude) - mercatorY(sw.latitude)) / (2 * Math.PI);
                    zoom = (float) Math.min(zoomFor(w, lngFraction), zoomFor(h, latFraction));
                }
                return new CameraPosition(centre, clamp(zoom), 0, 0);
            }
        });
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double zoomFor(int pixels, double fraction) {
        if (fraction <= 0) {
            return MAX_ZOOM;
        }
        return Math.log(pixels / 256.0 / fraction) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
