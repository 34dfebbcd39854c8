package com.alnora.v5livecore.network.retrofit;

import kotlin.Metadata;

@Metadata(
        d1 = {"\0\b\n\u0002\u0010\b\n\u0002\b\u0004\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\u00a8\u0006\u0004"},
        d2 = {"", "a", "I", "BUFFER_SIZE", "v5livecore_release"},
        k = 2,
        mv = {2, 0, 0}
)
public final class ProgressRequestBodyKt {
    public static final int BUFFER_SIZE = 8192;

}
