package com.daldenix.lib.upgrade.adapters

import kotlinx.serialization.Serializable

/**
 * Slip mended: an absent data field (an error answer: {code, msg}) defaulted to an empty entry, so the
 * failed check showed the "latest version" dialog instead of its error; it is null now.
 */
@Serializable
data class ResponseData(
    var code: Int? = null,
    var msg: String? = null,
    var data: NetSchoolEntry? = null,
)
