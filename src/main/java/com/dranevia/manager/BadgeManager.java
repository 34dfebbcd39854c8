/*
 * Process-wide badge counter that mirrors its count onto the launcher icon through ShortcutBadger
 * and tells the JavaScript side to re-read it with a BADGER_NUMBER_UPDATE event. Each count change
 * and each setEnabled call push the value to the icon at once. While disabled, the icon shows 0
 * and no events are sent, though count keeps changing.
 */
package com.dranevia.manager;

import com.dranevia.MainApplication;
import com.dranevia.helper.JsEventBridge;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeManager implements BadgeCounter {

    public static volatile BadgeManager instance;

    /**
     * 角标数量
     */
    public int count = 0;

    /**
     * 是否开启了小圆点
     */
    public boolean enabled = true;

    public static BadgeManager getInstance() {
        if (instance == null) {
            synchronized (BadgeManager.class) {
                if (instance == null) {
                    instance = new BadgeManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        applyBadge();
    }

    @Override
    public void remove() {
        count--;
        applyBadge();
    }

    @Override
    public void add() {
        count++;
        applyBadge();
    }

    @Override
    public void remove(int number) {
        count -= number;
        applyBadge();
    }

    @Override
    public void add(int number) {
        count += number;
        applyBadge();
    }

    @Override
    public void refreshBadge() {
        // Example: a count of 0 or -1 sends nothing; a count of 3 sends an event if enabled.
        if (count > 0) {
            sendUpdateEvent();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        applyBadge();
        if (enabled) {
            sendUpdateEvent();
        }
    }

    @Override
    public void sendUpdateEvent() {
        if (!enabled) {
            return;
        }
        // The event carries only an empty string; the count itself is not sent.
        JsEventBridge.sendEvent("BADGER_NUMBER_UPDATE", "");
    }

    /**
     * 根据开关设置桌面角标, 关闭时为0
     */
    public final void applyBadge() {
        if (enabled) {
            ShortcutBadger.applyCount(MainApplication.getApplication(), count) ;
        } else {
            ShortcutBadger.applyCount(MainApplication.getApplication(), 0) ;
        }
    }

    /**
     * Only sets the flag: unlike setEnabled, it neither updates the icon nor sends an event, and
     * it returns this for chaining.
     */
    public BadgeManager withEnabled(boolean isEnable) {
        com.nj.baijiayun.logger.log.AppLogger.log("setEnable" + isEnable);
        this.enabled = isEnable;
        return this;
    }
}
