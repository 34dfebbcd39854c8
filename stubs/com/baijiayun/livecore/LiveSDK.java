// Stand-in for the BJY live SDK's LiveSDK settings (vendor SDK, not served; the tree's LiveSDK.java stays out):
// the private-domain prefix the app sets before BJY rooms, playback and downloads.
package com.baijiayun.livecore;

public class LiveSDK {
    public static String customEnvironmentPrefix;

    private LiveSDK() {
    }
}
