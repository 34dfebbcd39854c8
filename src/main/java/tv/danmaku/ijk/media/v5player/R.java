package tv.danmaku.ijk.media.v5player;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ijkplayer_dummy = 0x7f120500;

        private string() {
        }
    }
}
