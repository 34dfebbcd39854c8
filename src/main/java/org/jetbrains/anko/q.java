/*
 * Declares an empty runtime-retained annotation. The empty Java target list allows no Java
 * declaration site, while the Kotlin target allows only type usages.
 */
package org.jetbrains.anko;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@kotlin.n
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.TYPE)
public @interface q {
}
