package com.alnora.v5livecore.model.shape

import com.alnora.v5livecore.context.ShapeType

/** A whiteboard shape as sent in "operateShape" add. */
open class ShapeModel(
    var type: ShapeType? = null,
    var x: FloatArray? = null,
    var y: FloatArray? = null,
    var color: String? = null,
    var strokeWidth: Float = 0f,
    var text: String? = null,
)

/** A free-hand stroke; end is set on its last part. */
class DoodleShapeModel : ShapeModel() {
    var end: Boolean = false
}
