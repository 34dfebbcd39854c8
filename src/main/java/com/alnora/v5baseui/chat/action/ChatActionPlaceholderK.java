/*
 * Declares an empty final class with no fields or methods.
 */
package com.alnora.v5baseui.chat.action;

public final class ChatActionPlaceholderK {
}
