package com.daldenix.lib.upgrade.adapters

import kotlinx.serialization.Serializable

/**
 * When the data field is absent from the input, it defaults to an empty entry rather than null.
 */
@Serializable
data class ResponseData(
    var code: Int? = null,
    var msg: String? = null,
    var data: NetSchoolEntry? = NetSchoolEntry(),
)
