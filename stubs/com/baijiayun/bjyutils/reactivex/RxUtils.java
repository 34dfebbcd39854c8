// Stand-in for the BJY SDK's RxUtils (vendor SDK, not served).
package com.baijiayun.bjyutils.reactivex;

import io.reactivex.disposables.Disposable;

public final class RxUtils {
    private RxUtils() {
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
