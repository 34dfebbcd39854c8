package com.dranevia.manager;

/**
 * Every count change updates the launcher badge. JS is told separately, through refreshBadge or
 * sendUpdateEvent.
 */
public interface BadgeCounter {

    /**
     * 直接设置角标数值
     * @param count 待设置的数量
     */
    void setCount(int count);

    /**
     * 角标数量-1
     */
    void remove();

    /**
     * 角标数量减去指定个数
     * @param number 个数
     */
    void remove(int number);

    /**
     * 角标数量+1
     */
    void add();

    /**
     * 角标数量加上指定个数
     * @param number 个数
     */
    void add(int number);

    /**
     * 角标数量大于0时通知js
     */
    void refreshBadge();

    /**
     * 开启/关闭 角标
     * @param enabled 是否允许, false时，桌面角标始终为0
     */
    void setEnabled(boolean enabled);

    /**
     * 通知js 角标数量有变化
     */
    void sendUpdateEvent();
}
