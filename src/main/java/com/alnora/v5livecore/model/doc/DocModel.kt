package com.alnora.v5livecore.model.doc

/** A courseware document of the room and the page shown. */
data class DocModel(
    val id: Int = 0,
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0,
    var pageIndex: Int = 0,
    var latestID: Int = 0,
    val pageSize: Int = 0,
    val title: String = "",
    val previewUrl: String = "",
    var stepIndex: Int = 0,
    /** The courseware's downloadable package (one-to-one Cocos docs): local files a page may name. */
    val resource: PreloadResourceModel? = null,
)

/** A page turn: page and animation step. */
data class PageChangeModel(val page: Int = 0, val step: Int = 0)
