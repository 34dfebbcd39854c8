/*
 * Contract for work that reports completion and can be destroyed.
 */
package com.nj.baijiayun.downloader;

public interface Task {

    boolean isFinished();

    void destroy();

}
