/*
 * Holds the downloader's settings: an application context, a save folder with a per-user sub
 * folder, a base path, a user id, a domain and a completion callback. A config can only be made
 * through its Builder. The build step fills a missing save folder and base path from the
 * DownloadPaths defaults, and a missing sub folder with "0". After build, only the sub folder can
 * still change, through setSubDir, which moves the path that getFullSavePath returns.
 */
package com.nj.baijiayun.downloader.config;

import android.content.Context;

import com.nj.baijiayun.downloader.helper.DownloadPaths;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

import java.io.File;

public class DownloadConfig {
    private Context context;
    private String saveDir, subDir, basePath;
    private String uid;
    private String domain;
    private Callback2 callback;

    private DownloadConfig() {
    }

    public Context getContext() {
        return context;
    }

    public Callback2 getCallback() {
        return callback;
    }

    /**
     * Joins the save folder and sub folder and always ends with a slash, e.g. save folder
     * "/sdcard/dl" and sub folder "0" give "/sdcard/dl/0/".
     */
    public String getFullSavePath() {
        return new File(saveDir, subDir).getAbsolutePath() + "/";
    }

    public String getSubDir() {
        return subDir;
    }


    public String getUid() {
        return uid;
    }

    /** The vendor's custom environment prefix (play domain). */
    public String getDomain() {
        return domain;
    }

    /**
     * Adds a trailing slash only when it is missing, so "/a/b" and "/a/b/" both come back as
     * "/a/b/".
     */
    public String getBasePath() {
        return basePath.endsWith("/") ? basePath : basePath + "/";
    }

    public void setSubDir(String subDir) {
        this.subDir = subDir;
    }

    public static class Builder {
        private Context context;
        private String saveDir, subDir, basePath;
        private String uid;
        private String domain;
        private Callback2 callback;

        public Builder(Context context) {
            // Only the application context is kept, so a long-lived config does not hold on to an
            // activity.
            this.context = context.getApplicationContext();
        }

        public DownloadConfig build() {
            DownloadConfig config = new DownloadConfig();
            config.context = context;

            // These defaults are also written back into the builder, so a builder used again keeps
            // them. The sub folder default of "0" is set only on the config.
            if (saveDir == null) {
                saveDir = DownloadPaths.getDefaultSaveDir(context);
            }

            if (basePath == null) {
                basePath = DownloadPaths.getDefaultBasePath(context);
            }

            config.saveDir = this.saveDir;
            config.basePath = this.basePath;
            config.uid = this.uid;
            config.domain = this.domain;
            config.callback = this.callback;
            if (this.subDir == null) {
                config.subDir = "0";
            } else {
                config.subDir = this.subDir;
            }
            return config;
        }

        public Callback2 getCallback() {
            return callback;
        }

        public Builder setCallback(Callback2 callback) {
            this.callback = callback;
            return this;
        }

        public Builder setSaveDir(String path) {
            this.saveDir = path;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        /** The folder downloads are saved under (one sub folder per user). */
        public Builder setDownloadPath(String path) {
            return setSaveDir(path);
        }

        public Builder setSubDir(String subDir) {
            this.subDir = subDir;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setBasePath(String basePath) {
            this.basePath = basePath;
            return this;
        }
    }

    public interface Callback2 {

        void onStart();

        void onComplete(DownloadRecord record);
    }
}
