/*
 * Holds string constants used as broadcast action names; nothing here sends or receives them.
 */
package com.dranevia.helper;

public class BroadcastActions {

  public static final String ACTION_NOTIFICATION_CLICK = "NOTIFICATION_CLICK";
  public static final String ACTION_BADGER_UPDATE = "BADGER_NUMBER_UPDATE";
  public static final String ACTION_LIVE_SHOW_SHARE_COURSE = "LIVE_SHOW_SHARE_COURSE";
}
