/*
 * Lazy singleton that reports and sets the role mode: student 1, teacher 2, parent 3. The mode is
 * kept in the SpPreferences value behind getVideoPlayStatus. It holds no state of its own, so
 * every check rereads the preference.
 */
package com.dranevia.helper;

import com.dranevia.helper.sp.SpPreferences;

public class ModeManager {

    public static final int MODE_STUDENT = 1;
    public static final int MODE_TEACHER = 2;
    public static final int MODE_PARENT = 3;

    

    public static volatile ModeManager instance;

    public static ModeManager getInstance() {
        if (instance == null) {
            synchronized (ModeManager.class) {
                if (instance == null)
                    instance = new ModeManager();
            }
        }
        return instance;
    }

    public boolean isParentMode() {
        return SpPreferences.getVideoPlayStatus() == MODE_PARENT;
    }

    public boolean isStudentMode() {
        return SpPreferences.getVideoPlayStatus() == MODE_STUDENT;
    }

    public boolean isTeacherMode() {
        return SpPreferences.getVideoPlayStatus() == MODE_TEACHER;
    }

    /**
     * Any int is stored; a value outside 1 to 3 makes all three is*Mode checks false.
     */
    public void setMode(int modeTeacher) {
        SpPreferences.setVideoPlayStatus(modeTeacher);
    }
}
