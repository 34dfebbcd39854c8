/*
 * Pops up one product, read from the "product_info" Parcelable argument, with its cover, title,
 * prices and lesson counts. The buy button and a tap on the card both call onSelect and close the
 * dialog; the close icon only closes it. Combination courses get a coloured label at the head of
 * the title and a subject-count detail line. The argument must be set before the dialog is shown.
 */
package com.alnora.v5baseui.product

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import coil3.asImage
import coil3.load
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.DialogProductRecommendBinding
import com.alnora.v5baseui.utils.formatDecimal
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5live.v5utils.dp
import com.alnora.v5live.v5utils.sp
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.CourseType
import com.alnora.v5livecore.model.product.ProductInfo

/**
 * The product the teacher pops up (arg "product_info"): cover, title, prices, lessons; buy or the card
 * reports it ([onSelect]) and closes; [onDismiss] runs when it closes.
 */
class ProductRecommendDialog(
    private val room: V5Room,
    private val onSelect: (ProductInfo) -> Unit,
    private val onDismiss: () -> Unit,
) : DialogFragment() {
    /**
     * Read from the arguments on every access, not cached. It is null when the argument or the
     * arguments bundle is missing.
     */
    private val product: ProductInfo?
        @Suppress("DEPRECATION") get() = arguments?.getParcelable("product_info")

    /** The shown product's id. */
    val productId: String? get() = product?.id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogProductRecommendBinding.inflate(inflater, container, false)
        // Without a product, the dialog dismisses itself at once and returns the unfilled layout.
        val product = product ?: return binding.root.also { dismissAllowingStateLoss() }
        val context = inflater.context
        with(binding) {
            labelTv.setText(R.string.label_recommend)
            priceLabelTv.setText(R.string.all_rmb)
            productCoverIv.load(product.coverUrl) {
                placeholder(AppCompatResources.getDrawable(context, R.drawable.product_def_image)?.asImage())
                error(AppCompatResources.getDrawable(context, R.drawable.product_def_image)?.asImage())
            }
            productCoverIv.roundCorners(4.dp)
            productTitleTv.text = if (product.courseType == CourseType.COMBO) {
                // The span covers characters 0 to 3 of the formatted string, so the label must be
                // the first three characters of combination_courses. The text is 10sp, padding is
                // 12px and the corner radius is 8px. LabelStyleSpan.getSize adds three paddings,
                // so the label takes 36px more than its text.
                SpannableString(getString(R.string.combination_courses, product.name)).apply {
                    setSpan(LabelStyleSpan(ContextCompat.getColor(context, R.color.color_FF5F57),
                        ContextCompat.getColor(context, R.color.color_FF5F57_20A), 10.sp(context), 12f, 8f),
                        0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else product.name
            sellPriceTv.text = product.price.formatDecimal()
            // The struck-through original price shows only when it is above the selling price,
            // e.g. 199 over 99. With equal prices it is hidden, though its text is still set.
            originalPriceTv.isVisible = product.originalPrice > product.price
            originalPriceTv.text = getString(R.string.all_rmb) + product.originalPrice.formatDecimal()
            originalPriceTv.paintFlags = originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            lessonCountTv.text = getString(R.string.product_lesson_count, product.totalLesson)
            // Only combination courses have a detail text, and the divider lineV is shown just
            // when that text is not empty.
            val detail = if (product.courseType == CourseType.COMBO) getString(R.string.product_subject_num, product.totalCourse)
            else ""
            detailTv.text = detail
            lineV.isVisible = detail.isNotEmpty()
            closeIv.setOnClickListener { dismissAllowingStateLoss() }
            // One listener serves both buyTv and the whole card.
            val select = View.OnClickListener {
                onSelect(product)
                dismissAllowingStateLoss()
            }
            buyTv.setOnClickListener(select)
            dialogCl.setOnClickListener(select)
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }
}
