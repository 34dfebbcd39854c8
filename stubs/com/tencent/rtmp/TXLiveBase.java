// Stand-in for the Tencent LiteAV SDK's TXLiveBase: keeps the licence URL and key it is given (nothing can
// be checked offline) and tells the listener the licence is loaded (result 0).
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    static final TXLiveBase INSTANCE = new TXLiveBase();
    static TXLiveBaseListener listener;
    static boolean consoleEnabled;
    public String licenceUrl, licenceKey;

    public static TXLiveBase getInstance() { return INSTANCE; }

    public static void setListener(TXLiveBaseListener l) { listener = l; }

    public static void setConsoleEnabled(boolean enabled) { consoleEnabled = enabled; }

    public void setLicence(Context context, String url, String key) {
        licenceUrl = url;
        licenceKey = key;
        if (listener != null) listener.onLicenceLoaded(0, "");
    }
}
