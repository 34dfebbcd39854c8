/*
 * Keeps a disk cache of video files indexed in VideoDatabase, bounded by age and total size. save
 * records or refreshes an entry and then runs eviction. evictExpired walks the entries newest
 * first, drops rows that are stale, missing or over budget, and then deletes every file under
 * CACHE_DIR that no surviving row references. The limits and the directory are static shared
 * state, and save is where the directory is set and the size limit lowered.
 */
package com.baijiayun.videoplayer;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.bjyutils.SDCardUtils;
import com.baijiayun.livebase.utils.FileUtils;
import com.baijiayun.videoplayer.cache.VideoDatabase;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class VideoCacheManager {

    /**
     * The default is 1000 MiB. save lowers it to a tenth of free space and never raises it again,
     * because it takes the minimum.
     */
    public static long MAX_CACHE_SIZE = 1000 * 1024 * 1024L;
    /**
     * Seven days in milliseconds, which is 604800000.
     */
    public static long MAX_CACHE_AGE = 7 * 24 * 3600 * 1000L;
    public static String CACHE_DIR = null;

    public static void save(Context context, String key, String m3u8, String keyMaterialUrl) {
        if (TextUtils.isEmpty(CACHE_DIR)) {
            CACHE_DIR = context.getExternalCacheDir() + "/video_cache/";
        }
        // A result of 0 leaves the limit unchanged. With 4 GiB free, the limit becomes about 409.6
        // MiB.
        long space = SDCardUtils.getAvailableSize(context.getExternalCacheDir().getPath());
        if (space != 0) {
            MAX_CACHE_SIZE = Math.min(MAX_CACHE_SIZE, space / 10);
        }
        // Reusing an existing row keeps its rowId, so replace overwrites that row instead of
        // adding a second one for the key.
        VideoCacheEntity cacheEntity = VideoDatabase.getInstance(context).videoCacheDao().findByKey(key);
        if (cacheEntity == null) {
            cacheEntity = new VideoCacheEntity();
        }
        cacheEntity.key = key;
        cacheEntity.videoPath = m3u8;
        cacheEntity.indexPath = keyMaterialUrl;
        // Every save refreshes the timestamp, which restarts the entry's age.
        cacheEntity.timestamp = System.currentTimeMillis();
        VideoDatabase.getInstance(context).videoCacheDao().replace(cacheEntity);

        evictExpired(context);
    }

    public static boolean isReferenced(File file, List<VideoCacheEntity> list) {
        for (VideoCacheEntity entity : list) {
            // Files are matched by exact absolute path string against either stored path.
            if (file.getAbsolutePath().equals(entity.videoPath) || file.getAbsolutePath().equals(entity.indexPath)) {
                return true;
            }
        }
        return false;
    }

    public static void remove(Context context, String key) {
        VideoCacheEntity cacheEntity = VideoDatabase.getInstance(context).videoCacheDao().findByKey(key);
        if (cacheEntity != null) {
            VideoDatabase.getInstance(context).videoCacheDao().delete(cacheEntity);
            // The row is deleted before its files.
            FileUtils.safeDeleteFile(new File(cacheEntity.videoPath));
            FileUtils.safeDeleteFile(new File(cacheEntity.indexPath));
        }
    }

    public static void evictExpired(Context context) {
        List<VideoCacheEntity> records = VideoDatabase.getInstance(context).videoCacheDao().getAll();
        long totalSize = 0;
        if (records.isEmpty()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        Iterator<VideoCacheEntity> iterator = records.iterator();
        while (iterator.hasNext()) {
            VideoCacheEntity video = iterator.next();
            if (currentTime - video.timestamp > MAX_CACHE_AGE) {
                VideoDatabase.getInstance(context).videoCacheDao().delete(video);
                iterator.remove();
            } else {
                boolean updated = false;
                // A size of 0 means the entry has not been measured. Its video file's length is
                // measured and written back only if the entry stays within budget. A missing file
                // drops the row.
                if (video.fileSize == 0) {
                    File file = new File(video.videoPath);
                    if (file.exists()) {
                        video.fileSize = file.length();
                        updated = true;
                    } else {
                        // file not found
                        VideoDatabase.getInstance(context).videoCacheDao().delete(video);
                        iterator.remove();
                        continue;
                    }
                }
                // Entries are admitted greedily without stopping early. With a limit of 1000 and
                // sizes 600, 500 and 300 (newest first), 600 is kept, 500 is dropped because 1100
                // exceeds 1000, and 300 is kept for a total of 900.
                if (totalSize + video.fileSize <= MAX_CACHE_SIZE) {
                    if (updated) {
                        VideoDatabase.getInstance(context).videoCacheDao().replace(video);
                    }
                    totalSize += video.fileSize;
                } else {
                    VideoDatabase.getInstance(context).videoCacheDao().delete(video);
                    iterator.remove();
                }
            }
        }
        // By this point records holds only the surviving rows. Any file they do not name is
        // deleted from the cache directory tree.
        deleteUnreferenced(new File(CACHE_DIR), records);
    }

    public static void deleteUnreferenced(File dir, List<VideoCacheEntity> list) {
        // Recursion removes only plain files and leaves every directory in place, even an empty
        // one.
        if (dir.exists()) {
            if (dir.isDirectory()) {
                File[] path = dir.listFiles();
                if (path != null) {
                    for (File file : path) {
                        deleteUnreferenced(file, list);
                    }
                }
            } else if (!isReferenced(dir, list)) {
                dir.delete();
            }
        }
    }

}
