package com.dranevia.event;

/** RxBus event: the screen went on (play) or off (pause) for the video views. */
public class PlayControlEvent {
    private final boolean play;

    public PlayControlEvent(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }
}
