package com.alnora.v5livecore.context

/** What a touch on the courseware does: NORMAL turns pages, DRAW draws on the whiteboard. */
enum class PPTTouchMode { NORMAL, DRAW }
