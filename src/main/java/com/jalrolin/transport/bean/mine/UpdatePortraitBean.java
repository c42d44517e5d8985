/*
 * Holds the thumbnail photo value returned after the avatar is updated.
 */
package com.jalrolin.transport.bean.mine;

/**
 * 更新头像结果
 */
public class UpdatePortraitBean {
    private String memberPhotoThumb;

    public String getMemberPhotoThumb() {
        return memberPhotoThumb;
    }
}
