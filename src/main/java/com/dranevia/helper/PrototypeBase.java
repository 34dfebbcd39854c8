/*
 * Gives subclasses a public clone that returns PrototypeBase, using Object's shallow field copy.
 */
package com.dranevia.helper;

public abstract class PrototypeBase implements Cloneable {
    @Override
    public PrototypeBase clone() throws CloneNotSupportedException {
        return (PrototypeBase) super.clone();
    }
}
