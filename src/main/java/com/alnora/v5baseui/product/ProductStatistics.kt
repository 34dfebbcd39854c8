/*
 * Provides one tracking entry point per product event (impression, click, cart add, purchase,
 * detail view, share), each taking the ProductInfo involved.
 */
package com.alnora.v5baseui.product

import com.alnora.v5livecore.model.product.ProductInfo

object ProductStatistics {
    fun trackImpression(productInfo: ProductInfo) {
    }

    fun trackClick(productInfo: ProductInfo) {
    }

    fun trackCartAdd(product: ProductInfo) {
    }

    fun trackPurchase(product: ProductInfo) {
    }

    fun trackDetailView(productInfo: ProductInfo) {
    }

    fun trackShare(product: ProductInfo) {
    }
}
