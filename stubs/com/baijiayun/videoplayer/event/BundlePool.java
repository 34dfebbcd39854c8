// Stand-in for the BJY player SDK's BundlePool (vendor SDK, not served): the Bundle that carries a player
// component event's value.
package com.baijiayun.videoplayer.event;

import android.os.Bundle;

public final class BundlePool {
    public static final String BOOL_DATA = "bool_data";

    private BundlePool() {
    }

    public static Bundle obtain(boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BOOL_DATA, value);
        return bundle;
    }
}
