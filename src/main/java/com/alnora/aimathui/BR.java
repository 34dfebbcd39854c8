// The BR class in the form the data binding compiler writes it for com.alnora.aimathui: its one binding id, _all.
package com.alnora.aimathui;

public class BR {
    public static final int _all = 0;
}
