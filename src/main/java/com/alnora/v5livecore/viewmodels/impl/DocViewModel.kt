/*
 * Keeps the room's document list and the shown document in two state flows. After init, addDoc and
 * removeDoc broadcasts edit the list and updateDocPage broadcasts move the shown page. Every room
 * state change re-runs queryDocs, which replaces the list and shows the active document from the
 * answer. The send methods only issue requests, and local state changes only when the matching
 * broadcast or query answer comes back.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.model.DisableChangePageModel
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.QueryDocsResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.DocVM
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** Documents of the room: queried on each join, then kept up to date by the doc broadcasts. */
class DocViewModel(val context: LiveContext) : BaseViewModel(), DocVM {
    /**
     * The list is kept in arrival order and stays empty until the first query answer.
     */
    private val docs = MutableStateFlow<List<DocModel>>(emptyList())
    /**
     * This is null until a listed document is shown, and currentDocFlow hides that null.
     */
    private val current = MutableStateFlow<DocModel?>(null)
    /**
     * Each broadcast flow is registered with the server on first use, which happens inside init.
     */
    private val addDocFlow by lazy { context.server().registerBroadcastFlow("addDoc", object : TypeToken<RPCResponse<DocModel>>() {}) }
    private val removeDocFlow by lazy { context.server().registerBroadcastFlow("removeDoc", object : TypeToken<RPCResponse<DocModel>>() {}) }
    private val pageFlow by lazy { context.server().registerBroadcastFlow("updateDocPage", object : TypeToken<RPCResponse<PageModel>>() {}) }
    private val disableFlow by lazy {
        context.server().registerBroadcastFlow("disableChangePage", object : TypeToken<RPCResponse<DisableChangePageModel>>() {}, 1)
    }

    /** "updateDocPage": document id, page and step. */
    private data class PageModel(val id: Int, val page: Int, val step: Int)

    override fun init() {
        /**
         * A re-added id replaces its old entry and moves to the end, so ids stay unique. For
         * example, the list [1, 2, 3] plus doc 2 gives [1, 3, 2].
         */
        scope.launchWithGlobalHandler { addDocFlow.collect { r -> docs.value = docs.value.filter { it.id != r.result.id } + r.result } }
        scope.launchWithGlobalHandler { removeDocFlow.collect { r -> docs.value = docs.value.filter { it.id != r.result.id } } }
        scope.launchWithGlobalHandler { pageFlow.collect { showPage(it.result.id, it.result.page, it.result.step) } }
        /**
         * Every room state change, a rejoin included, re-queries the whole document state rather
         * than keeping the old list.
         */
        scope.launchWithGlobalHandler { context.roomStateChanges.collect { queryDocs() } }
    }

    private fun showPage(id: Int, page: Int, step: Int) {
        // The page and step are applied to a copy of the listed document. An id that is not in the
        // list leaves the shown document unchanged.
        current.value = docs.value.find { it.id == id }?.copy(pageIndex = page, stepIndex = step) ?: return
    }

    override fun docListFlow(): Flow<List<DocModel>> = docs

    override fun currentDocFlow(): Flow<DocModel> = current.filterNotNull()

    override fun currentDoc(): DocModel? = current.value

    override fun queryDocs() {
        context.server().send(RPCRequest("queryDocs", Any()), ResponseCallback(object : TypeToken<RPCResponse<QueryDocsResponse>>() {}, {
            scope.launchWithGlobalHandler {
                // The list is set before showPage so the active id is looked up in the fresh list.
                // The step starts again at 0.
                docs.value = it.result.docs
                showPage(it.result.activeID, it.result.activePage, 0)
            }
        }))
        // The answer to this query is emitted into the same flow that carries the
        // disableChangePage broadcasts, so disableChangePageFlow collectors see both.
        context.server().send(RPCRequest("queryDisableChangePage", Any()),
            ResponseCallback(object : TypeToken<RPCResponse<DisableChangePageModel>>() {}, { scope.launchWithGlobalHandler { disableFlow.emit(it) } }))
    }

    override fun addDoc(doc: DocModel) {
        context.server().sendRequest(RPCRequest("addDoc", doc))
    }

    override fun removeDoc(id: Int) {
        context.server().sendRequest(RPCRequest("removeDoc", mapOf("id" to id)))
    }

    override fun updateDocPage(id: Int, page: Int, step: Int) {
        context.server().sendRequest(RPCRequest("updateDocPage", PageModel(id, page, step)))
    }

    override fun disableChangePage(disable: Boolean) {
        context.server().sendRequest(RPCRequest("disableChangePage", DisableChangePageModel(disable)))
    }

    override fun disableChangePageFlow(): Flow<DisableChangePageModel> = disableFlow.map { it.result }
}
