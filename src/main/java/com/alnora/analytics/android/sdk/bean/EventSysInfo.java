/*
 * Device and app description attached to an event through EventInfo.setSysInfo. It holds eight
 * strings, each with a getter and a setter that returns this for chaining.
 */
package com.alnora.analytics.android.sdk.bean;

/**
 * Every field starts null, and no setter checks, trims or normalises its value.
 */
public class EventSysInfo {
    public String osName;
    public String deviceId;
    public String model;
    public String language;
    public String osVersion;
    public String appVersion;
    public String networkType;
    public String channel;

    public String getOsName() {
        return osName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getLanguage() {
        return language;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returning this lets a caller build the whole record in one expression, for example new
     * EventSysInfo().setOsName(a).setModel(b).setChannel(c).
     */
    public EventSysInfo setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public EventSysInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public EventSysInfo setModel(String model) {
        this.model = model;
        return this;
    }

    public EventSysInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    public EventSysInfo setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public EventSysInfo setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public EventSysInfo setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public EventSysInfo setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
