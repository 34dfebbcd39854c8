/*
 * Carries a document signal's id, name, page, page id and step on top of the base message. These
 * values are filled in through the public fields or setters after construction. The second
 * constructor instead copies them from another DocSignal, keeping that signal's message type but
 * taking new data and both timestamps from its arguments.
 */
package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

/**
 * 文档
 */
public class DocSignal extends BroadcastMessage {

    public String docId;
    public String name;
    public int page;
    public int pageId;
    public int step;

    public DocSignal(JsonObject data, int offsetTimeStamp, String messageType) {
        super(data, offsetTimeStamp, messageType);
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * When docId is the string "0", pageId is returned in place of page; any other id, including
     * null, returns page.
     */
    public int getPage() {
        if ("0".equals(docId)) {
            return pageId;
        }
        return page;
    }

    public int getStep() {
        return this.step;
    }

    @Override
    public String toString() {
        return "DocSignal{" +
                "docId='" + docId + '\'' +
                ", name='" + name + '\'' +
                ", page=" + page +
                ", pageId=" + pageId +
                ", step=" + step +
                ", offsetTimeStamp=" + offsetTimeStamp +
                ", messageType='" + messageType + '\'' +
                ", offsetTimeStampMs=" + offsetTimeStampMs +
                '}';
    }

    public DocSignal(DocSignal docSignal, JsonObject data, int offsetTimeStamp, int offsetTimeStampMs) {
        // Only the message type comes from the source signal; data and both timestamps come from
        // the arguments.
        super(data, offsetTimeStamp, docSignal.messageType, offsetTimeStampMs);
        this.docId = docSignal.docId;
        this.name = docSignal.name;
        this.page = docSignal.page;
        this.pageId = docSignal.pageId;
        this.step = docSignal.step;
    }

    public void setName(String name) {
        this.name = name;
    }
}
