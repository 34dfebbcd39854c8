package com.alnora.v5livecore.model.shape

/**
 * Wrapper containing the parameters of a shape being appended.
 *
 * @property x the x positions of a shape being appended
 * @property y the y positions of a shape being appended
 */
class AppendShapeModel(
    val x: ShapePointArrayList<Float> = ShapePointArrayList(),
    val y: ShapePointArrayList<Float> = ShapePointArrayList(),
    val p: IntArray? = null
)
