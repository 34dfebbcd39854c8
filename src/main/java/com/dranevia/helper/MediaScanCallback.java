/*
 * Consumer that takes a saved file, broadcasts a media-scanner request for its file URI so it gets
 * indexed, then toasts the absolute path. saveWithPermission runs it on the main thread.
 */
package com.dranevia.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nj.baijiayun.basic.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

public class MediaScanCallback implements Consumer<File> {
    public final Activity activity;

    public MediaScanCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(File file) throws Exception {
        Uri uri;
        uri = Uri.fromFile(file);
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        ToastUtils.show(activity, "保存至相册" + file.getAbsolutePath());
    }
}
