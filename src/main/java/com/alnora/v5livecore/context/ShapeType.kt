/*
 * Maps whiteboard shape names to shape types by exact string match.
 */
package com.alnora.v5livecore.context

/**
 * 白板图形类型
 */

enum class ShapeType(val value: String) {
    SEGMENT("Segment"),
    OVAL("Oval"),
    RECTANGLE("Rectangle"),
    TRIANGLE("Triangle"),
    ARROW("Arrow"),
    DOUBLE_SIDE_ARROW("DoubleSideArrow"),
    TEXT("Text"),
    DOODLE("Doodle"),
    LASER("Laser"),
    IMAGE("Image");


    companion object {
        @JvmStatic
        fun from(type: String): ShapeType {
            // Matching is case-sensitive, so "oval" or any unknown name resolves to DOODLE.
            return entries.firstOrNull { it.value == type } ?: DOODLE
        }
    }
}
