/*
 * Shows the room's product list in a right-edge panel. Every list emitted by
 * productVM.productListFlow replaces the adapter's data. A tap calls onSelect with the product and
 * then closes the panel. On any close, the base class's dismiss handling runs first and onDismiss
 * runs after it.
 */
package com.alnora.v5baseui.product

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.DialogClassProductListBinding
import com.alnora.v5baseui.widget.BaseRightDialogFragment
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.model.product.ProductInfo
import com.alnora.v5livecore.utils.launchWithGlobalHandler

/** All products of the room, kept current; picking one reports it ([onSelect]) and closes the panel. */
class ProductListDialog(
    private val room: V5Room,
    private val onSelect: (ProductInfo) -> Unit,
    private val onDismiss: () -> Unit,
) : BaseRightDialogFragment() {
    /**
     * The adapter's first callback argument is ignored. onSelect runs before the dismiss starts.
     */
    private val adapter = ProductListAdapter { _, product ->
        onSelect(product)
        dismissAllowingStateLoss()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogClassProductListBinding.inflate(inflater, container, false)
        binding.tvTitle.setText(R.string.all_product_list)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        // The collection is tied to the fragment's lifecycleScope, so it stops when the fragment
        // is destroyed. Each emission replaces the whole list, which is why notifyDataSetChanged
        // is used.
        lifecycleScope.launchWithGlobalHandler {
            room.productVM.productListFlow.collect {
                adapter.setData(it)
                adapter.notifyDataSetChanged()
            }
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, so the base class emits the hidden DialogState before the caller's
        // onDismiss runs.
        super.onDismiss(dialog)
        onDismiss()
    }
}
