/*
 * Keeps the logged-in user in a lazily created singleton. The LoginBean is cached in memory and
 * persisted through SPUtils as JSON, plus separate token and member-id entries.
 */
package com.jalrolin.transport.utils;

import com.jalrolin.transport.base.MyApplication;
import com.jalrolin.transport.bean.base.LoginBean;
import com.jalrolin.utils.SPUtils;
import com.google.gson.Gson;

public class UserUtils {
    private Gson gson;
    private LoginBean user;

    private static class SingletonHolder {
        private static final UserUtils INSTANCE = new UserUtils();
    }
    public static final UserUtils getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private UserUtils() {
        gson = new Gson();
    }

    /**
     * Only the stored JSON changes; a user already cached in memory stays until save(LoginBean)
     * replaces it.
     */
    public void save(String userData){
        SPUtils.putUserData(MyApplication.getContext(), userData);
    }

    public void save(LoginBean user){
        this.user = user;
        SPUtils.putToken(MyApplication.getContext(),user.getToken());
        SPUtils.putMemberId(MyApplication.getContext(), user.getMemberId());
        String json = gson.toJson(user);
        SPUtils.putUserData(MyApplication.getContext(),json);
    }

    public LoginBean getUser(){
        if (user == null) {
            String userData = SPUtils.getUserData(MyApplication.getContext());
            user = gson.fromJson(userData, LoginBean.class);
        }
        // Gson returns null for missing or empty stored data, so an empty LoginBean is cached and
        // returned instead, and getUser never returns null.
        if (user == null) {
            user = new LoginBean();
        }
        return user;
    }
}
