/*
 * Static helpers for download rows: one builds a title prefixed by a coloured tag, and two decide
 * whether an entry is locked. Both lock checks apply the same rule to DownloadExtraInfoBean. No
 * extra info, or a limit of 0, means unlocked; otherwise the chapter id must appear in the allowed
 * chapter id string. The two checks differ only in where that info and chapter id come from.
 */
package com.dranevia.download.helper;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dranevia.R;
import com.dranevia.bean.DownloadExtraInfoBean;
import com.dranevia.download.bean.DownloadItem;
import com.dranevia.helper.GsonHelper;
import com.dranevia.helper.TextSpanUtils;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

public class DownloadItemHelper {
    // Shows the file name, prefixed with the coloured tag from the extra info when present.
    public static void applyTitle(TextView textView, DownloadItem downloadItem) {
        ForegroundColorSpan foregroundColorSpan = TextSpanUtils.foregroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.common_main_color));
        String extraInfoJson = downloadItem.getExtraInfoJson();
        if (TextUtils.isEmpty(extraInfoJson)) {
            textView.setText(downloadItem.getFileName());
            return;
        }
        DownloadExtraInfoBean downloadExtraInfoBean = GsonHelper.getGson().fromJson(extraInfoJson, DownloadExtraInfoBean.class);
        // The tag is placed before the file name, and the span colours only the tag. For example,
        // tag "[HD]" and name "a.mp4" colour characters 0 to 4.
        SpannableString spannableString = new SpannableString(downloadExtraInfoBean.getShowTag() + downloadItem.getFileName());
        spannableString.setSpan(foregroundColorSpan, 0, downloadExtraInfoBean.getShowTag().length(), 33);
        textView.setText(spannableString);
    }

    // Locked when access is limited and the chapter is not among the allowed chapter ids.
    public static boolean isItemLocked(DownloadRecord videoDownloader) {
        DownloadExtraInfoBean download;
        // A null record, or a record without extra info, counts as unlocked. The extra info is
        // looked up through DownloadHelper, and the chapter id comes from the record's chapter.
        if (videoDownloader == null || (download = DownloadHelper.getDownloadExtraInfo(videoDownloader)) == null) {
            return false;
        }
        if (download.getLimit() == 0) {
            return false;
        }
        String limitPassChapterIds = download.getLimitPassChapterIds();
        String courseId = videoDownloader.getChapter().getChapterId();
        // Example: limit 1 with allowed ids "12,34" gives chapter "34" unlocked and chapter "56"
        // locked. A null id string always unlocks.
        return (limitPassChapterIds == null || limitPassChapterIds.contains(courseId)) ? false : true;
    }

    public static boolean isEntryLocked(DownloadItem downloadItem) {
        DownloadExtraInfoBean download;
        // Same rule as isItemLocked, but the extra info and chapter id come straight from the
        // DownloadItem.
        if (downloadItem == null || (download = downloadItem.getExtraInfo()) == null) {
            return false;
        }
        int limit = download.getLimit();
        Log.d("TDownloadExtraInfoBean3", "limit = " + limit + "," + downloadItem);
        if (limit == 0) {
            return false;
        }
        String limitPassChapterIds = download.getLimitPassChapterIds();
        String courseId = downloadItem.getChapterId();
        return (limitPassChapterIds == null || limitPassChapterIds.contains(courseId)) ? false : true;
    }
}
