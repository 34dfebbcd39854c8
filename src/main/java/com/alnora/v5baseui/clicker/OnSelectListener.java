package com.alnora.v5baseui.clicker;

import java.util.List;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
        d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010 \n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\u001d\u0010\u0006\u001a\u00020\u00052\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u0002H&\u00a2\u0006\u0004\b\u0006\u0010\u0007\u00a8\u0006\b"},
        d2 = {"Lcom/alnora/v5baseui/clicker/OnSelectListener;", "", "", "", "selectList", "Lkotlin/k2;", "onSelected", "(Ljava/util/List;)V", "v5baseui_release"},
        k = 1,
        mv = {2, 0, 0}
)
public interface OnSelectListener {
    void onSelected(@NotNull List<Integer> selectList);
}
