/*
 * Connects the live server's shape RPCs to the drawing UI. Outgoing add, append, update, delete
 * and pen operations are wrapped in RPC requests. Incoming operateShape broadcasts are split by
 * their type tag into one shared flow per operation. The three broadcast flows are registered
 * lazily, on first use, with the server taken from the context. init() must run before operation
 * events reach observers, because it starts the single collector that feeds the per-type flows.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.OperateShapeType
import com.alnora.v5livecore.model.shape.AppendShapeModel
import com.alnora.v5livecore.model.shape.DoodleShapeModel
import com.alnora.v5livecore.model.shape.ShapeModel
import com.alnora.v5livecore.model.shape.UpdateShapeModel
import com.alnora.v5livecore.model.ws.OperatePenModel
import com.alnora.v5livecore.model.ws.request.OperateShapeRequest
import com.alnora.v5livecore.model.ws.request.QueryShapeRequest
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.ClearShapeResponse
import com.alnora.v5livecore.model.ws.response.OperateShapeResponse
import com.alnora.v5livecore.model.ws.response.QueryShapeResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.ShapeVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Every request and every broadcast flow here goes through context.getServer().
 */
internal class ShapeViewModel(val context: LiveContext) : BaseViewModel(), ShapeVM {

    /**
     * Broadcasts are decoded only as OperateShapeResponse<*>, since one method name carries every
     * operation type; init() reads the payload per type later.
     */
    private val operateShapeFlow by lazy {
        context.getServer()
            .registerBroadcastFlow(
                "operateShape",
                object : TypeToken<RPCResponse<OperateShapeResponse<*>>>() {}
            )
    }

    private val operatePenFlow by lazy {
        context.getServer()
            .registerBroadcastFlow(
                "operatePen",
                object : TypeToken<RPCResponse<OperatePenModel>>() {}
            )
    }

    /**
     * Besides server broadcasts, this flow also receives the replies that setLatestId emits from
     * its callback.
     */
    private val queryShapesFlow by lazy {
        context.getServer()
            .registerBroadcastFlow(
                "queryShapes",
                object : TypeToken<RPCResponse<QueryShapeResponse>>() {}
            )
    }

    /**
     * These are MutableSharedFlows with no replay or buffer, so events emitted while no one
     * collects are lost. Because emit waits for every subscriber, a slow collector of one flow
     * holds up routing of all types in init().
     */
    private val shapeAddFlow by lazy { MutableSharedFlow<OperateShapeResponse<ShapeModel>>() }
    private val appendShapeModelFlow by lazy { MutableSharedFlow<OperateShapeResponse<AppendShapeModel>>() }
    private val updateShapeModelFlow by lazy { MutableSharedFlow<OperateShapeResponse<UpdateShapeModel>>() }
    private val deleteShapeModelFlow by lazy { MutableSharedFlow<OperateShapeResponse<ShapeModel>>() }
    private val clearShapeFlow by lazy { MutableSharedFlow<OperateShapeResponse<Any>>() }

    override fun observeQueryShape(): Flow<QueryShapeResponse> {
        return queryShapesFlow.map { it.result }
    }

    override fun observeAddedShape(): Flow<OperateShapeResponse<ShapeModel>> {
        return shapeAddFlow
    }

    override fun observeRemovedShape(): Flow<OperateShapeResponse<ShapeModel>> {
        return deleteShapeModelFlow
    }

    override fun observeUpdateShape(): Flow<OperateShapeResponse<UpdateShapeModel>> {
        return updateShapeModelFlow
    }

    override fun observeAppendShape(): Flow<OperateShapeResponse<AppendShapeModel>> {
        return appendShapeModelFlow
    }

    /**
     * Only the document and page ids of a clear reach observers; any payload is dropped.
     */
    override fun observeClearShape(): Flow<ClearShapeResponse> {
        return clearShapeFlow
            .map { ClearShapeResponse(it.docID, it.pageID) }
    }

    override fun observeOperatePen(): Flow<OperatePenModel> {
        return operatePenFlow.map { it.result }
    }

    /**
     * Delegates to setLatestId, so the reply arrives through observeQueryShape().
     */
    override fun queryShapes(docID: Int, pageID: Int) {
        // Asks for all of the page's shapes (from id 0).
        setLatestId(docID, pageID, 0)
    }

    /** This operation with its payload read as [T]. */
    private inline fun <reified T> OperateShapeResponse<*>.typed(): OperateShapeResponse<T> =
        JsonUtils.fromJson(JsonUtils.toJson(this), object : TypeToken<OperateShapeResponse<T>>() {})

    /**
     * The suppression covers the unchecked cast in the CLEAR branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun init() {
        // Collection runs in the view model's scope and stops when that scope is cancelled.
        scope.launchWithGlobalHandler {
            operateShapeFlow
                .filter {
                    // Operations whose payload is null are dropped here, except delete and clear,
                    // which carry only ids; only those flows may emit a response with a null result.
                    it.result.data != null ||
                        it.result.operateType == OperateShapeType.DELETE ||
                        it.result.operateType == OperateShapeType.CLEAR
                }
                .collect {
                    // Route each broadcast shape operation to the flow for its type
                    val response = it.result
                    // The payload arrives untyped (a map); the type tag decides which type it is
                    // read as.
                    when (response.operateType) {
                        // Example: an ADD whose data is a map of shape fields is written back to
                        // JSON and read as OperateShapeResponse<ShapeModel>; the target type is
                        // inferred from the flow being emitted to.
                        OperateShapeType.ADD ->
                            shapeAddFlow.emit(response.typed())
                        OperateShapeType.APPEND ->
                            appendShapeModelFlow.emit(response.typed())
                        OperateShapeType.UPDATE ->
                            updateShapeModelFlow.emit(response.typed())
                        OperateShapeType.DELETE ->
                            deleteShapeModelFlow.emit(response.typed())
                        // A clear needs no typed payload, so the response is cast rather than
                        // converted.
                        OperateShapeType.CLEAR ->
                            clearShapeFlow.emit(response as OperateShapeResponse<Any>)
                        else -> Unit
                    }
                }
        }
    }

    /**
     * When end is true, the flag is set on the request and, for doodle shapes, on the caller's
     * shape object itself, which stays changed after the call.
     */
    override fun addShape(docID: Int, pageID: Int, drawID: String, shape: ShapeModel, end: Boolean) {
        context.getServer()
            .sendRequest(
                RPCRequest("operateShape", OperateShapeRequest(docID, pageID, OperateShapeType.ADD, shape)
                    .also {
                        if (end) {
                            it.end = true
                            if (shape is DoodleShapeModel) {
                                shape.end = true
                            }
                        }
                        it.drawID = drawID
                    })
            )
    }

    override fun appendShape(
        docID: Int,
        pageID: Int,
        drawID: String,
        end: Boolean,
        appendShapeModel: AppendShapeModel
    ) {
        context.getServer()
            .sendRequest(
                RPCRequest(
                    "operateShape",
                    OperateShapeRequest(docID, pageID, OperateShapeType.APPEND, appendShapeModel)
                        .also {
                            it.drawID = drawID
                            // A false end is sent as null rather than false, whereas addShape
                            // leaves the request's end untouched when end is false.
                            it.end = if (end) true else null
                        }
                )
            )
    }

    /**
     * Delete sends no payload, only the draw ids; init()'s filter lets such null-payload
     * broadcasts through for DELETE.
     */
    override fun deleteShapes(docID: Int, pageID: Int, drawIDs: Array<String>) {
        context.getServer()
            .sendRequest(
                RPCRequest("operateShape", OperateShapeRequest(docID, pageID, OperateShapeType.DELETE, null)
                    .also { it.drawIDs = drawIDs })
            )
    }

    override fun updateShape(
        docID: Int, pageID: Int, drawIDs: Array<String>,
        updateShapeModel: UpdateShapeModel, filterKey: String?
    ) {
        context.getServer()
            .sendRequest(
                RPCRequest("operateShape",
                    OperateShapeRequest(docID, pageID, OperateShapeType.UPDATE, updateShapeModel)
                        .also { it.drawIDs = drawIDs })
            )
    }

    /**
     * Pen operations go out under their own method name; broadcasts of them arrive through
     * operatePenFlow.
     */
    override fun operatePen(operatePenModel: OperatePenModel) {
        context.getServer()
            .sendRequest(RPCRequest("operatePen", operatePenModel))
    }

    /**
     * Uses send with a callback instead of sendRequest, so the reply to this query is decoded as
     * QueryShapeResponse and handed back here.
     */
    override fun setLatestId(docID: Int, pageID: Int, latestID: Int) {
        context.getServer().send(
            RPCRequest("queryShapes", QueryShapeRequest(docID, pageID, latestID)),
            ResponseCallback<QueryShapeResponse>(
                object : TypeToken<RPCResponse<QueryShapeResponse>>() {},
                { response ->
                    scope.launchWithGlobalHandler {
                        // The emission is launched in scope because the callback is not a
                        // coroutine; the reply then reaches observeQueryShape() like a broadcast.
                        queryShapesFlow.emit(response)
                    }
                }
            )
        )
    }
}
