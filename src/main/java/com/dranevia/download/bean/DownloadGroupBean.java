package com.dranevia.download.bean;

import java.util.List;
import java.util.Map;

import com.nj.baijiayun.downloader.realmbean.b;
import com.nj.baijiayun.downloader.realmbean.c;

/**
 * Groups, loose items and items keyed by c.
 */
public class DownloadGroupBean {
    public List<ValueBean> groups;
    public List<b> items;
    public Map<c, List<b>> itemsByKey;

    public List<ValueBean> getGroups() {
        return this.groups;
    }

    public Map<c, List<b>> getItemsByKey() {
        return this.itemsByKey;
    }

    public List<b> getItems() {
        return this.items;
    }

    /**
     * Both lists must be set before calling, or this throws.
     */
    public boolean isAllEmpty() {
        return this.items.size() == 0 && this.groups.size() == 0;
    }

    /**
     * Requires items and itemsByKey to be non-null.
     */
    public boolean isItemsAndMapEmpty() {
        return this.items.size() == 0 && this.itemsByKey.size() == 0;
    }

    public void setGroups(List<ValueBean> groups) {
        this.groups = groups;
    }

    public void setItemsByKey(Map<c, List<b>> itemsByKey) {
        this.itemsByKey = itemsByKey;
    }

    public void setItems(List<b> items) {
        this.items = items;
    }
}
