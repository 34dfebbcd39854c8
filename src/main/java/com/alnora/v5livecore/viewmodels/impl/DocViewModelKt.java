package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b\u000e\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0014\u0010\t\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0014\u0010\u000b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0014\u0010\r\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\u00a8\u0006\u000e"}, d2 = {"", "a", "Ljava/lang/String;", "QUERY_DOCS_METHOD", "b", "ADD_DOC_METHOD", "c", "DELETE_DOC_METHOD", "d", "UPDATE_DOC_PAGE_METHOD", "e", "DISABLE_CHANGE_PAGE_METHOD", "f", "QUERY_DISABLE_CHANGE_PAGE_METHOD", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class DocViewModelKt {

    @NotNull
    public static final String QUERY_DOCS_METHOD = "queryDocs";

    @NotNull
    public static final String ADD_DOC_METHOD = "addDoc";

    @NotNull
    public static final String DELETE_DOC_METHOD = "removeDoc";

    @NotNull
    public static final String UPDATE_DOC_PAGE_METHOD = "updateDocPage";

    @NotNull
    public static final String DISABLE_CHANGE_PAGE_METHOD = "disableChangePage";

    @NotNull
    public static final String QUERY_DISABLE_CHANGE_PAGE_METHOD = "queryDisableChangePage";
}
