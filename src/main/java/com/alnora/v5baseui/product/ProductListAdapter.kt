/*
 * Binds ProductInfo items into product rows for a list. onCreateViewHolder inflates one row layout
 * for every view type. Each holder then fills the cover image, title, detail line, lesson count
 * and price, and sends taps to the clickListener given to the adapter. Combo courses get a styled
 * label in the title and a subject count instead of a date range.
 */
package com.alnora.v5baseui.product

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import coil3.asImage
import coil3.load

import com.alnora.v5baseui.R
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.databinding.ItemProductBinding
import com.alnora.v5baseui.utils.formatDecimal
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5live.v5utils.dp
import com.alnora.v5live.v5utils.sp
import com.alnora.v5live.v5utils.util.TimeUtils
import com.alnora.v5livecore.context.CourseType
import com.alnora.v5livecore.model.product.ProductInfo

class ProductListAdapter(val clickListener: (position: Int, product: ProductInfo) -> Unit) : CommonAdapter<ProductInfo>() {

    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<ProductInfo> {
        val binding = ItemProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ClassProductViewHolder(binding)
    }

    /**
     * Every field is written again on each bind, so a recycled row keeps nothing from its previous
     * item.
     */
    inner class ClassProductViewHolder(private val binding : ItemProductBinding): BaseRecyclerViewHolder<ProductInfo>(binding.root) {
        override fun onBindViewHolder(itemData: ProductInfo, position: Int) {
            val context = binding.root.context

            // The same default drawable serves as both placeholder and error image, so a row with
            // a missing or failing cover still shows a picture.
            binding.productCoverIv.load(itemData.coverUrl) {
                placeholder(AppCompatResources.getDrawable(binding.root.context, R.drawable.product_def_image)?.asImage())
                error(AppCompatResources.getDrawable(binding.root.context, R.drawable.product_def_image)?.asImage())
            }
            binding.productCoverIv.roundCorners(4.dp)

            // Only combo courses get a SpannableString. Other courses show the plain name.
            binding.productTitleTv.text = if (itemData.courseType == CourseType.COMBO){
                val str: String = context.getString(R.string.combination_courses, itemData.name)
                SpannableString(str).apply {
                    val textBackgroundColor: Int = ContextCompat.getColor(context, R.color.color_FF5F57)
                    val textBackgroundEndColor: Int = ContextCompat.getColor(context, R.color.color_FF5F57_20A)
                    val TEXT_SIZE: Float = 10.sp(context)
                    // The span covers characters 0 to 3 of the formatted combination_courses
                    // string, so that resource must put a three-character label first. A formatted
                    // string shorter than three characters makes setSpan throw.
                    setSpan(
                        LabelStyleSpan(
                            textBackgroundColor,
                            textBackgroundEndColor,
                            TEXT_SIZE,
                            12f,
                            8f
                        ),
                        0,
                        3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }else{
                itemData.name
            }


            // A non-combo item with no timeRange or a start of 0 gets an empty string. For
            // example, start 0 yields "", which hides the divider below.
            val detailStr: String? = if(itemData.courseType == CourseType.COMBO){
                context.getString(R.string.product_subject_num, itemData.totalCourse)
            } else {
                val timeRange = itemData.timeRange
                if (timeRange != null && timeRange.start > 0 && itemData.timeRange?.start!! > 0) {
                    itemData.timeRange?.let { range ->
                        val startTime = TimeUtils.millis2String(range.start, "yyyy/MM/dd")
                        val endTime = TimeUtils.millis2String(range.end, "yyyy/MM/dd")
                        context.getString(R.string.product_subject_time, startTime, endTime)
                    }
                } else {
                    ""
                }
            }

            // Both branches set the divider and the text, so a recycled row never keeps the
            // previous item's detail.
            if (detailStr.isNullOrEmpty()) {
                binding.lineV.isVisible = false
                binding.detailTv.text = ""
            } else {
                binding.lineV.isVisible = true
                binding.detailTv.text = detailStr
            }


            binding.lessonCountTv.text = context.getString(R.string.product_lesson_count, itemData.totalLesson)


            binding.sellPriceTv.text = itemData.price.formatDecimal()

            // The buy button and the whole row send the same callback, with the position captured
            // when the row was bound.
            binding.buyTv.setOnClickListener {
                clickListener(position, itemData)
            }

            binding.root.setOnClickListener {
                clickListener(position, itemData)
            }

        }
    }
}
