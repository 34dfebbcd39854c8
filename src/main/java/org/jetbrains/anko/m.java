/*
 * Declares a memberless annotation that is kept at runtime, so reflection can read it.
 */
package org.jetbrains.anko;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@kotlin.n
@Retention(RetentionPolicy.RUNTIME)
public @interface m {
}
