/*
 * Shows documents as preview entries backed by the same liveRoom.docVM list as the document list
 * page. Add and remove clicks go through the view model, and the collected docListFlow refreshes
 * the adapter. Opening an entry jumps to the document's first page and step instead of any stored
 * position.
 */
package com.alnora.v5liveui.triple.docs

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentDocPreviewListBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.random.Random

/**
 * 文档预览列表页
 */
@AndroidEntryPoint
class LiveDocPreviewListFragment : Hilt_LiveDocPreviewListFragment<FragmentDocPreviewListBinding>(FragmentDocPreviewListBinding::inflate) {

    private var adapter: DocListAdapter? = null

    override fun initView() {
        // 1. 初始化列表
        viewBinding.docRv.layoutManager = LinearLayoutManager(context)
        adapter = DocListAdapter(
            onOpenClick = { view, model -> openPreviewPage(view, model) },
            onRemoveClick = { view, model, position ->
                removePreviewDoc(view, model, position)
            }
        )
        viewBinding.docRv.adapter = adapter

        viewBinding.addDocBtn.setOnClickListener { onAddPreviewClick(it) }

        // 3. 监听数据变化
        collectFlow()
    }

    private fun openPreviewPage(view: View, itemData: DocModel) {
        // 默认到第一页
        liveRoom.docVM.updateDocPage(itemData.id, 0, 0)
    }

    private fun removePreviewDoc(view: View, itemData: DocModel, position: Int) {
        liveRoom.docVM.removeDoc(itemData.id)
    }

    private fun onAddPreviewClick(view: View) {
        // nextInt(1000) yields an id from 0 to 999, e.g. 437; removeDoc and updateDocPage later
        // look the entry up by this id.
        val randomNum = Random.nextInt(1000)          // 0~999
        // The url, pageSize of 10, title and previewUrl are fixed, so added entries differ only by
        // id.
        liveRoom.docVM.addDoc(
            DocModel(
                id = randomNum,
                // 示例预览页面
                url = "https://docs.example/h5.html",
                pageSize = 10,
                title = "test",
                previewUrl = "https://pic.huitu.com/res/20181223/1194040_20181223214459355020_1.jpg"
            )
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun collectFlow() {
        // 3. 监听数据变化
        lifecycleScope.launchWithGlobalHandler {
            // Each emission replaces the adapter's data and redraws all rows; collection ends with
            // the fragment's lifecycleScope.
            liveRoom.docVM.docListFlow().collect { docs ->
                adapter?.setData(docs)
                adapter?.notifyDataSetChanged()
            }
        }
    }

}
