/*
 * String keys for values put in the Bundle that comes with player and error events. There is one
 * key per value type, plus a second string slot, four numbered int arguments and a private-event
 * entry.
 */
package com.alnora.v5livecore.playback.player.event;

public interface EventKey {

    String byteData              = "byte_data";
    String intData               = "int_data";
    String boolData              = "bool_data";
    String floatData             = "float_data";
    String longData              = "long_data";
    String doubleData            = "double_data";
    String stringData            = "string_data";
    String stringData1           = "string_data1";
    String serializableData      = "serializable_data";
    String serializableExtraData = "serializable_extra_data";
    String intArg1 = "int_arg1";
    String intArg2 = "int_arg2";
    String intArg3 = "int_arg3";
    String intArg4 = "int_arg4";
    String privateEvent = "private_event";

}
