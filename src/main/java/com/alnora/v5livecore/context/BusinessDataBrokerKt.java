package com.alnora.v5livecore.context;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
        mv = {2, 0, 0},
        k = 2,
        d1 = {"\u0000\b\n\u0002\u0010\u000e\n\u0002\b\u0004\"\u0014\u0010\u0003\u001a\u00020\u00008\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\u00a8\u0006\u0004"},
        d2 = {"", "a", "Ljava/lang/String;", "QUERY_BUSINESS_DATA", "v5livecore_release"}
)
public final class BusinessDataBrokerKt {
   @NotNull
   public static final String QUERY_BUSINESS_DATA = "queryBusinessData";
}
