/*
 * An interface with one String-returning method, plus a nested helper that derives a String from
 * an instance's runtime class through d0.d.
 */
package org.jetbrains.anko;

public interface p {

    final class a {
        @org.jetbrains.annotations.k
        public static String a(p instance) {
            return d0.d(instance.getClass());
        }
    }

    @org.jetbrains.annotations.k
    String a();
}
