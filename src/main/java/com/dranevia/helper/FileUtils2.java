/*
 * Static helpers for attachment files. They derive names, extensions and MIME types from URLs or
 * paths, open a local file in another app, and copy files into the app cache or a public images
 * folder. Opening goes from openFile to openFileForResult to setFileIntentData to getFileUri,
 * which picks a FileProvider content URI on Android N and later. The copy paths run saveToCache or
 * saveToPictures on an RxJava io thread; each calls copyFile and emits the target File to the main
 * thread. saveImageFromUrl chains a Glide download, a storage permission request, the copy and a
 * media scan.
 */
package com.dranevia.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nj.baijiayun.basic.permissions.PermissionManager;
import com.nj.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.basic.utils.ToastUtils;
import com.nj.baijiayun.downloader.utils.FileNameUtils;
import com.nj.baijiayun.logger.log.AppLogger;
import com.tencent.smtt.sdk.MimeTypeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 附件工具类
 */
public class FileUtils2 {


    /**
     * 获取文件后缀名
     *
     * @param fileUrl
     * @return
     */
    public static String getFileSuffix(String fileUrl) {
        // The imported MimeTypeMap is asked first. If it throws, the error is logged and
        // fileFormat stays "", so the finally block falls back to getExtension. An empty lookup
        // result falls back the same way.
        String fileFormat = "";
        try {
            fileFormat = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        } finally {
            if (StringUtils.isEmpty(fileFormat)) {
                fileFormat = getExtension(fileUrl);
            }
        }
        return fileFormat;
    }


    /**
     * 获取文件名 带后缀
     *
     * @param fileUrl
     * @return
     */
    public static String getFileName(String fileUrl) {
        // Null gives "", and so does a string without '/', such as a bare "report.pdf".
        // "a/b/c.pdf" gives "c.pdf", and a trailing '/' gives "".
        if (fileUrl == null) {
            return "";
        }
        if (fileUrl.contains("/")) {
            return fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        }
        return "";
    }

    /**
     * 获取路径（不含文件名）
     *
     * @param fileUrl
     * @return
     */
    public static String getParentPath(String fileUrl) {
        // fileUrl must be non-null here, unlike in getFileName. "a/b/c.pdf" gives "a/b"; "/c.pdf"
        // gives "", the same as a string with no '/'.
        if (fileUrl.contains("/")) {
            return fileUrl.substring(0, fileUrl.lastIndexOf("/"));
        }
        return "";
    }

    public static String getExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The last '.' anywhere in the string is used: "x/report.docx" gives "docx" and "notes"
        // gives "".
        int i = url.lastIndexOf('.');
        if (i > -1) {
            return url.substring(i + 1);
        } else {
            return "";
        }
    }


    public static String getMimeType(String url) {
        String fileType = "*/*";
        String end = "";
        if (url != null) {
            try {
                end = MimeTypeMap.getFileExtensionFromUrl(url);
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
                if (!TextUtils.isEmpty(type)) {
                    fileType = type;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileType;
    }


    public static Uri getFileUri(Context controlContext, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(controlContext, file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getFileProviderUri(Context controlContext, File file) {
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared in the manifest whose paths cover file, or getUriForFile throws.
        return FileProvider.getUriForFile(controlContext,
                controlContext.getPackageName() + ".fileprovider", file);
    }


    /**
     * Comparisons are case-sensitive, so "Book.XLSX" is not matched; the same holds for the checks
     * below.
     */
    public static boolean isSpreadsheet(String filePath) {
        String extension = getExtension(filePath);
        return "xls".equals(extension) || "xlsx".equals(extension);
    }

    public static boolean isPdf(String filePath) {
        String extension = getExtension(filePath);
        return "pdf".equals(extension);
    }

    public static boolean isPresentation(String filePath) {
        String extension = getExtension(filePath);
        return "ppt".equals(extension) || "pptx".equals(extension);
    }

    public static boolean isWordDocument(String filePath) {
        String extension = getExtension(filePath);
        return "doc".equals(extension) || "docx".equals(extension);
    }


    /**
     * 打开文件
     *
     * @param fileUrl
     * @param controlContext
     */
    public static void openFile(String fileUrl, Activity controlContext) {
        // Uses request code 0.
        openFileForResult(fileUrl, controlContext, 0);
    }

    /**
     * 打开文件，文件不存在时给出提示
     *
     * @param fileUrl        文件路径
     * @param controlContext
     * @param requestCode
     */
    public static void openFileForResult(String fileUrl, Activity controlContext, int requestCode) {
        // fileUrl must be a local path; a missing file only shows a toast.
        File currentFile = new File(fileUrl);
        if (currentFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // readable is false, so the viewer gets read permission only.
            setFileIntentData(controlContext, intent, getMimeType(fileUrl), currentFile, false);
            // setFileIntentData adds FLAG_ACTIVITY_NEW_TASK on Android N and later. It is cleared
            // here because an activity started for result in a new task reports a cancelled result
            // at once.
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A failure to start, for example when no app handles the MIME type, is only
                // logged.
                controlContext.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                AppLogger.error(e.getMessage());
            }
        } else {
            //文件不存在
            ToastUtils.show(controlContext, "文件不存在");
        }
    }


    @SuppressLint("CheckResult")
    public static void copyToCacheInBackground(Context context, File file, String url, Consumer<File> fileConsumer) {
        // The copy runs on an io thread, and fileConsumer receives the cached File on the main
        // thread. The returned Disposable is discarded.
        Observable.<File>create(emitter -> saveToCache(context, url, file, emitter))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(FileUtils2::recoverFromError)
                .subscribe(fileConsumer, throwable -> AppLogger.error(throwable.getMessage()));
    }

    public static void saveToCache(Context context, String url, File file, @NonNull io.reactivex.ObservableEmitter<? super File> b) throws Exception {
        // Copies go to <cache dir>/files, which is created when missing.
        File dir = new File(context.getCacheDir(), "files");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String saveFile = dir.getPath();
        if (!new File(saveFile).exists()) {
            new File(saveFile).mkdirs();
        }
        int position = url.indexOf("?");
        String extension = "";
        if (position > 0) {
            String urlWithoutParams = url.substring(0, position);
            int dot = urlWithoutParams.lastIndexOf('.');
            extension = dot > -1 ? urlWithoutParams.substring(dot, position) : "";
        } else {
            int dot = url.lastIndexOf('.');
            extension = dot > -1 ? url.substring(dot) : "";
        }

        // copyFile's FileOutputStream truncates any existing file with this name.
        String fileName = FileNameUtils.fromUrl(url) + extension;
        File out = new File(saveFile, fileName);
        copyFile(file, out);
        // copyFile reports no failure, so the target File is emitted once the copy attempt
        // returns.
        b.onNext(out);
    }

    public static File recoverFromError(Throwable throwable) throws Exception {
        return null;
    }


    @SuppressLint("CheckResult")
    public static void saveWithStoragePermission(Activity activity, File file, String fileName) {
        // The callback receives whether WRITE_EXTERNAL_STORAGE was granted and passes it to
        // saveWithPermission.
        PermissionManager.getInstance().request(activity, granted -> saveWithPermission(activity, fileName, file, granted), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void saveWithPermission(Activity activity, String fileName, File file, boolean granted) {
        // When permission is granted, the copy runs on an io thread and MediaScanCallback gets the
        // saved File on the main thread.
        if (granted) {
            Observable.<File>create(emitter -> saveToPictures(activity, fileName, file, emitter))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MediaScanCallback(activity));
        } else {
            ToastUtils.show(activity, "您需要打开存储权限");
        }
    }

    public static void saveToPictures(Activity activity, String fileName, File file, @NonNull io.reactivex.ObservableEmitter<? super File> b) throws Exception {
        // The target folder is <external storage root>/<package name>/images, created when
        // missing. An existing file named fileName is overwritten.
        String imagesPath = Environment.getExternalStorageDirectory() + "/" + activity.getPackageName() + "/" + "images";
        if (!new File(imagesPath).exists()) {
            new File(imagesPath).mkdirs();
        }
        File out = new File(imagesPath, fileName);
        copyFile(file, out);
        b.onNext(out);
    }


    public static void saveImageFromUrl(Activity activity, String url) {
        // downloadOnly makes Glide deliver the downloaded source as a File instead of a decoded
        // image.
        Glide.with(activity)
                .downloadOnly()
                .load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                String extension = FileUtils2.getExtension(FileUtils2.getFileName(Uri.parse(url).getPath()));
                String name = FileNameUtils.fromUrl(url) + "." + (extension.isEmpty() || extension.length() > 10 ? "png" : extension);
                FileUtils2.saveWithStoragePermission(activity, file, name);
            }

            // Nothing to release, because the File is passed on in onResourceReady and not kept by
            // this target.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public static void setFileIntentData(Context controlContext, Intent intent, String mimeType, File file, boolean readable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileUri(controlContext, file), mimeType);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A true readable also grants write access to the URI.
            if (readable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, mimeType);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at end of file. toFile is created or truncated,
     * and any exception is printed and not rethrown.
     */
    public static void copyFile(File fromFile, File toFile) {
        FileInputStream ins = null;
        FileOutputStream out = null;
        try {
            ins = new FileInputStream(fromFile);
            out = new FileOutputStream(toFile);
            byte[] b = new byte[1024];
            int length;
            while ((length = ins.read(b)) > 0) {
                out.write(b, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
