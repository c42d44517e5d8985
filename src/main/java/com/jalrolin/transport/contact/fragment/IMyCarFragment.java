/*
 * One callback, toFriend, which MyCarFragment2 implements by moving its pager to page 0.
 */
package com.jalrolin.transport.contact.fragment;

public interface IMyCarFragment {

    /**
     * 跳转到好友
     */
    void toFriend();
}
