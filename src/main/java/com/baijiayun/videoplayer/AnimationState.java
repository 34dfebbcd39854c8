/*
 * Enumerates three states, NOT_INIT, STATIC and ANIM, with no attached behaviour.
 */
package com.baijiayun.videoplayer;

public enum AnimationState {
    NOT_INIT, STATIC, ANIM
}
