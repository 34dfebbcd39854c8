package com.dranevia.bean;

/** Room/video token answer JS passes to downloadVideoInfo (snake_case as the server sends it). */
public class BjyTokenData {
    private String type;
    private boolean isRoomEmpty;
    private String sub_type;
    private String room_id;
    private String video_id;
    private String token;

    public String getType() { return type; }
    public boolean isRoomEmpty() { return isRoomEmpty; }
    public String getSub_type() { return sub_type; }
    public String getRoom_id() { return room_id; }
    public String getVideo_id() { return video_id; }
    public String getToken() { return token; }
}
