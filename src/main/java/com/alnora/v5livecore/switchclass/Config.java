package com.alnora.v5livecore.switchclass;

import com.alnora.v5livecore.context.ClassType;
import com.alnora.v5livecore.context.RoomType;

/** The room's class and room type, as a class-switch handler reads them. */
public interface Config {
    ClassType getClassType();

    RoomType getRoomType();
}
