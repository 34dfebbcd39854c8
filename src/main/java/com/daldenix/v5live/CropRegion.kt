package com.daldenix.v5live

/**
 * The part of a width x height stream to show, as fractions of its size (x, y, w, h in 0..1);
 * isAgora marks the vendor whose renderer takes the region.
 */
data class CropRegion(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
    val width: Int,
    val height: Int,
    val isAgora: Boolean,
)
