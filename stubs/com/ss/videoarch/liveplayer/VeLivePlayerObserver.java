// Stand-in for the Volcengine live pull player SDK: listener of a player's statistics.
package com.ss.videoarch.liveplayer;

public interface VeLivePlayerObserver {
    void onStatistics(VeLivePlayer player, VeLivePlayerStatistics statistics);
}
