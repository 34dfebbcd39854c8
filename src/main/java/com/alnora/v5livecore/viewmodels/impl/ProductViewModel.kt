/*
 * Keeps the live room's product state and turns server events into flows for the UI. Three server
 * broadcasts (popup, add, remove) and two business-data feeds (published list, popup history) are
 * opened lazily. init() starts one collector for each source. Add, remove and full-list events all
 * change the single productList through updateProducts, which then publishes a snapshot, so
 * hasProducts and productListFlow show the same list. Popups go to two non-replaying flows, and
 * viewProduct sends a request the other way.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.context.CourseType
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.model.product.AddProduct
import com.alnora.v5livecore.model.product.PopupProduct
import com.alnora.v5livecore.model.product.ProductInfo
import com.alnora.v5livecore.model.product.RemoveProduct
import com.alnora.v5livecore.model.product.TimeRange
import com.alnora.v5livecore.model.product.ViewProduct
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.ProductVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.google.gson.reflect.TypeToken
import kotlin.random.Random

class ProductViewModel(val context: LiveContext) : BaseViewModel(), ProductVM {
    /**
     * Because the source is lazy, the broadcast is registered on first use: in init(), or for the
     * remove source also through removedProductFlow.
     */
    private val _popupProductFlow by lazy {
        context.server().registerBroadcastFlow("popupProduct", object : TypeToken<RPCResponse<PopupProduct>>() {})
    }
    private val _addProductFlow by lazy {
        context.server().registerBroadcastFlow("addProduct", object : TypeToken<RPCResponse<AddProduct>>() {})
    }
    private val _removeProductFlow by lazy {
        context.server().registerBroadcastFlow("removeProduct", object : TypeToken<RPCResponse<RemoveProduct>>() {})
    }
    private val _productListFlow by lazy {
        context.businessDataBroker.createBusinessDataFlow(
            "publishProducts",
            object : TypeToken<List<ProductInfo>>() {}
        )
    }

    private val _popupProductsHistoryFlow by lazy {
        context.businessDataBroker.createBusinessDataFlow(
            "popupProducts",
            object : TypeToken<List<ProductInfo>>() {}
        )
    }

    /**
     * This flow has no replay and no buffer. A popup emitted while nothing collects is dropped,
     * and emit waits for slow collectors.
     */
    private val productRecommendFlowState by lazy {
        MutableSharedFlow<ProductInfo>()
    }

    private val floatProductRecommendFlowState by lazy {
        MutableSharedFlow<ProductInfo>()
    }

    // Keeps the latest product list for late subscribers
    private val productListFlowState by lazy {
        MutableSharedFlow<List<ProductInfo>>(replay = 1)
    }

    /**
     * This is the one working list. It is changed only inside updateProducts, and hasProducts
     * reads it directly.
     */
    private val productList = mutableListOf<ProductInfo>()

    override val floatProductRecommendFlow: Flow<ProductInfo>
        get() = floatProductRecommendFlowState

    override val productRecommendFlow: Flow<ProductInfo>
        get() = productRecommendFlowState

    override val productListFlow: Flow<List<ProductInfo>>
        get() = productListFlowState

    /**
     * This maps the raw broadcast and does not go through init(). Each collector gets only the
     * result payload, and the list update happens separately in init().
     */
    override val removedProductFlow: Flow<RemoveProduct>
        get() = _removeProductFlow.map { it.result }

    override val hasProducts: Boolean
        get() = productList.isNotEmpty()

    /**
     * This runs at construction, before any collector that init() launches.
     */
    init {
        context.businessDataBroker.registerParams("products")
    }

    private fun createMockProductInfo(): ProductInfo {
        val dayStart = Random.nextInt(1, 10)
        val dayEnd = Random.nextInt(10, 100)

        val price = Random.nextInt(10000).toFloat()
        val lastPrice = price + Random.nextInt(1000)

        val now = System.currentTimeMillis()
        val startTimeMills = now - Random.nextLong(0, 1000L * 24 * 60 * 60 * 365)
        val endTimeMills = startTimeMills + Random.nextLong(0, 1000L * 24 * 60 * 60 * 365)

        return ProductInfo(
            id = "1234567890",
            courseType = CourseType.COMBO,
            link = "",
            coverUrl = "https://dummyimage.com/120.png/999999/ffffff",
            name = "2025【初二思维】快人一步思维春季系统班",
            totalCourse = dayStart,
            totalLesson = dayEnd,
            price = price,
            originalPrice = lastPrice,
            timeRange = TimeRange(startTimeMills, endTimeMills)
        )
    }

    private fun createMockProductList(): List<ProductInfo> {
        return (1..20).map {
            val title = "测试商品$it"

            val dayStart = Random.nextInt(1, 10)
            val dayEnd = Random.nextInt(10, 100)

            val price = Random.nextInt(10000).toFloat()
            val lastPrice = price + Random.nextInt(1000)

            val now = System.currentTimeMillis()
            val startTimeMills = now - Random.nextLong(0, 1000L * 24 * 60 * 60 * 365)
            val endTimeMills = startTimeMills + Random.nextLong(0, 1000L * 24 * 60 * 60 * 365)

            val isComboProduct = Random.nextBoolean()

            return@map ProductInfo(
                id = it.toString(),
                courseType = if (it / 2 == 0) CourseType.COMBO else CourseType.SINGLE,
                link = "",
                coverUrl = "https://dummyimage.com/88.png/999999/ffffff",
                name = title,
                totalCourse = dayStart,
                totalLesson = dayEnd,
                price = price,
                originalPrice = lastPrice,
                timeRange = TimeRange(startTimeMills, endTimeMills)
            )
        }
    }

    override fun init() {
        // collect suspends until its flow ends, so each source gets its own coroutine.
        scope.launchWithGlobalHandler {
            // A product popped up now: the recommendation dialog.
            _popupProductFlow.mapNotNull { it.result.product }.collect { floatProductRecommendFlowState.emit(it) }
        }
        scope.launchWithGlobalHandler {
            // addAll does no de-duplication, so a product whose id is already listed is added a
            // second time.
            _addProductFlow.collect { updateProducts { addAll(it.result.products) } }
        }
        scope.launchWithGlobalHandler {
            // This removes matches by id. For example, ids [1,2,3] with productIDList [2,4] leave
            // [1,3], and the unknown id 4 is ignored.
            _removeProductFlow.collect { r -> updateProducts { removeAll { it.id in r.result.productIDList } } }
        }
        scope.launchWithGlobalHandler {
            // A full list replaces everything. clear() runs first, so adds and removes applied
            // earlier are discarded rather than merged.
            _productListFlow.collect { list -> updateProducts { clear(); addAll(list) } }
        }
        scope.launchWithGlobalHandler {
            // The last product popped up before the user came in: the floating card.
            _popupProductsHistoryFlow.mapNotNull { it.lastOrNull() }.collect { productRecommendFlowState.emit(it) }
        }
    }

    /**
     * The change runs on the live list, then a copy is emitted. The toList() snapshot keeps later
     * changes from altering lists that subscribers already received. Because the replay flow holds
     * one value, late subscribers see the state after the most recent change.
     */
    private suspend fun updateProducts(change: MutableList<ProductInfo>.() -> Unit) {
        productList.change()
        productListFlowState.emit(productList.toList())
    }

    /**
     * This sends the request and returns at once. No response is read or stored here.
     */
    override fun viewProduct(id: String, courseType: CourseType) {
        context.server().sendRequest(
            RPCRequest<ViewProduct>(
                "viewProduct", ViewProduct(id, courseType)
            )
        )
    }
}
