/*
 * Shows a live room's floating product card, an all-products button and the list, recommend and
 * detail dialogs, all driven by four flows from room.productVM. initView wires the buttons, hides
 * the card and the button, then starts collecting the flows. floatProductInfo is the shared state:
 * it holds the product bound to the card. The list and detail dismiss callbacks show the card
 * again only while it is non-null, so clearing it keeps the card hidden. Opening the list or the
 * detail hides the card and button first, and dismissing either one restores them.
 */
package com.alnora.v5baseui.product

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil3.asImage
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.alnora.v5baseui.BaseFragment
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.ViewProductFloatBinding
import com.alnora.v5baseui.utils.setEllipsis
import com.alnora.v5baseui.utils.formatDecimal
import com.alnora.v5baseui.utils.sanitizeText
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5baseui.utils.setSafeClickListener
import com.alnora.v5baseui.utils.toHalfWidth
import com.alnora.v5live.v5utils.dp
import com.alnora.v5live.v5utils.sp
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.CourseType
import com.alnora.v5livecore.model.product.ProductInfo
import com.alnora.v5livecore.utils.launchWithGlobalHandler

/**
 * 商品浮层 Fragment
 *
 * 负责监听 Room 状态的商品推荐/展示/隐藏事件，协调商品浮层视图、
 * 商品推荐弹框和商品列表弹框的显示逻辑。
 *
 * @param room V5 直播间实例
 */
class ProductFloatFragment(val room: V5Room) :
    BaseFragment<ViewProductFloatBinding>(ViewProductFloatBinding::inflate) {

    // 商品推荐弹框引用
    private var recommendDialog: ProductRecommendDialog? = null

    // 商品列表弹框引用
    private var productListDialog: ProductListDialog? = null

    // 当前浮层展示的商品信息
    private var floatProductInfo: ProductInfo? = null

    override fun initView() {
        // 全部商品按钮
        viewBinding.allProductCl.setSafeClickListener({
            // Hides the card but keeps floatProductInfo, so closing the list brings the same card
            // back.
            hideFloatProductCl()
            hideAllProductCl()
            showProductListDialog()
        }, 1000L)
        // 关闭浮层按钮
        viewBinding.closeIv.setOnClickListener {
            // Hiding alone would not be enough; clearing floatProductInfo also stops later list or
            // detail dismissals from showing the card again.
            hideFloatProductCl()
            floatProductInfo = null
        }
        // 播放购物袋动画
        playBagAnimation()
        // The card and button start hidden; flow emissions decide when they appear.
        hideFloatProductCl()
        hideAllProductCl()
        collectFlow()
    }

    /**
     * 收集 Room 状态的商品相关 Flow
     *
     * - recommendProductFlow：绑定并显示商品浮层
     * - floatProductFlow：隐藏浮层并显示商品推荐弹框
     * - productListFlow：控制"全部商品"按钮的显隐
     * - removeProductFlow：当前浮层商品被移除时隐藏浮层
     */
    private fun collectFlow() {
        // 收集推荐商品变化，绑定并显示商品浮层
        lifecycleScope.launchWithGlobalHandler {
            // Any open recommend dialog is dismissed. The product is always bound, even while the
            // list is open, so the list's dismiss callback later shows this newer product.
            room.productVM.productRecommendFlow.collect { product ->
                dismissRecommendDialog()
                bindFloatProductView(product)
                // 如果不在商品列表界面，直接显示
                if (!isProductListVisible()) {
                    showFloatProductView(product)
                } else {
                    hideFloatProductCl()
                    hideAllProductCl()
                }
            }
        }
        // 收集浮层商品变化，隐藏浮层并显示推荐弹框
        lifecycleScope.launchWithGlobalHandler {
            // The product moves from the card into a dialog. Clearing floatProductInfo keeps list
            // or detail dismissals from restoring the card.
            room.productVM.floatProductRecommendFlow.collect { product ->
                hideFloatProductCl()
                floatProductInfo = null
                showRecommendDialog(product)
            }
        }
        // 收集全部商品列表变化，控制按钮显隐
        lifecycleScope.launchWithGlobalHandler {
            room.productVM.productListFlow.collect {
                // An empty list hides the button. This flow is separate from hasProducts, which
                // updateAllProductVisibility reads after dismissals.
                viewBinding.allProductCl.isVisible = it.isNotEmpty()
            }
        }
        // 收集移除商品变化，如果当前浮层展示的商品被移除则隐藏
        lifecycleScope.launchWithGlobalHandler {
            room.productVM.removedProductFlow.collect { productInfo ->
                floatProductInfo?.let {
                    // Only the product bound to the card is checked. For example, removing ids [7,
                    // 9] while the card shows id 9 hides the card and clears the state; if the
                    // card shows id 5, nothing changes.
                    if (productInfo.productIDList.contains(it.id)) {
                        viewBinding.floatProductCl.isVisible = false
                        floatProductInfo = null
                    }
                }
            }
        }
    }

    /**
     * 绑定商品浮层视图的数据和点击事件
     *
     * 加载商品封面图、设置标题（组合课程使用特殊样式）、价格，
     * 并为购买区域和整个卡片设置点击跳转事件。
     *
     * @param productInfo 商品信息对象
     */
    private fun bindFloatProductView(productInfo: ProductInfo) {
        // Stored before any view work, so dismiss callbacks that run later see this product.
        floatProductInfo = productInfo
        viewBinding.apply {
            // 加载商品封面图
            val imageLoader = productCoverIv.context.imageLoader
            val request = ImageRequest.Builder(productCoverIv.context)
                .data(productInfo.coverUrl)
                .target(productCoverIv)
                .placeholder(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.product_def_image
                    )?.asImage()
                )
                .error(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.product_def_image
                    )?.asImage()
                )
                .build()
            // Loading is asynchronous. The same default drawable is shown while loading and on
            // failure.
            imageLoader.enqueue(request)
            productCoverIv.roundCorners(4.dp)

            // 设置商品标题
            productTitleTv.apply {
                val titleText = if (productInfo.courseType == CourseType.COMBO) {
                    // 组合课程添加"组合课程"标签
                    val content = getString(R.string.combination_courses, productInfo.name)
                        .toHalfWidth()
                        .sanitizeText()
                    // LabelStyleSpan styles indices 0 to 2 of the formatted, sanitized string (end
                    // 3 is exclusive). For example, in a 10-character title only the first three
                    // characters get the label style.
                    SpannableString(content).apply {
                        setSpan(
                            LabelStyleSpan(
                                ContextCompat.getColor(requireContext(), R.color.color_FF5F57),
                                ContextCompat.getColor(requireContext(), R.color.color_FF5F57_20A),
                                9.sp(requireContext()),
                                11f,
                                7f
                            ),
                            0,
                            3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    productInfo.name.toHalfWidth().sanitizeText()
                }
                text = titleText
                // 中间省略
                setEllipsis(ellipsizeMode = TextUtils.TruncateAt.MIDDLE)
            }

            // 设置商品价格
            sellPriceTv.text = productInfo.price.formatDecimal()

            // 设置购买区域点击事件，跳转到商品详情
            buyCl.setOnClickListener {
                // buyCl and root run the same steps. Each rebind replaces both listeners, so they
                // capture the newest productInfo.
                hideFloatProductCl()
                hideAllProductCl()
                ProductStatistics.trackClick(productInfo)
                showProductDetail(productInfo)
            }
            // 设置浮层根视图点击事件，跳转到商品详情
            root.setOnClickListener {
                hideFloatProductCl()
                hideAllProductCl()
                ProductStatistics.trackClick(productInfo)
                showProductDetail(productInfo)
            }
        }
    }

    /**
     * 关闭商品推荐弹框
     */
    private fun dismissRecommendDialog() {
        // Does nothing when no recommend dialog is open. The state-loss variant lets the dismissal
        // run even after instance state has been saved.
        recommendDialog?.dismissAllowingStateLoss()
    }

    /**
     * 判断商品列表弹框是否正在显示
     *
     * @return true 表示列表正在展示
     */
    private fun isProductListVisible(): Boolean {
        // False when no list dialog exists. Otherwise it follows the Fragment's isVisible, which
        // stays false until the dialog is added and showing.
        return productListDialog != null && (productListDialog?.isVisible ?: false)
    }

    /**
     * 隐藏全部商品按钮
     */
    private fun hideAllProductCl() {
        viewBinding.allProductCl.isVisible = false
    }

    /**
     * 隐藏商品浮层
     */
    private fun hideFloatProductCl() {
        viewBinding.floatProductCl.isVisible = false
    }

    /**
     * 播放购物袋 Lottie 动画
     */
    private fun playBagAnimation() {
        viewBinding.productBagIv.apply {
            // 设置Lottie动画URL
            val animationUrl = "https://cdn.example/live/sdk/fe/assets/animations/shopping.zip"

            // 使用setAnimationFromUrl加载远程动画
            setAnimationFromUrl(animationUrl)
            playAnimation()
        }
    }

    /**
     * 更新全部商品按钮的可见性
     *
     * 根据是否允许展示全部商品来控制按钮显隐。
     */
    private fun updateAllProductVisibility() {
        // Reads hasProducts from the view model, not the last productListFlow value.
        viewBinding.allProductCl.isVisible = room.productVM.hasProducts
    }

    /**
     * 显示商品浮层视图
     *
     * 设置浮层可见并触发展示埋点统计。
     *
     * @param product 商品信息对象
     */
    private fun showFloatProductView(product: ProductInfo) {
        viewBinding.floatProductCl.isVisible = true
        // Each call records an impression, so every restore after a list or detail dismissal
        // counts again.
        ProductStatistics.trackImpression(product)
    }

    /**
     * 显示商品列表弹框
     *
     * 创建 ProductListDialog 并显示，同时支持从列表中选择商品跳转到详情，
     * 以及弹框关闭后恢复浮层和全部商品按钮的显示。
     */
    private fun showProductListDialog() {
        // The first callback handles a product picked in the list: it hides the card and button,
        // then opens the detail.
        productListDialog = ProductListDialog(room, {
                productInfo ->
            hideFloatProductCl()
            hideAllProductCl()
            showProductDetail(productInfo)
        }, {
            // Drops the reference first so isProductListVisible turns false. The card is then
            // restored only if floatProductInfo is still set.
            productListDialog = null
            floatProductInfo?.let {
                showFloatProductView(it)
            }
            updateAllProductVisibility()
        })
        productListDialog?.show(childFragmentManager, "ProductListDialog")
    }

    /**
     * 显示商品推荐弹框
     *
     * 如果已有相同商品的推荐弹框正在显示则跳过。
     * 创建 ProductRecommendDialog 并传入商品信息，
     * 选择商品后跳转到商品详情。
     *
     * @param productInfo 商品信息对象
     */
    private fun showRecommendDialog(productInfo: ProductInfo) {
        // 避免重复显示相同商品的推荐弹框
        if (recommendDialog == null || productInfo.id != recommendDialog?.productId) {
            // For a different id, the old dialog is dismissed before its reference is replaced, so
            // only one recommend dialog stays tracked.
            recommendDialog?.dismissAllowingStateLoss()
            recommendDialog = ProductRecommendDialog(room, {
                    productInfo:ProductInfo
                ->
                hideFloatProductCl()
                hideAllProductCl()
                showProductDetail(productInfo)
            },{
                // Cleared on dismiss, so the next recommendation always builds a new dialog, even
                // for the same id.
                recommendDialog = null
            })
            val args = Bundle()
            // Passed as a Parcelable under "product_info", alongside the room passed to the
            // constructor.
            args.putParcelable("product_info", productInfo)
            recommendDialog?.arguments = args
            recommendDialog?.show(childFragmentManager,"ProductRecommendDialog")
        }
    }

    /**
     * 显示商品详情弹框
     *
     * 打开商品详情页面，详情关闭后恢复浮层和按钮显示。
     * 同时传入助教 ID、父房间 ID、房间 ID 和应用 ID 等信息。
     *
     * @param productInfo 商品信息对象
     */
    private fun showProductDetail(productInfo: ProductInfo) {
        // The view report runs in its own coroutine and is not awaited, so the dialog opens at
        // once.
        viewProductDetail(productInfo)
        // On dismiss, the card is restored only if floatProductInfo is still set, and button
        // visibility is reapplied from hasProducts.
        val productDetailDialog = ProductDetailDialog ({
            floatProductInfo?.let {
                showFloatProductView(it)
            }
            updateAllProductVisibility()
        })
        val args = Bundle()
        args.putString("product_url", productInfo.link)
        // "assistant_id" is the key ProductDetailDialog reads
        args.putString("assistant_id", room.roomInfo.assistantID)
        // The room ids and app id come from room.roomInfo at the moment of the click, not at bind
        // time.
        args.putString("parent_room_id", room.roomInfo.parentRoomID)
        args.putString("room_id", room.roomInfo.userRoomID)
        args.putString("app_id", room.roomInfo.appID)
        productDetailDialog.arguments = args
        productDetailDialog.show(childFragmentManager, "ProductDetailDialog")
    }

    /**
     * 通知 Room 状态查看了商品详情
     *
     * @param productInfo 商品信息对象
     */
    private fun viewProductDetail(productInfo: ProductInfo) {
        lifecycleScope.launchWithGlobalHandler {
            room.productVM.viewProduct(productInfo.id, productInfo.courseType)
        }
    }

}
