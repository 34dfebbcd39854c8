/*
 * Holds one public non-null string constant whose value is "Toolkit".
 */
package com.daldenix.net.school.v5live;

import org.jetbrains.annotations.NotNull;

public final class V5LiveConstants {
    @NotNull
    public static final String toolkitName = "Toolkit";
}
