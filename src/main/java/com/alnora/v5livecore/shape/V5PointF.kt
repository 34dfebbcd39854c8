package com.alnora.v5livecore.shape

import android.graphics.PointF

/** A whiteboard point in courseware (canvas) coordinates. */
class V5PointF(x: Float, y: Float) : PointF(x, y)
