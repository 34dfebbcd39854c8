/*
 * Supplies a piece of text on demand through its single getText call.
 */
package com.dranevia.service;

public interface TextProvider {
    String getText();

}
