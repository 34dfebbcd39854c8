/*
 * Declares an empty final class with no members or behavior.
 */
package com.dranevia.module;

public final class ModuleAnchor {
}
