/*
 * Only index-based removal and size are rerouted; remove(Object) and the other ArrayList methods
 * keep their normal behavior.
 */
package com.alnora.v5livecore.model.shape;

/**
 * 图形点集合，size 与 remove 经由 getSize 与 removeAt 转发
 */
public final class ShapePointArrayList <E> extends java.util.ArrayList<E> {

    public int getSize() {
        return super.size();
    }

    @Override
    public final E remove(int index) {
        return this.removeAt(index);
    }

    /**
     * Calls super.remove directly, because calling this.remove here would loop back forever.
     */
    public E removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

}
