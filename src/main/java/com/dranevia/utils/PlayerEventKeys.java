/*
 * Holds the string names shared for player-related events and keys; as interface fields they are
 * implicitly public static final constants.
 */
package com.dranevia.utils;

public interface PlayerEventKeys {
    String playerStatusChangeKey = "key_player_status_change";
    String playerProgressChangeKey = "key_player_progress_change";
    String playerLockScreenKey = "key_player_lock_screen";
    String playerCloseWindowKey = "key_player_close_window";
    String playerCloseVideoKey = "key_player_close_video";
    String playerStatusVideoKey = "key_player_status_video";
    /**
     * These two values have no "key_" prefix and use camel case, so they must be matched exactly
     * as written.
     */
    String playBackProgressKey = "playBackProgress";
    String showPreventAddictionDialogKey = "showPreventAddictionDialog";
    String landscapeScreenKey = "key_landscape_screen";

}
