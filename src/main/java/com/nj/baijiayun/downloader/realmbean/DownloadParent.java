/*
 * Realm object holding a course id and name, linked from each DownloadRecord through its parent
 * field.
 */
package com.nj.baijiayun.downloader.realmbean;

import io.realm.RealmObject;

import java.util.Objects;

/**
 * The course a download belongs to; downloads are grouped by it.
 */
public class DownloadParent extends RealmObject {
    private String parentId;
    private String parentName;

    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public String getParentName() { return parentName; }
    public void setParentName(String parentName) { this.parentName = parentName; }

    /**
     * Equality and hash use parentId alone, so two parents with the same id but different names
     * count as one, e.g. as a single HashMap key when records are grouped; two null ids are also
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadParent && Objects.equals(parentId, ((DownloadParent) o).parentId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(parentId);
    }
}
