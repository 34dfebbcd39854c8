/*
 * Contract for tracking whether a one-time reminder still needs showing.
 */
package com.dranevia.helper.config;

public interface ReminderConfig {

    void markReminderShown();

    boolean shouldShowReminder();
}
