/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.daldenix.lib.push.mfr;

public final class MfrPushHelper {
}
