/*
 * Callback that receives the new network status each time it changes.
 */
package com.alnora.v5livecore.network;

import org.jetbrains.annotations.NotNull;

public interface NetworkStatusListener {
    void onNetworkStatusChanged(@NotNull NetworkStatus networkStatus);
}
