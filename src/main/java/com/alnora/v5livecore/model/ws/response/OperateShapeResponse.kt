/*
 * Carries one shape operation on a document page, with a payload typed by T.
 */
package com.alnora.v5livecore.model.ws.response

import com.alnora.v5livecore.context.OperateShapeType

class OperateShapeResponse<T>(
    val docID: Int,
    val pageID: Int,
    val drawID: String,
    val drawIDs: Array<String>? = null,
    val operateID: Int,
    val operateType: OperateShapeType,
    val data: T,
    val userID: String,
    val end: Boolean,
    val layerIndex: Int
) {
    /**
     * Its backing field is transient, so serializers honoring that modifier skip it; it stays
     * empty until set.
     */
    @Transient
    var roomID: String = ""
}
