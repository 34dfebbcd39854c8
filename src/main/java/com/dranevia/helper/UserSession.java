/*
 * Contract for the session of a logged-in user of type T: login state, user data, token, uid and
 * logout.
 */
package com.dranevia.helper;

public interface UserSession<T> {
    void refreshSession();

    T getUser();

    String getUserName();

    boolean isLogin();

    void setUser(T p);

    void clearUser();

    T getUserInfo();

    void setUserInfo(Object object);

    String getToken();

    String getUid();

    void logout();
}
