/*
 * Holds the logged-in user in memory, loaded lazily from the app cache and written back on each
 * set. login stores the user and registers a push alias by its id. clearSession removes that
 * alias, drops the user from memory and cache, posts LOGOUT_EVENT and clears the cached "my info".
 * logout then follows it with a token-expired dialog event.
 */
package com.lorvivik.mwzs.common;

import android.text.TextUtils;

import com.lorvivik.mwzs.SLApp;
import com.lorvivik.mwzs.entity.UserInfo;
import com.lorvivik.mwzs.entity.event.Event;
import com.lorvivik.mwzs.push.UmengPushHelper;
import com.lorvivik.mwzs.utils.EventBusUtils;
import com.lorvivik.mwzs.utils.cache.CacheStore;

/**
 * 用户管理，只保存数据
 *
 */

public class UserManager {

    public static UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    private UserInfo user;

    public UserInfo getUser() {
        if (user == null) {
            // The cache is read only while the field is null, so after clearUser the next call
            // reloads whatever the cache then holds.
            user = SLApp.getCache().getUserInfo();
        }
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
        SLApp.getCache().setUserInfo(user);
    }

    /** The same as getUser(), for the callers that ask for the "user info". */
    public UserInfo getUserInfo() {
        return getUser();
    }

    /** Keeps a changed user (e.g. a newly bound mobile) in memory and in the cache. */
    public void updateUserInfo(UserInfo user) {
        setUser(user);
    }

    /**
     * 是否已登录
     */
    public boolean isLogin() {
        // Logged in means a non-empty id, so a null or empty id reads as logged out.
        return !TextUtils.isEmpty(getUser().getId());
    }

    /**
     * 登录成功后的操作
     */
    public void login(UserInfo user) {
        setUser(user);

        UmengPushHelper.addAlias(user.getId());
    }

    /**
     * 退出当前登录
     */
    public void logout() {

        clearSession();

        // Subscribers receive LOGOUT_EVENT from clearSession before SHOW_TOKEN_EXPIRED_DIALOG.
        EventBusUtils.postEvent(new Event<>(Event.SHOW_TOKEN_EXPIRED_DIALOG, null), false);

    }

    /**
     * 清除登录用户信息
     */
    public void clearSession() {
        // The alias must be removed first, while getUser still returns the old user and its id.
        UmengPushHelper.removeAlias(getUser().getId());

        clearUser();
        EventBusUtils.postEvent(new Event<>(Event.LOGOUT_EVENT, null), false);
        CacheStore.instance.clearMainMyInfo();
    }

    public void clearUser() {
        user = null;
        SLApp.getCache().removeUserInfo();
    }

}
