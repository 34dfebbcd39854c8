package com.dranevia.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
  /**
   * Subscribing and disposing both run on Schedulers.io(). Results reach subscribers on the Android
   * main thread, so subscribers may touch views.
   */
  public static ObservableSource applyIoToMainScheduler(Observable upstream) {
    return upstream
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
    return upstream ->
        applyIoToMainScheduler(upstream);
  }

}
