package com.alnora.v5liveui.triple.test

import com.alnora.v5livecore.model.doc.DocModel
import kotlin.random.Random

/** Sample documents the doc-list pages' add buttons put into the room. */
object TestData {
    fun createTestDoc() = Random.nextInt(1000).let { DocModel(id = it, url = "https://docs.example/h5.html", pageSize = 10, title = "doc $it") }
}
