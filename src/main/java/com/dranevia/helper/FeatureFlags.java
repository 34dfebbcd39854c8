/*
 * Declares seven compile-time boolean constants; as static final literals, their values are
 * inlined into any code that reads them.
 */
package com.dranevia.helper;

public final class FeatureFlags {
    public static final boolean FLAG_1 = false;
    public static final boolean FLAG_2 = false;
    public static final boolean FLAG_3 = true;
    public static final boolean FLAG_4 = false;
    public static final boolean FLAG_5 = true;
    public static final boolean FLAG_6 = false;
    public static final boolean FLAG_7 = true;
}
