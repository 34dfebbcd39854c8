// Stand-in for the BJY player UI's VideoPlayerConfig (vendor SDK, not served): who watches, and the marquee to show.
package com.baijiayun.videoplayer.ui.bean;

import com.baijiayun.livebase.models.LPHorseLamp;

public class VideoPlayerConfig {
    public String userName;
    public String userIdentity;
    public LPHorseLamp horseLamp;

    public VideoPlayerConfig() {
    }

    public VideoPlayerConfig(String userName, String userIdentity) {
        this.userName = userName;
        this.userIdentity = userIdentity;
    }
}
