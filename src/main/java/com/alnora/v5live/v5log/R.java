package com.alnora.v5live.v5log;

public final class R {
    private R() {}
}
