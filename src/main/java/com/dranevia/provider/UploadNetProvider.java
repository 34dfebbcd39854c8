package com.dranevia.provider;

/** The "upload" provider: the same API with long timeouts for file bodies. */
public class UploadNetProvider extends DefaultNetProvider {
    public UploadNetProvider(boolean debug) {
        super(debug);
    }

    @Override
    public long getReadTimeout() {
        return 300000;
    }

    @Override
    public long getWriteTimeout() {
        return 300000;
    }
}
