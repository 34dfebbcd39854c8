// TEMPORARY (not committed): until branch rtc lands
package com.daldenix.v5live
class CropRegion(val x: Float, val y: Float, val w: Float, val h: Float, val width: Int, val height: Int, val isAgora: Boolean)
