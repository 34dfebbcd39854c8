/*
 * Opens the system installer for an APK on disk. It builds a VIEW intent with the APK MIME type,
 * uses a FileProvider content URI from Android 7.0 on or a file URI before, and grants read access
 * to each matching activity.
 */
package com.dranevia.helper.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class ApkInstaller {

    public static final int REQUEST_CODE = 0x10;


    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);


        File file = new File(filePath);
        file.setReadable(true, false);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority is the package name plus ".fileprovider", so it must match the
            // manifest's provider, or getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context,  context.getPackageName()+".fileprovider", new File(filePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Only an Activity gets a result under REQUEST_CODE; other contexts need the NEW_TASK flag
        // set above.
        if (context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }
}
