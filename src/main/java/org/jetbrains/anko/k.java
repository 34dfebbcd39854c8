package org.jetbrains.anko;

import android.view.View;

/**
 * A generic interface with one method that takes an l of some T subtype and returns a View.
 */
public interface k<T> {
    @org.jetbrains.annotations.k
    View a(@org.jetbrains.annotations.k l<? extends T> ui);
}
