/*
 * A broadcast message for a presenter change that carries an optional presenter id, set after
 * construction and left null when absent.
 */
package com.baijiayun.videoplayer;

import com.google.gson.JsonObject;

public class PresenterChangeMessage extends BroadcastMessage {

    public String presenterId;

    public PresenterChangeMessage(JsonObject object, int time, String method) {
        super(object, time, method);
    }

    public void setPresenterId(String presenterId) {
        this.presenterId = presenterId;
    }
}
