/*
 * Wraps a Kotlin no-argument function as a Callable, so call invokes the function and returns its
 * result unchanged.
 */
package org.jetbrains.anko;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class s implements Callable {
    public final Function0 a;

    public s(Function0 function) {
        this.a = function;
    }

    @Override
    public final Object call() {
        return this.a.invoke();
    }
}
