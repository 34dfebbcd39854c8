/*
 * A deprecated method annotation, kept at runtime, that groups several HolderBinding annotations
 * in one array.
 */
package com.nj.baijiayun.refresh.recycleview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HolderBindings {
    HolderBinding[] value();
}
