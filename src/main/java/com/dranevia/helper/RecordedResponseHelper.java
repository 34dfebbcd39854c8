/*
 * Keeps one process-wide int event type behind a singleton, which callers set and read; it stays 0
 * until setEventType runs.
 */
package com.dranevia.helper;

/** Which event type the recorded-course response reports (configApprecordedResponseEvent). */
public final class RecordedResponseHelper {
    private static final RecordedResponseHelper INSTANCE = new RecordedResponseHelper();
    /**
     * volatile, so a value set on one thread is seen by readers on other threads.
     */
    private volatile int eventType;

    public static RecordedResponseHelper getInstance() {
        return INSTANCE;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
