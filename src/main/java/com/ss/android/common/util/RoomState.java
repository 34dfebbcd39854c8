/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.common.util;

public final class RoomState {
}
