/*
 * Declares an empty public final class with no members.
 */
package com.alnora.v5live.v5utils;

public final class PlaceholderUtils {
}
