package com.dranevia.event;

/** Posted on RxBus when a download folder is clicked: the folder's classification. */
public class ClassificationEvent {
    private String classification;

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }
}
