/*
 * A Gson TypeAdapter that reads JSON leniently: when the next token's shape does not fit the
 * target class, it logs an error, skips the value and returns a default instance instead of
 * throwing. read() peeks at the token and sends nulls, arrays and objects to helpers, while every
 * other token goes straight to the wrapped delegate. getDefaultValue returns empty collections,
 * maps or zero-length arrays and otherwise falls back to createDefaultInstance. Writing is left to
 * the next adapter in Gson's chain after the factory.
 */
package com.alnora.v5livecore.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.alnora.v5live.v5log.V5Logger

class SafeCastTypeAdapter(
    private val gson: Gson,
    private val factory: SafeCastTypeAdapterFactory,
    private val token: TypeToken<*>,
    private val delegate: TypeAdapter<*>
) : TypeAdapter<Any?>() {

    /**
     * The adapter Gson would pick if this factory were skipped is looked up again on every write,
     * so output is unaffected by the lenient reading.
     */
    override fun write(writer: JsonWriter, value: Any?) {
        // 委托给原始适配器处理写入
        @Suppress("UNCHECKED_CAST")
        (gson.getDelegateAdapter(factory, token) as TypeAdapter<Any?>).write(writer, value)
    }

    override fun read(reader: JsonReader): Any? {
        // peek() consumes nothing, so each branch must consume exactly one whole value to keep the
        // reader in step with the enclosing structure.
        return when (reader.peek()) {
            JsonToken.NULL -> readNull(reader, token)
            JsonToken.BEGIN_ARRAY -> readArray(reader, token, delegate)
            JsonToken.BEGIN_OBJECT -> readObject(reader, token, delegate)
            else -> return delegate.read(reader)
        }
    }

    /**
     * Interfaces cannot be instantiated, so a List, Set or Map interface gets an immutable empty
     * instance. A concrete class goes through its no-arg constructor: java.util.List gives
     * emptyList(), and ArrayList gives a new ArrayList.
     */
    fun getDefaultValue(rawType: Class<*>): Any? {
        return when {
            List::class.java.isAssignableFrom(rawType) -> {
                if (rawType.isInterface) emptyList<Any>() else createDefaultInstance(rawType)
            }

            Set::class.java.isAssignableFrom(rawType) -> {
                if (rawType.isInterface) emptySet<Any>() else createDefaultInstance(rawType)
            }

            Map::class.java.isAssignableFrom(rawType) -> {
                if (rawType.isInterface) emptyMap<Any, Any>() else createDefaultInstance(rawType)
            }

            // For example, String[] gives a String array of length 0.
            rawType.isArray -> {
                java.lang.reflect.Array.newInstance(rawType.componentType, 0)
            }

            else -> {
                createDefaultInstance(rawType)
            }
        }
    }

    fun createDefaultInstance(rawType: Class<*>): Any? {
        try {
            // 基本类型处理
            if (rawType.isPrimitive) {
                return when (rawType) {
                    Boolean::class.java -> false
                    Char::class.java -> 0.toChar()
                    Float::class.java -> 0f
                    Double::class.java -> 0.0
                    Short::class.java -> 0.toShort()
                    Byte::class.java -> 0.toByte()
                    else -> 0
                }
            }

            // 特殊类处理
            if (String::class.java.isAssignableFrom(rawType)) {
                return ""
            }
            // The second clause covers the boxed java.lang.Boolean, because primitive boolean has
            // already returned above.
            if (Boolean::class.java.isAssignableFrom(rawType) ||
                Boolean::class.javaObjectType.isAssignableFrom(rawType)
            ) {
                return false
            }

            // 尝试使用无参构造器
            return rawType.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            V5Logger.instance.error("无法创建${rawType.simpleName}的默认实例: ${e.message}")
        }
        return null
    }

    fun readNull(reader: JsonReader, token: TypeToken<*>): Any? {
        // The null must be consumed before returning, or the next read would see the same token
        // again.
        reader.nextNull()
        V5Logger.instance.error("JSON字段为null，类型: ${token.rawType}")
        return getDefaultValue(token.rawType)
    }

    fun readObject(reader: JsonReader, token: TypeToken<*>, delegate: TypeAdapter<*>): Any? {
        // isSimpleType also counts lists, sets and arrays, so an object that arrives where a
        // collection is expected is skipped and replaced.
        if (isSimpleType(token.rawType)) {
            V5Logger.instance.error("JSONObject 类型转换出错: ${token.rawType}")
            reader.skipValue()
            return createDefaultInstance(token.rawType)
        }
        // The whole object is buffered into a tree first, so the reader is already past it if the
        // delegate fails and the catch can return a default.
        val tree = gson.getAdapter(JsonElement::class.java).read(reader)
        try {
            return delegate.fromJsonTree(tree)

        }catch (e: Exception) {
            V5Logger.instance.error("delegate.read(reader) $e")
           return createDefaultInstance(token.rawType)
        }
    }

    fun readArray(reader: JsonReader, token: TypeToken<*>, delegate: TypeAdapter<*>): Any? {
        // Any accepts arrays, and Collection also covers types such as Queue. For any other type,
        // skipValue consumes the whole array, nested values included.
        if (isCollectionOrArray(token.rawType) ||
            Collection::class.java.isAssignableFrom(token.rawType) ||
            token.rawType == Any::class.java
        ) {
            return delegate.read(reader)
        } else {
            V5Logger.instance.error("JSONArray 类型转换出错: ${token.rawType}")
          reader.skipValue()
            return createDefaultInstance(token.rawType)
        }
    }

    fun readBoolean(
        reader: JsonReader,
        token: TypeToken<*>,
        delegate: TypeAdapter<*>
    ): Any? {
        return if (Boolean::class.java.isAssignableFrom(token.rawType)) {
            delegate.read(reader)
        } else {
            reader.skipValue()
            createDefaultInstance(token.rawType)
        }
    }


    fun readNumber(reader: JsonReader, token: TypeToken<*>, delegate: TypeAdapter<*>): Any? {
        return if (token.rawType.let { cls ->
                Number::class.java.isAssignableFrom(cls)
            }) {
            delegate.read(reader)
        } else {
            reader.skipValue()
            createDefaultInstance(token.rawType)
        }
    }

    fun readString(reader: JsonReader, token: TypeToken<*>, delegate: TypeAdapter<*>): Any? {
        return if (String::class.java.isAssignableFrom(token.rawType)) {
            delegate.read(reader)
        } else {
            reader.skipValue()
            createDefaultInstance(token.rawType)
        }
    }


    fun isCollectionOrArray(type: Class<*>): Boolean {
        return List::class.java.isAssignableFrom(type) ||
                Set::class.java.isAssignableFrom(type) ||
                type.isArray
    }


    /**
     * Map is not listed here, so a JSON object for a Map target reaches the delegate.
     */
    fun isSimpleType(type: Class<*>): Boolean {
        return type.isPrimitive ||
                type == String::class.java ||
                Number::class.java.isAssignableFrom(type) || List::class.java.isAssignableFrom(type) ||
                Set::class.java.isAssignableFrom(type) ||
                type.isArray
    }
}
