// The BR class in the form the data binding compiler writes it for com.alnora.v5liveui.triple: its one binding id, _all.
package com.alnora.v5liveui.triple;

public class BR {
    public static final int _all = 0;
}
