/*
 * Holds at most maxSize elements in a LinkedList in insertion order, with the oldest at the head
 * and the newest at the tail. addAndEvict is the only method that adds, and when the list is full
 * it drops the head before appending, so size never exceeds maxSize; every other method reads,
 * searches or deletes.
 */
package com.alnora.aimathui.utils

import java.util.LinkedList

/**
 * 固定大小的队列，当新增元素且大小达到最大容量时，自动移除最老的元素
 */
class FixedSizeQueue<T>(
    private val maxSize: Int
) {
    init {
        // A zero or negative capacity throws IllegalArgumentException at construction.
        require(maxSize > 0) { "队列最大容量必须大于 0" }
    }

    private val queue = LinkedList<T>()

    /**
     * 新增元素，若当前大小等于最大容量，则移除最老的元素
     * @return 被移除的元素（若未移除则为 null）
     */
    fun addAndEvict(element: T): T? {
        // With maxSize 3 holding [a, b, c], adding d removes and returns a and leaves [b, c, d];
        // below capacity it returns null.
        val evictedElement = if (queue.size >= maxSize) queue.removeFirst() else null
        queue.addLast(element)
        return evictedElement
    }

    /**
     * 获取最老的元素（不删除）
     */
    fun firstOrNull(): T? = queue.firstOrNull()

    /**
     * 获取最新的元素
     */
    fun lastOrNull(): T? = queue.lastOrNull()

    /**
     * 移除最老的元素（若存在）
     */
    fun pollFirst(): T? = if (queue.isNotEmpty()) queue.removeFirst() else null

    /**
     * 根据条件删除所有元素
     * @param predicate 条件，满足则删除
     */
    fun removeIf(predicate: (T) -> Boolean) {
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                // Removing through the iterator avoids ConcurrentModificationException during the
                // traversal.
                iterator.remove()
            }
        }
    }

    /**
     * 遍历所有元素
     */
    fun forEach(action: (T) -> Unit) {
        queue.forEach(action)
    }

    fun contains(element: T): Boolean {
        // Compares with equals, scanning from oldest to newest.
        return queue.contains(element)
    }

    /**
     * 获取队列最大容量
     */
    fun capacity(): Int = maxSize

    /**
     * 获取当前队列大小
     */
    fun size(): Int = queue.size

    /**
     * 判断队列是否为空
     */
    fun isEmpty(): Boolean = queue.isEmpty()

    /**
     * 判断队列是否已满
     */
    fun isFull(): Boolean = queue.size >= maxSize

    /**
     * 删除指定元素
     */
    fun remove(element: T): Boolean = queue.remove(element)

    /**
     * 清空队列
     */
    fun clear() = queue.clear()

    /**
     * 转换为列表（按插入顺序排列）
     */
    fun toList(): List<T> = queue.toList()

    override fun toString(): String {
        return "FixedSizeQueue(maxSize=$maxSize, currentSize=${queue.size}, elements=$queue)"
    }
}
