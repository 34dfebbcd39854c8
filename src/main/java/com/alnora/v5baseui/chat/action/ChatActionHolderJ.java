/*
 * Declares an empty final class that has no fields or methods of its own.
 */
package com.alnora.v5baseui.chat.action;

public final class ChatActionHolderJ {
}
