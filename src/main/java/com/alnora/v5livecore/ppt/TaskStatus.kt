package com.alnora.v5livecore.ppt

/** State of a [PreloadTask]. */
enum class TaskStatus { Idle, Loading, Pause, Stop, Destroy }
