package com.dranevia.video;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.ReceiverGroup;

/** Makes the receiver group a video screen's player shares its values through (no covers: landscape off to start). */
public class ReceiverGroupFactory {
    private static final ReceiverGroupFactory INSTANCE = new ReceiverGroupFactory();

    public static ReceiverGroupFactory getInstance() {
        return INSTANCE;
    }

    public ReceiverGroup getReceiverGroup(Context context) {
        ReceiverGroup group = new ReceiverGroup();
        group.getGroupValue().putBoolean("isLandscape", false);
        return group;
    }
}
