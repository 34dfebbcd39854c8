package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.model.DisableChangePageModel
import com.alnora.v5livecore.model.doc.DocModel
import kotlinx.coroutines.flow.Flow

/** The room's courseware documents and the page shown. */
interface DocVM {
    /** All documents, after each change. */
    fun docListFlow(): Flow<List<DocModel>>

    /** The document shown, each time it or its page/step changes. */
    fun currentDocFlow(): Flow<DocModel>
    fun currentDoc(): DocModel?
    fun queryDocs()
    fun addDoc(doc: DocModel)
    fun removeDoc(id: Int)
    fun updateDocPage(id: Int, page: Int, step: Int)
    fun disableChangePage(disable: Boolean)
    fun disableChangePageFlow(): Flow<DisableChangePageModel>
}
