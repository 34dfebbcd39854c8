/*
 * Adapts a fixed icon resource, label and share type to the LPShareModel contract, so code written
 * against that base class can list and dispatch this item. Values come from the constructor or the
 * setters and are returned unchanged.
 */
package com.dranevia.module.bean;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.liveuibase.listeners.share.LPShareModel;

public class ShareItem extends LPShareModel {
    private int shareIcon;
    private String shareIconText;
    private LPConstants.LPShareType shareType;

    public ShareItem(int shareIcon, String shareIconText, LPConstants.LPShareType shareType) {
        this.shareIcon = shareIcon;
        this.shareIconText = shareIconText;
        this.shareType = shareType;
    }

    /**
     * The corner text is the same string as the icon label, so setShareIconText changes both.
     */
    @Override
    public String getCornerText() {
        return this.shareIconText;
    }

    /**
     * Returns the same value as getShareIconRes(), and setShareIcon updates both.
     */
    public int getShareIcon() {
        return this.shareIcon;
    }

    @Override
    public int getShareIconRes() {
        return this.shareIcon;
    }

    @Override
    public String getShareIconText() {
        return this.shareIconText;
    }

    @Override
    public LPConstants.LPShareType getShareType() {
        return this.shareType;
    }

    /**
     * Reports a corner for every item, whatever its label, including a null label.
     */
    @Override
    public boolean hasCorner() {
        return true;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareIconText(String shareIconText) {
        this.shareIconText = shareIconText;
    }

    public void setShareType(LPConstants.LPShareType shareType) {
        this.shareType = shareType;
    }
}
