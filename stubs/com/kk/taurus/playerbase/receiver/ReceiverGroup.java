// Stand-in for kk.taurus playerbase's ReceiverGroup (not served): the covers' shared group value (no covers here).
package com.kk.taurus.playerbase.receiver;

public class ReceiverGroup {
    private final GroupValue groupValue = new GroupValue();

    public GroupValue getGroupValue() {
        return groupValue;
    }
}
