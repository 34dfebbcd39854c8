/*
 * A container for a download listing, filled through the setters or the public fields. Its two
 * emptiness checks look at different parts: isAllEmpty looks at items and groups, and
 * isItemsAndMapEmpty looks at items and the parent-keyed map.
 */
package com.dranevia.download.bean;

import java.util.List;
import java.util.Map;

import com.nj.baijiayun.downloader.realmbean.DownloadParent;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

/**
 * Groups, loose items and items keyed by their parent.
 */
public class DownloadGroupBean {
    public List<ValueBean> groups;
    public List<DownloadRecord> items;
    public Map<DownloadParent, List<DownloadRecord>> itemsByKey;

    public List<ValueBean> getGroups() {
        return this.groups;
    }

    public Map<DownloadParent, List<DownloadRecord>> getItemsByKey() {
        return this.itemsByKey;
    }

    public List<DownloadRecord> getItems() {
        return this.items;
    }

    /**
     * Both lists must be non-null. The map is not checked, so a bean that holds only itemsByKey
     * entries counts as empty.
     */
    public boolean isAllEmpty() {
        return this.items.size() == 0 && this.groups.size() == 0;
    }

    /**
     * items and itemsByKey must be non-null; groups are ignored here.
     */
    public boolean isItemsAndMapEmpty() {
        return this.items.size() == 0 && this.itemsByKey.size() == 0;
    }

    public void setGroups(List<ValueBean> groups) {
        this.groups = groups;
    }

    public void setItemsByKey(Map<DownloadParent, List<DownloadRecord>> itemsByKey) {
        this.itemsByKey = itemsByKey;
    }

    public void setItems(List<DownloadRecord> items) {
        this.items = items;
    }
}
