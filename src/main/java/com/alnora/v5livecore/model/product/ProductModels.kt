package com.alnora.v5livecore.model.product

import android.os.Parcelable
import com.alnora.v5livecore.context.CourseType
import kotlinx.parcelize.Parcelize

/** Term of a course, in ms. */
@Parcelize
data class TimeRange(val start: Long = 0, val end: Long = 0) : Parcelable

/** "viewProduct": the user opened a product's details. */
data class ViewProduct(val id: String, val courseType: CourseType)

/** "addProduct": products published to the room. */
data class AddProduct(val products: List<ProductInfo> = emptyList())

/** "popupProduct": a product the teacher recommends now. */
data class PopupProduct(val product: ProductInfo? = null)

/** "removeProduct": ids of products taken off the room. */
data class RemoveProduct(val productIDList: List<String> = emptyList())
