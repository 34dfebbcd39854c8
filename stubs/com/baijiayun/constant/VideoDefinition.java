// Stand-in for the BJY player SDK's VideoDefinition (vendor SDK, not served): the definitions the tree names.
package com.baijiayun.constant;

public enum VideoDefinition {
    SD(1), HD(2), SHD(3), _720P(4), _1080P(5), Audio(6), P180(7), P360(8), P540(9), P720(10), P1080(11);

    private final int type;

    VideoDefinition(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
