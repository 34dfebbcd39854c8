/*
 * Holds one course product as parsed by Gson from JSON, whose "uniqID" and "image" keys fill id
 * and coverUrl.
 */
package com.alnora.v5livecore.model.product

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alnora.v5livecore.context.CourseType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties, so instances can be
 * passed in Android bundles.
 */
@Parcelize
data class ProductInfo(
    @SerializedName("uniqID")
    val id: String,
    val courseType: CourseType,
    val link: String,
    @SerializedName("image")
    val coverUrl: String,
    val name: String,
    val totalCourse: Int?,
    val totalLesson: Int,
    val price: Float,
    val originalPrice: Float,
    val timeRange: TimeRange?,
) : Parcelable
