/*
 * Starts course downloads through the downloader library after asking for storage or media
 * permissions, and looks up stored download records. Both entry points request the permissions
 * from getStoragePermissions and pass the grant result on. The video path is first posted to the
 * UI thread, while the file path runs straight in the permission callback. Each start method
 * builds a DownloadRequest, fills it from the beans, serialises extra info to JSON with GsonHelper
 * and calls start. The find methods query the Realm store for the first matching DownloadRecord.
 */
package com.dranevia.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.dranevia.bean.BjyTokenData;
import com.dranevia.bean.BjyVideoInfoBean;
import com.dranevia.bean.DownloadExtraInfoBean;
import com.dranevia.bean.file.IFileInfo;
import com.dranevia.consts.CourseTypes;
import com.dranevia.utils.MediaPathUtils;
import com.nj.baijiayun.basic.permissions.PermissionManager;
import com.nj.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.basic.utils.ToastUtils;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.RealmManager;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;
import com.nj.baijiayun.downloader.request.DownloadRequest;
import com.nj.baijiayun.sdk_player.manager.FloatPlayerManager;

/**
 * 下载管理
 */
public class DownloadHelper {

    /**
     * 下载课程文件
     * @param activity
     * @param downloadFileInfo
     */
    public static void downloadFile(Context activity, IFileInfo downloadFileInfo) {
        // The context is cast to Activity, so any other Context throws ClassCastException; the
        // download begins only inside the permission callback.
        PermissionManager.getInstance().request(((Activity) activity), (granted) -> {
            startFileDownload(activity, downloadFileInfo, granted);
                }, getStoragePermissions()
        );
    }

    /**
     *下载视频
     * @param activity
     * @param tokenBean
     * @param bjyVideoInfoBean
     */
    public static void downloadVideo(Context activity, BjyTokenData tokenBean, BjyVideoInfoBean bjyVideoInfoBean) {
        PermissionManager.getInstance().request(((Activity) activity), (granted) -> {
            startVideoDownloadOnUi(activity, tokenBean, bjyVideoInfoBean, granted);
                }, getStoragePermissions()
        );
    }

    /**
     * 在 UI 线程调用视频下载
     * @param activity
     * @param tokenBean
     * @param bjyVideoInfoBean
     * @param granted
     */
    public static void startVideoDownloadOnUi(Context activity,BjyTokenData tokenBean,BjyVideoInfoBean bjyVideoInfoBean,boolean granted){
        ((Activity)activity).runOnUiThread(() -> {
            // Runs on the main thread, whatever thread delivered the permission result.
            startVideoDownload(granted, activity,  tokenBean, bjyVideoInfoBean);
        }); // 确保在主线程中执行
    }

    /**
     * 开始文件下载
     * @param activity 上下文
     * @param info 文件信息
     * @param granted 是否已获取权限
     */
    public static void startFileDownload(Context activity, IFileInfo info, boolean granted) {
        // A denied permission stops the download only on API 33 and below; on API 34 and up the
        // request still goes ahead.
        if (!granted ) {
            if (Build.VERSION.SDK_INT <= 33) {
                ToastUtils.show(activity, "您需要打开存储权限");
                return ;
            }
        }

        DownloadManager.DownloadType downloadType = DownloadManager.DownloadType.TYPE_CUSTOM;
        // The same custom type is used to create the request and, through value(), as the stored
        // file type.
        DownloadRequest m = DownloadManager.newRequest(downloadType);
        // The item key is the file name followed by the URL; the extra info is stored as JSON.
        m.setDownloadClassification(info.getDownloadClassification())
                .setFileType(downloadType.value())
                .setParentName(info.getParentName())
                .setParentId(info.getParentId()).setItemId(info.getFileName() + info.getFileUrl())
                .setFileName(info.getFileName())
                .setFileFormat(MediaPathUtils.getFileExtension(info.getFileUrl()))
                .setFileUrl(info.getFileUrl())
                .setExtraInfo(GsonHelper.getGson().toJson(info.getDownloadExtraInfo()));
                m.start();
    }
    
    /**
     * Types "1" and "4" are playback: they need a non-empty room and the sub type "huifang". Other
     * types need a video id and become audio or video downloads depending on the course type.
     * After that the shared fields are filled in and the request is started.
     */
    public static void startVideoDownload(boolean granted , Context iContext,BjyTokenData bean,BjyVideoInfoBean bjyVideoInfoBean) {

        // Same rule as for files: only API 33 and below aborts on a denied permission.
        if (!granted ) {
            if (Build.VERSION.SDK_INT <= 33) {
                ToastUtils.show(iContext, "您需要打开存储权限");
                return ;
            }
        }

        //回放课程
        DownloadExtraInfoBean info = null;
        DownloadRequest m;
        if ("1".equals(bean.getType()) || "4".equals(bean.getType())){
            if (bean.isRoomEmpty()) {
                ToastUtils.show(iContext, "暂无回放");
                return;
            }
            // Any other sub type returns silently, with no toast.
            if (!"huifang".equals(bean.getSub_type())) {
                return;
            } else {
                m = DownloadManager.newRequest(DownloadManager.DownloadType.TYPE_PLAY_BACK);
                // The room id string must parse as a long, or Long.parseLong throws
                // NumberFormatException.
                m.setRoomId(Long.parseLong(bean.getRoom_id()));
                // Playback extra info also records whether the room type is exactly
                // "SmallDownload".
                info = new DownloadExtraInfoBean(16, "SmallDownload".equals(bjyVideoInfoBean.getBjyRoomType()));
            }
        }else {
            if (StringUtils.isEmpty(bean.getVideo_id())) {
                ToastUtils.show(iContext, "未获取到下载资源");
                return;
            }
            // The course type is narrowed to int before the audio check.
            DownloadManager.DownloadType type = CourseTypes.isAudio((int) bjyVideoInfoBean.getBjyCourseType()) ?
                    DownloadManager.DownloadType.TYPE_VIDEO_AUDIO : DownloadManager.DownloadType.TYPE_VIDEO;
            m = DownloadManager.newRequest(type);
        }

        // Only the playback branch creates extra info; the other types get a fresh bean here
        // before the shared fields are set.
        if (info == null) {
            info = new DownloadExtraInfoBean();
        }
        info.setValidEndTime(bjyVideoInfoBean.getBjyCourseValiabeTime());
        // Appending "" turns the numeric id into a string; the course and chapter ids below are
        // converted the same way.
        info.setPeriodsID(bjyVideoInfoBean.getBjyPeriodId() + "");
        // Course package files are grouped under the package file name, and everything else under
        // the course title.
        String courseName = "BJYCoursePackageFile".equals(bjyVideoInfoBean.getBjyFileClassify()) ? bjyVideoInfoBean.getBjyCoursePackageFileName() :
                bjyVideoInfoBean.getBjyCourseTitle();

        //开始下载
        m.setDefinitions(FloatPlayerManager.definitions)
                .setDownloadClassification(bjyVideoInfoBean.getBjyFileClassify())
                .setFileType(bjyVideoInfoBean.getBjyCourseType())
                .setParentName(courseName)
                .setParentId(bjyVideoInfoBean.getBjyCourseID() + "")
                .setChapterName(bjyVideoInfoBean.getBjyCoursePeriodTitle())
                .setChapterId(bjyVideoInfoBean.getBjyChapterId() + "")
                .setItemId( bjyVideoInfoBean.getBjyDownloadVideoId() + "_" +bjyVideoInfoBean.getBjyRoomType())
                .setFileName(bjyVideoInfoBean.getBjyCoursePeriodTitle())
                .setExtraInfo(GsonHelper.getGson().toJson(info))
                .setToken(bean.getToken());
        m.start();
    }
    /**
     * 获取存储权限列表
     *
     * @return 权限数组
     */
    public static String[] getStoragePermissions() {
        String[] sPermissions;
        boolean sIsSystem13;
        sIsSystem13 = android.os.Build.VERSION.SDK_INT >= 33; // Android 13 = 33
        // API 34 is tested first, so the Android 13 branch only serves API 33 exactly; API 34 and
        // up also get the permission for user-selected media.
        if (android.os.Build.VERSION.SDK_INT >= 34) {

            sPermissions = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            };
        } else if (sIsSystem13) {
            // Android 13 权限
            sPermissions = new String[]{
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            // Android 12 及以下权限
            sPermissions = new String[]{
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        return sPermissions;
    }


    /**
     * 根据video 查找 DownloadRecord
     * @param vid
     * @return
     */
    public static DownloadRecord findVideoById(long vid) {
        // Returns the first record whose videoId equals vid, or null if there is none; the lookups
        // below behave the same way.
        return RealmManager.getRealm().where(DownloadRecord.class).equalTo("videoId", vid).findFirst();
    }
    /**
     * The video's record in that chapter: JS asks by (video id, chapter id), and the chapter id is
     * matched on the record's chapter, not on the item id "<vid>_<roomType>".
     */
    public static DownloadRecord findItemById(long vid,String chapterId) {
        return RealmManager.getRealm().where(DownloadRecord.class).equalTo("videoId", vid).equalTo("chapter.chapterId", chapterId).findFirst();
    }

    public static DownloadRecord findFileByUrl(String fileUrl) {
        // Exact match on the record's fileUrl field.
        return RealmManager.getRealm().where(DownloadRecord.class).equalTo("fileUrl", fileUrl).findFirst();
    }

}
