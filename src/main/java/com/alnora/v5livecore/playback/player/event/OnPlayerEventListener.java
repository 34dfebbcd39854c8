/*
 * Receives player events as int codes, with a Bundle whose keys come from EventKey.
 * BaseMediaPlayer forwards its notifyPlayerEvent and notifyEvent calls here. InternalTimerCounter
 * reads a subset of these codes to decide when its buffering tick runs. Every constant except one
 * holds the negated value of its own digits.
 */
package com.alnora.v5livecore.playback.player.event;

import android.os.Bundle;

/**
 * 播放器事件
 */
public interface OnPlayerEventListener {
    int playerEvent99027                  = -99027;
    int playerEvent99028                  = -99028;
    int playerEvent99029                  = -99029;
    int playerEvent99030                  = -99030;
    int playerEvent99031                  = -99031;
    int playerEvent99050                  = -99050;
    int playerEvent99051                  = -99051;
    int playerEvent99052                  = -99052;
    int playerEvent99053                  = -99053;
    int playerEvent99001                  = -99001;
    int playerEvent99002                  = -99002;
    int playerEvent99003                  = -99003;
    int playerEvent99004                  = -99004;
    int playerEvent99005                  = -99005;
    int playerEvent99006                  = -99006;
    int playerEvent99007                  = -99007;
    int playerEvent99008                  = -99008;
    int playerEvent99009                  = -99009;
    int playerEvent99010                  = -99010;
    int playerEvent99011                  = -99011;
    int playerEvent99012                  = -99012;
    int playerEvent99013                  = -99013;
    int playerEvent99014                  = -99014;
    int playerEvent99015                  = -99015;
    int playerEvent99016                  = -99016;
    int playerEvent99017                  = -99017;
    int playerEvent99018                  = -99018;
    int playerEvent99019                  = -99019;
    /**
     * This is the only positive code here, so any code that tests whether an event code is
     * negative will treat it differently from the rest.
     */
    int playerEvent99020                  = 99020;
    int playerEvent99021                  = -99021;
    int playerEvent99022                  = -99022;
    int playerEvent99023                  = -99023;
    int playerEvent99024                  = -99024;
    int playerEvent99025                  = -99025;
    int playerEvent99026                  = -99026;

    /**
     * BaseMediaPlayer calls this on the same thread that reported the event and passes the
     * sender's Bundle straight through.
     */
    void onPlayerEvent(int eventCode, Bundle bundle);
}
