// Stand-in for kk.taurus playerbase's PlayRecordManager (not served): play positions by source, up to the configured count.
package com.kk.taurus.playerbase.record;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps positions in a static map in record order; re-recording moves a key last, overflow drops
 * the oldest, unknown keys read 0.
 */
public class PlayRecordManager {
    public static class RecordConfig {
        final int maxRecordCount;

        RecordConfig(int max) {
            maxRecordCount = max;
        }

        public int getMaxRecordCount() {
            return maxRecordCount;
        }

        public static class Builder {
            private int max = 200;

            public Builder setMaxRecordCount(int max) {
                this.max = max;
                return this;
            }

            public RecordConfig build() {
                return new RecordConfig(max);
            }
        }
    }

    private static RecordConfig config = new RecordConfig.Builder().build();
    private static final Map<String, Integer> RECORDS = new LinkedHashMap<>();

    public static void setRecordConfig(RecordConfig c) {
        config = c;
    }

    public static RecordConfig getConfig() {
        return config;
    }

    public static synchronized void record(String key, int position) {
        RECORDS.remove(key);
        RECORDS.put(key, position);
        while (RECORDS.size() > config.maxRecordCount) RECORDS.remove(RECORDS.keySet().iterator().next());
    }

    public static synchronized int getRecord(String key) {
        Integer p = RECORDS.get(key);
        return p == null ? 0 : p;
    }
}
