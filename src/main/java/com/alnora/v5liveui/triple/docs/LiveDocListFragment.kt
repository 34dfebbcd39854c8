/*
 * Shows the room's document list and keeps it in step with liveRoom.docVM. The open and remove
 * callbacks and the add button only call the view model. The rows change only when the collected
 * docListFlow emits, which pushes the new list into the adapter. Showing the fragment again
 * re-sends a document position to the view model.
 */
package com.alnora.v5liveui.triple.docs

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentDocListBinding
import com.alnora.v5liveui.triple.test.TestData
import dagger.hilt.android.AndroidEntryPoint

/**
 * 文档列表页
 */
@AndroidEntryPoint
class LiveDocListFragment : Hilt_LiveDocListFragment<FragmentDocListBinding>(FragmentDocListBinding::inflate) {

    private var adapter: DocListAdapter? = null

    // 当前选中的文档；为空时回退到列表中的第一个文档
    private var selectedDoc: DocModel? = null

    override fun initView() {
        // 1. 初始化列表
        viewBinding.docRv.layoutManager = LinearLayoutManager(context)
        adapter = DocListAdapter(
            onOpenClick = { view, model -> openDocPage(view, model) },
            onRemoveClick = { view, model, position ->
                removeDoc(view, model, position)
            }
        )
        viewBinding.docRv.adapter = adapter

        // 2. 模拟添加文档
        viewBinding.addDocBtn.setOnClickListener { onAddDocClick(it) }

        // 3. 监听数据变化
        collectFlow()
    }

    /**
     * 打开文档页面，定位到文档记录的页码和步骤
     */
    private fun openDocPage(view: View, itemData: DocModel) {
        // Passes the page and step stored on the model, so the document resumes where it was left
        // rather than at its start.
        liveRoom.docVM.updateDocPage(itemData.id, itemData.pageIndex, itemData.stepIndex)
    }

    private fun removeDoc(view: View, itemData: DocModel, position: Int) {
        liveRoom.docVM.removeDoc(itemData.id)
    }

    private fun onAddDocClick(view: View) {
        liveRoom.docVM.addDoc(TestData.createTestDoc())
    }

    /**
     * setData swaps in the whole list, so every row is redrawn at once instead of using item-level
     * notifies.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun collectFlow() {
        // 3. 监听数据变化
        lifecycleScope.launchWithGlobalHandler {
            // Collection runs in lifecycleScope, so it stops when the fragment's lifecycle ends;
            // each emitted list is passed whole to the adapter.
            liveRoom.docVM.docListFlow().collect { docs ->
                adapter?.setData(docs)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // An explicitly selected document wins; otherwise the first adapter row is used, and
            // with an empty or missing list nothing is sent.
            val current = selectedDoc ?: adapter?.items?.firstOrNull()
            current?.let { doc ->
                liveRoom.docVM.updateDocPage(
                    doc.id,
                    doc.pageIndex,
                    doc.stepIndex
                )
            }
        }
    }

}
