/*
 * Holds no members, so nothing uses it yet.
 */
package com.dranevia.download.ui;

public final class DownloadUiUtils {

}
