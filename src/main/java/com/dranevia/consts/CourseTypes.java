package com.dranevia.consts;

/** Course type codes as the server sends them (the download icons use the same codes). */
public final class CourseTypes {
    public static final int AUDIO = 7;
    public static final int AUDIO_LIVE = 41;
    public static final int CLASSROOM = 16;

    private CourseTypes() {
    }

    public static boolean isAudio(int type) {
        return type == AUDIO || type == AUDIO_LIVE;
    }

    /** Classroom (live-class playback) courses, tagged big or small classroom in downloads. */
    public static boolean isClassroomCourse(int type) {
        return type == CLASSROOM;
    }
}
