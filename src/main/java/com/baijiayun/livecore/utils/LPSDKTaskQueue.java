/*
 * Runs TaskItem objects one after another, kept as a doubly linked list behind a header node that
 * is never run. Items are linked in with addTaskItem, then start() steps from the header to the
 * first item and calls its run(). The item reports back through setResult, setError or setCancel,
 * and setItemFinish then steps to the next item and runs it, so completion callbacks drive the
 * chain rather than a loop. A task that reports inside run() makes the next run() nest on the same
 * call stack. pointTaskItem is shared by both phases: while items are added it is the tail, and
 * while running it is the current item.
 */
package com.baijiayun.livecore.utils;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.context.LPError;

public class LPSDKTaskQueue {

    private TaskQueueState state = TaskQueueState.Initial;
    /**
     * While building, this names the tail so addTaskItem can link after it. Once started, it names
     * the running item, which setItemFinish compares against. It is null after the queue
     * completes.
     */
    private TaskItem pointTaskItem;
    /**
     * Header node with no listener. start() always steps past it, so its empty run() is never
     * called, and getIndexOfTask counts it as index 0.
     */
    private TaskItem<Object> taskQueue;
    /**
     * Counts the items linked by either add method. Only stop() resets it, so restart keeps the
     * count.
     */
    private int mTaskCount;
    private LPTaskQueueListener listener;

    public LPSDKTaskQueue(LPTaskQueueListener listener) {
        super();

        this.listener = listener;

        taskQueue = new TaskItem<Object>(null) {
            @Override
            public String getTaskName() {
                return "Header of taskQueue";
            }

            @Override
            public void run() {
            }

        };
        pointTaskItem = taskQueue;
    }

    /**
     * 执行当前节点任务
     */
    private void runTaskItem(TaskItem curTaskItem) {

        // A null item means the pointer has stepped past the last one. An empty queue reaches here
        // straight from start() and finishes at once.
        if (curTaskItem == null) {
            this.state = TaskQueueState.Completed;

            if (this.listener != null) {
                this.listener.onTaskQueueFinished(this);
            }

            return;
        }

        if (curTaskItem.listener != null) {
            curTaskItem.listener.onTaskShouldRun(curTaskItem);
        }
        // An exception from run() becomes setError, which finishes the item and advances the queue
        // like any result. One throwing task therefore does not halt the chain unless the listener
        // asks to pause.
        try {
            curTaskItem.run();
        } catch (Exception e) {
            curTaskItem.setError(LPError.getNewError(e));
            LPLogger.e(e);
        }
    }

    private void setItemCancelled(TaskItem item) {
        setItemFinish(item);
    }

    /**
     * Moves on to the next task once the current one has finished, unless the listener asks to pause.
     */
    private void setItemFinish(TaskItem item) {

        // Reports from an item that is not the current one are dropped, such as a late setResult
        // from an item the queue has already moved past.
        if (pointTaskItem != item) {
            return;
        }
        if (item.listener != null) {
            item.listener.onTaskCompleted(item);
        }

        // On a pause the pointer stays on the finished item, and a later start() steps to its
        // next. Example: with A, B and C and a pause after A, resume runs B.
        if (this.state == TaskQueueState.Paused
                || (this.listener != null && this.listener.areYouNeedPauseTheTaskQueue(this, item))) {
            this.state = TaskQueueState.Paused;
        } else {
            pointTaskItem = pointTaskItem.next;
            runTaskItem(pointTaskItem);
        }
    }

    /**
     * Throws while Started or Completed, because the pointer is then the current item rather than
     * the tail.
     */
    public <T> void addTaskItem(TaskItem<T> curTaskItem) {
        if (this.state != TaskQueueState.Initial &&
            this.state != TaskQueueState.Paused) {
            throw new IllegalStateException("Cannot add task item while state is not initial");
        }

        // An item owned by another queue is rejected; one whose parent is this queue or null is
        // accepted.
        if (curTaskItem.parent != null &&
            curTaskItem.parent != this) {
            throw new IllegalArgumentException("item has parent.");
        }

        // While paused, the pointer is the current item, not the tail, so the append has to walk
        // to the end.
        if (this.state == TaskQueueState.Paused) {
            appendTaskItemAtTailDuringProcessing(curTaskItem);
            return;
        }

        this.pointTaskItem.next = curTaskItem;
        curTaskItem.previous = this.pointTaskItem;
        curTaskItem.next = null;
        curTaskItem.parent = this;

        this.pointTaskItem = curTaskItem;

        mTaskCount++;
    }

    /**
     * Walks forward from the pointer to the last node and links the item there. Unlike
     * addTaskItem, it checks no state and leaves the pointer where it is.
     */
    public <T> void appendTaskItemAtTailDuringProcessing(TaskItem<T> curTaskItem) {

        if (curTaskItem.parent != null && curTaskItem.parent != this) {
            throw new IllegalArgumentException("item has parent.");
        }

        TaskItem tail = this.pointTaskItem;
        while (tail.next != null) {
            tail = tail.next;
        }

        tail.next = curTaskItem;
        curTaskItem.previous = tail;
        curTaskItem.parent = this;

        this.mTaskCount++;
    }

    /**
     * Counts previous links back to the header, so the first item added is 1. An item detached by
     * stop() has no previous link and gives 0.
     */
    public int getIndexOfTask(TaskItem taskItem) {
        int index = 0;
        TaskItem curItem = taskItem;
        while (curItem.previous != null) {
            curItem = curItem.previous;
            index++;
        }
        return index;
    }

    public TaskItem getPointTaskItem() {
        return pointTaskItem;
    }

    public TaskQueueState getState() {
        return this.state;
    }

    public int getTaskCount() {
        return this.mTaskCount;
    }

    public LPTaskQueueListener getTaskQueueListener() {
        return this.listener;
    }

    /**
     * Only sets the flag: the running item still finishes, and the queue halts in setItemFinish
     * before the next one.
     */
    public void pause() {
        if (pointTaskItem == null) {
            return;
        }

        this.state = TaskQueueState.Paused;
    }

    /**
     * Rewinds to the header and runs from the first item again, calling onTaskQueueShouldStart.
     * Results and errors already stored on the items are not cleared.
     */
    public void restart() {
        pointTaskItem = taskQueue;
        this.state = TaskQueueState.Initial;
        start();
    }

    /**
     * From Paused, start() skips the Initial branch, so onTaskQueueShouldStart is not called
     * again.
     */
    public void resume() {//继续 暂停状态下 重新start()
        start();
    }

    /**
     * Reruns the current item in place after clearing its error, without advancing; the queue is
     * marked Started even if it was paused.
     */
    public void retry() {
        pointTaskItem.error = null;
        this.state = TaskQueueState.Started;
        runTaskItem(pointTaskItem);
    }

    public void start() {
        // Does nothing while running or after completion; only restart runs a completed queue
        // again.
        if (this.state == TaskQueueState.Started) {
            return;
        }

        if (this.state == TaskQueueState.Completed) {
            return;
        }

        if (this.state == TaskQueueState.Initial) {
            pointTaskItem = taskQueue;

            if (this.listener != null) {
                listener.onTaskQueueShouldStart(this);
            }
        }
        this.state = TaskQueueState.Started;

        // From Initial, this steps from the header to the first item; from Paused, it steps past
        // the item last finished.
        pointTaskItem = pointTaskItem.next;
        runTaskItem(pointTaskItem);
    }

    public void stop() {

        // Each item is unlinked and its parent cleared before setCancel. The cancel then only
        // calls onCancel and cannot reach setItemFinish to advance the queue.
        pointTaskItem = taskQueue.next;
        while (pointTaskItem != null) {
            TaskItem curItem = pointTaskItem;
            pointTaskItem = pointTaskItem.next;

            curItem.previous = null;
            curItem.next = null;
            curItem.parent = null;
            curItem.result = null;
            curItem.listener = null;
            curItem.error = null;

            curItem.setCancel();
        }
        pointTaskItem = taskQueue;
        taskQueue.next = null;
        mTaskCount = 0;
        this.state = TaskQueueState.Initial;
    }

    /**
     * Subclasses do their work in run() and report with setResult, setError or setCancel, which
     * hand control back to the owning queue.
     */
    public static abstract class TaskItem<T> {
        private LPSDKTaskQueue parent;

        private TaskItem next;
        private TaskItem previous;

        private LPTaskItemListener listener;
        private LPError error;
        private T result;

        public TaskItem(LPTaskItemListener listener) {
            super();

            this.listener = listener;
        }

        /**
         * Only drops the owner: the next and previous links stay, and later reports no longer
         * reach the queue.
         */
        public void clearQueue() {
            parent = null;
        }

        public LPError getError() {
            return this.error;
        }

        public abstract String getTaskName();

        public TaskItem getNextTaskItem() {
            return next;
        }

        public TaskItem getPreviousTaskItem() {
            return previous;
        }

        /**
         * Get owning queue
         */
        public LPSDKTaskQueue getQueue() {
            return this.parent;
        }

        public T getResult() {
            return this.result;
        }

        /**
         * Cancelling goes through the same path as finishing, so cancelling the current item makes
         * the queue run the next one.
         */
        public final void setCancel() {
            onCancel();
            if (parent != null) {
                parent.setItemCancelled(this);
            }
        }

        /**
         * Call it when task finish with errors
         */
        public final void setError(LPError error) {
            // The queue advances just as on success; the error stays on the item for getError
            // until retry clears it.
            this.error = error;
            if (parent != null) {
                parent.setItemFinish(this);
            }
        }

        public abstract void run();

        public void onCancel() {

        }

        /**
         * Call it when task finish successfully
         */
        public final void setResult(T result) {
            // Clears any error left by an earlier failed run, for example after retry.
            this.result = result;
            this.error = null;
            if (this.parent != null) {
                this.parent.setItemFinish(this);
            }
        }
    }

    public interface LPTaskQueueListener {

        /**
         * Should pause the taskQueue after the current task completed?
         *
         * @param queue       owning queue
         * @param currentItem current task
         * @return should pause or not
         */
        boolean areYouNeedPauseTheTaskQueue(LPSDKTaskQueue queue, TaskItem currentItem);

        void onTaskQueueFinished(LPSDKTaskQueue queue);

        /**
         * Called only when start() runs from Initial, including through restart.
         */
        void onTaskQueueShouldStart(LPSDKTaskQueue queue);
    }

    public interface LPTaskItemListener {

        /**
         * Called when the current item finishes, before the queue checks whether to pause;
         * onTaskShouldRun comes just before run().
         */
        void onTaskCompleted(TaskItem item);

        void onTaskShouldRun(TaskItem item);

    }

    public enum TaskQueueState {
        Initial,
        Started,
        Paused,
        Completed
    }
}
