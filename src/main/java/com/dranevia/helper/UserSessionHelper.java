/*
 * Caches the logged-in user in memory, backed by a JSON string in private preferences, and loads
 * it lazily on the first getUser call while the cache is empty. Every write goes through setUser,
 * which replaces the cache, persists the JSON and republishes the user to ValueRegistry under the
 * name "id". The bearer token is kept apart in "secure-user-data"; clearUser leaves it, and only
 * logout removes it.
 */
package com.dranevia.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranevia.MainApplication;
import com.dranevia.bean.user.UserInfoBean;

/**
 * The logged-in user, kept as JSON in the "user_session" preferences. Saving or clearing it
 * updates ValueRegistry(UserInfoBean) under "id", so observers (the download uid) follow logins.
 */
public final class UserSessionHelper implements UserSession<UserInfoBean> {
    private static final UserSessionHelper INSTANCE = new UserSessionHelper();
    /**
     * Null before the first load and while logged out, so getUser rereads preferences on each call
     * in those cases.
     */
    private UserInfoBean user;

    public static UserSessionHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MainApplication.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public void saveUser(UserInfoBean bean) {
        setUser(bean);
    }

    @Override
    public void refreshSession() {
        String json = prefs().getString("user", null);
        // A missing key gives null, so a logged-out session stays null rather than becoming an
        // empty bean.
        user = json == null ? null : GsonHelper.getGson().fromJson(json, UserInfoBean.class);
    }

    @Override
    public synchronized UserInfoBean getUser() {
        if (user == null) refreshSession();
        return user;
    }

    @Override
    public String getUserName() {
        UserInfoBean u = getUser();
        return u == null ? null : u.getNickname();
    }

    @Override
    public boolean isLogin() {
        return getUser() != null;
    }

    @Override
    public synchronized void setUser(UserInfoBean bean) {
        user = bean;
        // apply writes in the background; putString with null removes the key, so refreshSession
        // later reads null.
        prefs().edit().putString("user", bean == null ? null : GsonHelper.getGson().toJson(bean)).apply();
        ValueRegistry.put(UserInfoBean.class, bean, "id");
    }

    @Override
    public void clearUser() {
        setUser(null);
    }

    @Override
    public UserInfoBean getUserInfo() {
        return getUser();
    }

    @Override
    public void setUserInfo(Object object) {
        setUser((UserInfoBean) object);
    }

    /** The bearer token saveLoginToken stored. */
    @Override
    public String getToken() {
        return MainApplication.getApplication().getSharedPreferences("secure-user-data", Context.MODE_PRIVATE)
                .getString("auth-bearer", null);
    }

    @Override
    public String getUid() {
        UserInfoBean u = getUser();
        // Logged out gives "" rather than null; otherwise the numeric id as text, e.g. id 42 gives
        // "42".
        return u == null ? "" : String.valueOf(u.getId());
    }

    @Override
    public void logout() {
        clearUser();
        MainApplication.getApplication().getSharedPreferences("secure-user-data", Context.MODE_PRIVATE)
                .edit().remove("auth-bearer").apply();
    }
}
