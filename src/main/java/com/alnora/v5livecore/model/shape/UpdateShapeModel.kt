package com.alnora.v5livecore.model.shape

/**
 * Wrapper containing the parameters of a shape being updated.
 *
 * @property x the x positions of a shape being updated
 * @property y the y positions of a shape being updated
 * @property text the text of a shape being updated
 * @property matrix the matrix of a shape being updated
 */
class UpdateShapeModel(
    val x: IntArray? = null,
    val y: IntArray? = null,
    val text: String? = null,
    val matrix: FloatArray? = null
)
