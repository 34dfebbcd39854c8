// Stand-in for the BJY SDK's LPHorseLamp (vendor SDK, not served): the marquee (moving watermark) settings of a video.
package com.baijiayun.livebase.models;

public class LPHorseLamp {
    /** 0 none, 1 the value as it is, 2 the user name, else value + "-" + user name. */
    public int type;
    public String value;
    public String color;
    public String backgroundColor;
    public float opacity = 1f;
    public float backgroundOpacity;
    public int fontSize = 14;
    public int fontBold;
    /** 1 or 2 lanes. */
    public int count = 1;
    /** "roll" or "blink". */
    public String displayMode = "roll";
    /** Seconds between rolls / between blinks. */
    public long displayRollDuration = 10;
    public long displayBlinkDuration = 5;
}
