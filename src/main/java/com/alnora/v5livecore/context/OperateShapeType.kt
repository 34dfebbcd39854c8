/*
 * Maps lowercase operation names to shape operation values.
 */
package com.alnora.v5livecore.context

enum class OperateShapeType(
    val value: String
) {
    ADD("add"),
    UPDATE("update"),
    DELETE("delete"),
    APPEND("append"),
    CLEAR("clear");

    companion object {
        @JvmStatic
        fun from(value: String): OperateShapeType {
            // No fallback here: matching is case-sensitive, so "Add" throws
            // NoSuchElementException.
            return entries.first { it.value == value }
        }
    }
}
