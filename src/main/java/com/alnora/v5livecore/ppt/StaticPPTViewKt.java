package com.alnora.v5livecore.ppt;

import kotlin.Metadata;

@Metadata(
        d1 = {"\u0000\b\n\u0002\u0010\b\n\u0002\b\u0004\"\u0014\u0010\u0003\u001a\u00020\u00008\u0002X\u0082T¢\u0006\u0006\n\u0004\b\u0001\u0010\u0002¨\u0006\u0004"},
        d2 = {"", "a", "I", "RETRY_LOAD_PAGE_MAX_COUNT", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class StaticPPTViewKt {
    public static final int RETRY_LOAD_PAGE_MAX_COUNT = 2;
}
