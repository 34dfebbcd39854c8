/*
 * Declares an empty final class holding no fields, methods or state.
 */
package com.daldenix.lib.umeng;

public final class UmengHelper {
}
