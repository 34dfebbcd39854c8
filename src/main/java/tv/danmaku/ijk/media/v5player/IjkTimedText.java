package tv.danmaku.ijk.media.v5player;

import android.graphics.Rect;

/**
 * One line of timed text. There are no setters, so both values stay as passed to the constructor.
 */
public final class IjkTimedText {
    private Rect mTextBounds = null;
    private String mTextChars = null;

    /**
     * Stores both references as given without copying. Either may be null.
     */
    public IjkTimedText(Rect bounds, String text) {
        mTextBounds = bounds;
        mTextChars = text;
    }

    /**
     * Get a unflattened rectangle for this single line timed text
     *
     * @return the bounding rectangle for this text object
     */
    public Rect getBounds() {
        // Returns the stored Rect itself, so changing it changes this object.
        return mTextBounds;
    }

    /**
     * Get the string of this single line timed text
     *
     * @return the text string
     */
    public String getText() {
        return mTextChars;
    }
}
