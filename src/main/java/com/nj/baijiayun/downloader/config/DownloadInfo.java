/*
 * Describes one download, such as its url, names, grouping, status and byte counts, as a value
 * object filled through a nested Builder. Each builder setter returns the builder, so calls can be
 * chained. build copies every field into a new instance, so later changes to the builder do not
 * reach instances already built. DownloadInfo itself exposes only getters.
 */
package com.nj.baijiayun.downloader.config;

public class DownloadInfo {
    private String savePath, name, url, parentId, fileName, mimeType, group, fileType, key, classification;
    private int status;
    private long currentSize, totalSize;


    public String getKey() {
        return key;
    }

    public String getFileType() {
        return fileType;
    }

    public String getClassification() {
        return classification;
    }

    public String getParentId() {
        return parentId;
    }


    public String getSavePath() {
        return savePath;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getGroup() {
        return group;
    }

    public String getUrl() {
        return url;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Gives the raw number as decimal text with no unit or rounding, so 2048 becomes "2048".
     */
    public String getCurrentSizeText() {
        return String.valueOf(currentSize);
    }


    /**
     * Fields that are never set keep the Java defaults: null for strings and 0 for the status and
     * both sizes. build copies them as they are.
     */
    public static class Builder {
        private String savePath, name, url, parentId, fileName, mimeType, group, key, fileType, classification;
        private int status;
        private long currentSize, totalSize;

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setFileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public Builder setClassification(String classification) {
            this.classification = classification;
            return this;
        }

        public Builder setParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        /**
         * Null and empty input are both stored as an empty string, so after this call the path is
         * never null. If this setter is never called, the field stays null.
         */
        public Builder setSavePath(String savePath) {
            if (savePath == null || "".equals(savePath)) {
                savePath = "";
                this.savePath = savePath;

            } else {
                this.savePath = savePath;
            }

            return this;
        }

        /**
         * Lets a caller read the key and parent id back before calling build.
         */
        public String getKey() {
            return key;
        }

        public String getParentId() {
            return parentId;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }


        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setFileName(String fileName) {
            // Same rule as setSavePath: null or empty input becomes an empty string.
            if (fileName == null || "".equals(fileName)) {
                this.fileName = "";

            } else {
                this.fileName = fileName;
            }
            return this;
        }

        /**
         * Likewise for the mime type.
         */
        public Builder setMimeType(String mimeType) {
            if (mimeType == null || "".equals(mimeType)) {
                this.mimeType = "";

            } else {
                this.mimeType = mimeType;
            }
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setCurrentSize(long currentSize) {
            this.currentSize = currentSize;
            return this;
        }

        public Builder setTotalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }


        /**
         * Each call makes a fresh instance, so one builder can produce several infos, each a
         * snapshot of the fields at that moment.
         */
        public DownloadInfo build() {
            DownloadInfo task = new DownloadInfo();
            task.name = name;
            task.url = url;
            task.currentSize = currentSize;
            task.totalSize = totalSize;
            task.parentId = parentId;
            task.savePath = savePath;
            task.status = status;
            task.mimeType = mimeType;
            task.fileName = fileName;
            task.group = group;
            task.key = key;
            task.fileType = fileType;
            task.classification = classification;
            return task;
        }

    }
}
