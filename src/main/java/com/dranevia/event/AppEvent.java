package com.dranevia.event;

/** RxBus event: the user has passed the first-start reminder, so push resumes and TBS is set up. */
public class AppEvent {
}
