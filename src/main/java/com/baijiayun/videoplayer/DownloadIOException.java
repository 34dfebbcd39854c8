/*
 * An IOException subtype that carries only a message, so callers can catch it apart from other I/O
 * errors.
 */
package com.baijiayun.videoplayer;

import java.io.IOException;

public class DownloadIOException extends IOException {

    public DownloadIOException(String message) {
        super(message);
    }
}
