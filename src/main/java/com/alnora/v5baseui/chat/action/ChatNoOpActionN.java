/*
 * Offers a static run method with an empty body, so calling it changes nothing.
 */
package com.alnora.v5baseui.chat.action;

public final class ChatNoOpActionN {
    public static void run() {
    }
}
