package com.jalrolin.Content;

/**
 * Map zoom levels; a larger number shows a closer view.
 */
public interface MapZoom
{
    /**
     * 火星坐标系 比例小一些
     */
    int zoom10 = 10;
    /**
     * 火星坐标系 比例小一些
     */
    int zoom12 = 12;
    /**
     * 地图路线时展示比例
     */
    int zoom15 = 15;
}
