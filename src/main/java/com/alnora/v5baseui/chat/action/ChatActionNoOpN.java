/*
 * Exposes one static method whose body does nothing when called.
 */
package com.alnora.v5baseui.chat.action;

public final class ChatActionNoOpN {
    public static void noOp() {
        //no op
    }
}
