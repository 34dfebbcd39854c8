/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dranevia;

public final class EmptyMarker6 {
}
