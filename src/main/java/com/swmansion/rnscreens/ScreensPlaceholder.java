/*
 * Declares an empty final class with no members or behavior.
 */
package com.swmansion.rnscreens;

public final class ScreensPlaceholder {
}
