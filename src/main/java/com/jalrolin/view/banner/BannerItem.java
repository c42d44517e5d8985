package com.jalrolin.view.banner;

/**
 * One banner page: a drawable resource.
 */
public class BannerItem {
    public int image;
}
