/*
 * Carries the extra map, custom text and raw JSON of a push message to PushListener callbacks.
 */
package com.daldenix.lib.push

import org.json.JSONObject

data class PushMessage(
    val extra: Map<String, String>?,
    val custom: String?,
    val raw: JSONObject?
)
