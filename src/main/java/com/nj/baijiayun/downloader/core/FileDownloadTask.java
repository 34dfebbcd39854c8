/*
 * Downloads one file on its own thread into the save folder, resuming from a ".part" file with an
 * HTTP Range request when the server answers 206 and starting over otherwise. It writes status,
 * sizes, progress and speed into the record through DownloadManager.update, throttled to once per
 * 300 ms, and on success renames the part file and stores the path. pause cancels the HTTP call,
 * which ends the run in the catch block with paused status 4; other failures get 5. Each ending
 * calls DownloadManager.onFileTaskEnded.
 */
package com.nj.baijiayun.downloader.core;

import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;
import com.nj.baijiayun.downloader.utils.FileNameUtils;
import com.nj.baijiayun.logger.log.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one file over HTTP into the save folder, resuming a partial ".part" file with a Range
 * request, and writes status, sizes, progress and speed into the record as it goes (at most every
 * 300 ms). The finished file is renamed from ".part" and its path stored.
 */
public final class FileDownloadTask implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final DownloadRecord record;
    private final File file;
    /**
     * Volatile because pause runs on another thread than run.
     */
    private volatile boolean paused;
    /**
     * Volatile so pause sees the call as soon as run creates it.
     */
    private volatile Call call;

    public FileDownloadTask(DownloadRecord record, String saveDir) {
        this.record = record;
        // An empty cleaned-up name falls back to a name from the URL; a format of "pdf" turns
        // "notes" into "notes.pdf" but leaves "notes.pdf" as is.
        String name = FileNameUtils.safe(record.getFileName());
        if (name.isEmpty()) name = FileNameUtils.fromUrl(record.getFileUrl());
        String ext = record.getFileFormat();
        if (ext != null && !ext.isEmpty() && !name.endsWith("." + ext)) name += "." + ext;
        this.file = new File(saveDir, name);
    }

    public void start() {
        new Thread(this, "nj-download-" + record.getKey()).start();
    }

    public void pause() {
        paused = true;
        Call c = call;
        if (c != null) c.cancel();
    }

    @Override
    public void run() {
        String key = record.getKey();
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            // length() is 0 when no part file exists yet, which means a full request.
            long have = part.length();
            Request.Builder rb = new Request.Builder().url(record.getFileUrl());
            if (have > 0) rb.header("Range", "bytes=" + have + "-");
            call = CLIENT.newCall(rb.build());
            if (paused) call.cancel(); // paused before the call existed
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                // Any success other than 206 sends the whole file, so the count restarts and the
                // part file below is overwritten instead of appended.
                if (response.code() != 206) have = 0;
                ResponseBody body = response.body();
                // With an unknown length total is -1; the record then gets file size 0 and
                // progress is not updated until the end.
                long total = body.contentLength() < 0 ? -1 : have + body.contentLength();
                // startAt, got and size are final copies, because the lambdas cannot capture
                // variables that keep changing.
                final long startAt = have;
                DownloadManager.update(key, r -> {
                    r.setDownloadStatus(2);
                    r.setFileSize(Math.max(total, 0));
                    r.setCurrentSize(startAt);
                });
                byte[] buf = new byte[16 * 1024];
                long done = have, mark = System.currentTimeMillis(), markBytes = done;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, have > 0)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - mark >= 300) {
                            // Speed is bytes per second over the last window: 600 KiB in 300 ms
                            // gives 614400 * 1000 / 300 = 2048000.
                            long got = done, speed = (done - markBytes) * 1000 / (now - mark);
                            mark = now;
                            markBytes = done;
                            // The speed is stored in the record's lastPosition field.
                            DownloadManager.update(key, r -> progress(r, got, total, speed));
                        }
                    }
                }
                // The final name appears only after every byte is written, so a file at the final
                // path is always complete.
                if (!part.renameTo(file)) throw new java.io.IOException("cannot move " + part + " to " + file);
                long size = done;
                DownloadManager.update(key, r -> {
                    // Passing size as both done and total puts progress at 100 and speed at 0.
                    progress(r, size, size, 0);
                    r.setFilePath(file.getAbsolutePath());
                    r.setDownloadStatus(1);
                });
                // The in-memory record is updated too, since onComplete receives this object and
                // not the stored row.
                record.setFilePath(file.getAbsolutePath());
                record.setDownloadStatus(1);
                DownloadManager.onFileTaskEnded(record, true);
            }
        } catch (Exception e) {
            // A cancel from pause surfaces here as an exception, so paused is what tells a pause
            // from a failure.
            boolean wasPaused = paused;
            AppLogger.log("download " + key + (wasPaused ? " paused" : " failed: " + e));
            DownloadManager.update(key, r -> {
                r.setDownloadStatus(wasPaused ? 4 : 5);
                // currentSize is taken from the part file on disk, which is where a later resume
                // restarts.
                r.setCurrentSize(part.length());
                r.setLastPosition(0);
            });
            DownloadManager.onFileTaskEnded(record, false);
        }
    }

    private static void progress(DownloadRecord r, long done, long total, long speed) {
        r.setCurrentSize(done);
        // Progress and total are set only when the total is known; 50 of 200 bytes gives 25.
        if (total > 0) {
            r.setFileSize(total);
            r.setProgress((int) (done * 100 / total));
        }
        r.setLastPosition(speed);
    }
}
