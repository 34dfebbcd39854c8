/*
 * Wraps an int event type and maps the five known type codes to name prefixes. The create methods
 * call of() with the matching constant, and of() builds a new instance on every call.
 */
package com.alnora.analytics.android.sdk.bean;

public class EventType {
    public static final int TYPE_PAGE = 10;
    public static final String PREFIX_PAGE = "page_";
    public static final int TYPE_ONSHOW = 20;
    public static final String PREFIX_ONSHOW = "onshow_";

    public static final int TYPE_CLICK = 21;
    public static final String PREFIX_CLICK = "click_";
    public static final int TYPE_INPUT = 22;
    public static final String PREFIX_INPUT = "input_";
    public static final int TYPE_VIDEO = 30;
    public static final String PREFIX_VIDEO = "video_";

    public int value;

    /**
     * equals is not overridden, so two EventType.of(21) objects are distinct; compare them by
     * getValue().
     */
    public EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * No check on the code: of(99) builds a type whose prefix lookup falls to the default branch.
     */
    public static EventType of(int value) {
        return new EventType(value);
    }

    /**
     * Looks up by number, not by instance: getPrefix(21) gives "click_", and a code outside the
     * five constants, such as 0, gives "unknow".
     */
    public static String getPrefix(int value) {
        switch (value) {
            case TYPE_PAGE:
                return PREFIX_PAGE;
            case TYPE_ONSHOW:
                return PREFIX_ONSHOW;
            case TYPE_VIDEO:
                return PREFIX_VIDEO;
            case TYPE_CLICK:
                return PREFIX_CLICK;
            case TYPE_INPUT:
                return PREFIX_INPUT;
            default:
                return "unknow";
        }
    }

    public static EventType createClick() {
        return EventType.of(TYPE_CLICK);
    }

    public static EventType createInput() {
        return EventType.of(TYPE_INPUT);
    }
    public static EventType createPage() {
        return EventType.of(TYPE_PAGE);
    }
    public static EventType createOnshow() {
        return EventType.of(TYPE_ONSHOW);
    }

    public static EventType createVideo() {
        return EventType.of(TYPE_VIDEO);
    }


}
