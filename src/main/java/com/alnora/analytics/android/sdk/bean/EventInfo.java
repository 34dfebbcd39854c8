/*
 * Event record whose payload type T is picked by the caller. Every field is public, and each
 * setter returns this, so an event can be built in one chained expression. Device data sits in a
 * nested EventSysInfo. Nothing fills defaults, so numbers stay 0 and references null until they
 * are set.
 */
package com.alnora.analytics.android.sdk.bean;

/**
 * No constructor is declared, so the default one leaves each field at its zero value.
 */
public class EventInfo<T> {

    /**
     * 页面链接
     */
    public String pageUrl;

    /**
     * 页面id
     */
    public String pageId;

    /**
     * 事件名称
     */
    public String eventName;

    /**
     * 事件类型
     */
    public String eventType;

    /**
     * 事件发生时间
     */
    public long timestamp;

    /**
     * 事件顺序
     */
    public int index;

    /**
     * 事件标注
     */
    public int category;

    /**
     * 事件分层
     */
    public int level;

    public String extra;

    /**
     * 事件值
     */
    public String eventValue;

    public String sessionId;

    /**
     * 事件优先级
     */
    public int priority;

    /**
     * 系统信息
     */
    public EventSysInfo sysInfo;
    /**
     * 业务数据
     */
    public T payload;

    /**
     * Chaining example: new EventInfo<String>().setEventName(n).setIndex(1).setPayload(p) returns
     * the same object at each step.
     */
    public EventInfo<T> setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public EventInfo<T> setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public String getEventValue() {
        return eventValue;
    }

    public int getPriority() {
        return priority;
    }

    public String getEventName() {
        return eventName;
    }

    public EventSysInfo getSysInfo() {
        return sysInfo;
    }

    public int getCategory() {
        return category;
    }

    public String getEventType() {
        return eventType;
    }

    public int getLevel() {
        return level;
    }

    public T getPayload() {
        return payload;
    }

    /**
     * The class fixes no unit or clock for the timestamp; it stores whatever long the caller
     * passes.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public int getIndex() {
        return index;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getExtra() {
        return extra;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPageId() {
        return pageId;
    }

    public EventInfo<T> setEventValue(String eventValue) {
        this.eventValue = eventValue;
        return this;
    }

    /**
     * No range check: any int is stored, negatives included.
     */
    public EventInfo<T> setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public EventInfo<T> setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    /**
     * Stores the reference as given, so later changes to that EventSysInfo object are visible
     * through this event.
     */
    public EventInfo<T> setSysInfo(EventSysInfo sysInfo) {
        this.sysInfo = sysInfo;
        return this;
    }

    public EventInfo<T> setCategory(int category) {
        this.category = category;
        return this;
    }

    public EventInfo<T> setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public EventInfo<T> setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * Accepts null; the payload type is fixed by T where the event is declared.
     */
    public EventInfo<T> setPayload(T payload) {
        this.payload = payload;
        return this;
    }

    public EventInfo<T> setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Stored as given; unlike AnalyticsManager's counter, nothing here increments it.
     */
    public EventInfo<T> setIndex(int index) {
        this.index = index;
        return this;
    }

    public EventInfo<T> setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public EventInfo<T> setExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
