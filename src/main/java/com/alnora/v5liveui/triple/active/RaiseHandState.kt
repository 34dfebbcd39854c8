package com.alnora.v5liveui.triple.active

/** The student's hand: down, raised and waiting for the teacher, or on stage. */
enum class RaiseHandState { Idle, Request, Active }
