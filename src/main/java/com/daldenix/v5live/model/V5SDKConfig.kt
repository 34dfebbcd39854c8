package com.daldenix.v5live.model

/** A vendor SDK's app id, licence (file name and key) and logging switches. */
data class V5SDKConfig(
    var appId: String = "",
    var appLicenseName: String = "",
    var licenseKey: String = "",
    var enableLogToConsole: Boolean = false,
    var enableLogToFile: Boolean = true,
)
