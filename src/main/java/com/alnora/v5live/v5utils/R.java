package com.alnora.v5live.v5utils;

public final class R {
    private R() {
    }
}
