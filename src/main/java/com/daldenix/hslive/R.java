package com.daldenix.hslive;

public final class R {
    private R() {
    }
}
