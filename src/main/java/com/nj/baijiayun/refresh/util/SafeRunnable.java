/*
 * Holds a task plus a delay value that run itself never reads, and runs the task, then drops it.
 */
package com.nj.baijiayun.refresh.util;

/**
 * 包装一个 Runnable，只执行一次并吞掉执行中的异常
 */

public class SafeRunnable implements Runnable {
    public Runnable task;
    public long delayMillis;

    public SafeRunnable(Runnable runnable, long delayMillis) {
        this.task = runnable;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
                // The task is cleared only after it returns normally. If it throws, it stays set
                // and the next run call runs it again.
                task = null;
            }
        } catch (Throwable e) {
            // No throwable ever leaves run. NoClassDefFoundError is dropped silently and all
            // others are only printed.
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
