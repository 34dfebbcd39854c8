/*
 * Shared Gson helpers: parse JSON into classes or TypeToken types, serialize, and convert objects
 * to a map or a JsonArray through Gson's JSON tree.
 */
package com.alnora.v5livecore.utils

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

object JsonUtils {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, typeToken: TypeToken<out T>): T = gson.fromJson(json, typeToken.type)

    @JvmStatic
    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun parse(json: String): JsonElement = JsonParser.parseString(json)

    @JvmStatic
    fun toMap(any: Any?): Map<String, Any?> =
        gson.fromJson(gson.toJsonTree(any), object : TypeToken<Map<String, Any?>>() {}.type)

    @JvmStatic
    fun toJsonArray(any: Any?): JsonArray = gson.toJsonTree(any).asJsonArray
}
