package com.dranevia.bean.user;

/** The logged-in user JS hands over in saveInfo (only the fields native code reads). */
public class UserInfoBean {
    private int id;
    private String nickname;

    public int getId() { return id; }
    public String getNickname() { return nickname; }
}
