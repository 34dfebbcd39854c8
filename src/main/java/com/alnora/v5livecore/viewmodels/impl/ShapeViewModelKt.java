package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b\b\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\u00a8\u0006\b"}, d2 = {"", "a", "Ljava/lang/String;", "OPERATE_SHAPE_METHOD", "b", "QUERY_SHAPES_METHOD", "c", "OPERATE_PEN_METHOD", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class ShapeViewModelKt {

    @NotNull
    public static final String OPERATE_SHAPE_METHOD = "operateShape";

    @NotNull
    public static final String QUERY_SHAPES_METHOD = "queryShapes";

    @NotNull
    public static final String OPERATE_PEN_METHOD = "operatePen";
}
