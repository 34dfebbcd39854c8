package com.daldenix.v5live.model

/** An SEI message as it travels in a video stream: JSON {"content": ...}. */
data class V5SEIModel(val content: String = "")
