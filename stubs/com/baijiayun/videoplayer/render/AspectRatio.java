// Stand-in for the BJY player SDK's AspectRatio (vendor SDK, not served): how the picture fits its view.
package com.baijiayun.videoplayer.render;

public enum AspectRatio {
    /** The whole picture inside the view, its proportions kept. */
    AspectRatio_FIT_PARENT
}
