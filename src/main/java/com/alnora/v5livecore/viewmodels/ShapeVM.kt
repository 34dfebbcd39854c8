/*
 * Declares the whiteboard shape operations. Each command names a document id and a page id and
 * returns nothing, so results and changes arrive only through the observe flows, one flow per kind
 * of event. addShape and appendShape act on one stroke by drawID and take a shouldSend flag, which
 * addShape leaves false by default. updateShape and deleteShapes act on several drawIDs at once.
 */
package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.model.shape.AppendShapeModel
import com.alnora.v5livecore.model.shape.ShapeModel
import com.alnora.v5livecore.model.shape.UpdateShapeModel
import com.alnora.v5livecore.model.ws.OperatePenModel
import com.alnora.v5livecore.model.ws.response.ClearShapeResponse
import com.alnora.v5livecore.model.ws.response.OperateShapeResponse
import com.alnora.v5livecore.model.ws.response.QueryShapeResponse
import kotlinx.coroutines.flow.Flow

/**
 * 与白板绘制有关的所有功能集合
 *
 * - 形状的 增、删、查、改
 * - 教具的功能集合
 */
interface ShapeVM {
    /** 根据页码，获取页码对应的形状 */
    fun queryShapes(docID: Int, pageID: Int)

    /** 画笔所在位置坐标更新 */
    fun operatePen(operatePenModel: OperatePenModel)

    /** 设置教具最新的ID */
    fun setLatestId(docID: Int, pageID: Int, latestID: Int)

    /** 根据画笔ID集合，删除形状 */
    fun deleteShapes(docID: Int, pageID: Int, drawIDs: Array<String>)

    /** 添加形状；shouldSend marks the last part of the shape (end) */
    fun addShape(docID: Int, pageID: Int, drawID: String, shape: ShapeModel, shouldSend: Boolean = false)

    /** 根据画笔数组，批量修改画笔 */
    fun updateShape(docID: Int, pageID: Int, drawIDs: Array<String>, updateShapeModel: UpdateShapeModel, filterKey: String? = null)

    /** 绘制追加 */
    fun appendShape(docID: Int, pageID: Int, drawID: String, shouldSend: Boolean, appendShapeModel: AppendShapeModel)

    /** Whiteboard clears. */
    fun observeClearShape(): Flow<ClearShapeResponse>
    fun observeOperatePen(): Flow<OperatePenModel>
    fun observeQueryShape(): Flow<QueryShapeResponse>
    /**
     * Added and removed shapes both carry ShapeModel, while updates and appends carry the same
     * model types that updateShape and appendShape take.
     */
    fun observeAddedShape(): Flow<OperateShapeResponse<ShapeModel>>
    fun observeUpdateShape(): Flow<OperateShapeResponse<UpdateShapeModel>>
    fun observeAppendShape(): Flow<OperateShapeResponse<AppendShapeModel>>
    fun observeRemovedShape(): Flow<OperateShapeResponse<ShapeModel>>
}
