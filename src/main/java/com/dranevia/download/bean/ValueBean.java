/*
 * Holds a single string in a public field, with a getter and setter.
 */
package com.dranevia.download.bean;

public class ValueBean {
    public String value;

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
