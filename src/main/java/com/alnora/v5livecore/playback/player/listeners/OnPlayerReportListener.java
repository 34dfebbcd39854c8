/*
 * Receives a single summary string for each report, with no other structured data.
 */
package com.alnora.v5livecore.playback.player.listeners;

public interface OnPlayerReportListener {

    void onReport(String summary);
}
