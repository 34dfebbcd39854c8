package com.volcengine.util;

/**
 * 用于计算重试延迟的实用类。
 */
public class i {
    /**
     * 计算重试延迟时间。
     *
     * @param maxDelayMs 最大延迟时间，以毫秒为单位。
     * @param factor 因子。
     * @param completeTime 本条消息的整体重试时间结束的绝对时间。
     * @return 每条消息的重试延迟时间。
     * @throws InterruptedException 如果线程被中断。
     */
    public static long a(int maxDelayMs, int factor, long completeTime) throws InterruptedException {
        long currentTime = System.currentTimeMillis();
        // The random part lies in [0, maxDelayMs) and is then scaled by factor, e.g. max 100 and
        // factor 3 give 0 to 297. The long cast keeps the product out of int range.
        int randomInt = (int)(Math.random() * maxDelayMs);
        long delayTime = randomInt * (long)factor;
        // The delay is capped to end at completeTime. Once that time has passed, the result is
        // zero or negative.
        if (currentTime + delayTime < completeTime) {
            return delayTime;
        } else {
            return completeTime - currentTime;
        }
    }
}
