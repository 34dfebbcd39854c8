/*
 * Declares an empty final class with no fields or methods.
 */
package com.dranevia.permission;

public final class PermissionUtils2 {
}
