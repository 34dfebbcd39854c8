/*
 * Serializable record of a Bluetooth LE device, built from a scanned BleDevice or from raw address
 * and name strings. A nonzero timestamp marks the device as whitelisted; it is set at construction
 * when saveTimestamp is true, or later by updateConnectTime. Equality and hashing use only address
 * and name, so timestamps, status and the active flag don't affect set or map lookups.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.context.LPConstants;
import com.zxyb.zxybbaselib.ble.entity.BleDevice;

import java.io.Serializable;
import java.util.Objects;

public class LPBleDevice implements Serializable {
    public long scanTimestamp;//扫描添加时间
    public String address;
    public String name;
    public long timestamp;
    public boolean isActive;
    public LPConstants.ZXYBConnectStatus status;

    public LPBleDevice(BleDevice bleDevice) {
        this(bleDevice, false);
    }

    public LPBleDevice(String address, String name) {
        this(address, name, false);
    }

    /**
     * Without saveTimestamp, timestamp stays 0, so isWhitelistDevice returns false until
     * updateConnectTime runs.
     */
    public LPBleDevice(String address, String name, boolean saveTimestamp) {
        this.address = address;
        this.name = name;
        if (saveTimestamp) {
            this.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * Reads address and name from the scanned device; a null bleDevice throws
     * NullPointerException.
     */
    public LPBleDevice(BleDevice bleDevice, boolean saveTimestamp) {
        this.address = bleDevice.address;
        this.name = bleDevice.name;
        if (saveTimestamp) {
            this.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * Whitelist membership is inferred from the timestamp alone, where 0 means not whitelisted.
     */
    public boolean isWhitelistDevice() {
        return this.timestamp != 0;
    }

    public void updateConnectTime() {
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Leaves out scanTimestamp, isActive and status.
        return "LPBleDevice{" +
                "address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LPBleDevice that = (LPBleDevice) o;
        return Objects.equals(address, that.address) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(address, name);
    }

    public void setScanTimestamp(long scanTimestamp) {
        this.scanTimestamp = scanTimestamp;
    }

    public long getScanTimestamp() {
        return scanTimestamp;
    }
}
