/*
 * Declares a single update callback that takes no arguments and returns nothing.
 */
package com.nj.baijiayun.downloader.core;

public interface Updatable {
    void update();
}
