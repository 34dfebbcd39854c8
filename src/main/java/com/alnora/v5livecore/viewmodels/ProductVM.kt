package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.context.CourseType
import com.alnora.v5livecore.model.product.ProductInfo
import com.alnora.v5livecore.model.product.RemoveProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/** Product recommendation; every member has an empty default (playback has no products). */
interface ProductVM {
    /** A product the teacher pops up now (shown as a recommendation dialog). */
    val floatProductRecommendFlow: Flow<ProductInfo> get() = emptyFlow()

    /** The last product popped up before the user came in (shown as the floating card). */
    val productRecommendFlow: Flow<ProductInfo> get() = emptyFlow()

    /** All products published in the room, after each change. */
    val productListFlow: Flow<List<ProductInfo>> get() = emptyFlow()
    val removedProductFlow: Flow<RemoveProduct> get() = emptyFlow()
    val hasProducts: Boolean get() = false

    fun viewProduct(id: String, courseType: CourseType) {}
}
