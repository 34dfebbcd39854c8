package com.alnora.v5live.v5utils.util

import android.bluetooth.BluetoothManager
import android.content.Context
import com.alnora.v5live.v5utils.Utils

object BluetoothUtils {
    /** False when the device has no Bluetooth adapter or the state may not be read. */
    fun isBluetoothEnabled(): Boolean = try {
        (Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true
    } catch (e: SecurityException) {
        false
    }
}
