/*
 * Performs one resumable download on an AsyncTask and keeps all progress in the shared
 * DownloadModel. doInBackground first fetches the subtitle and whiteboard side files and rewrites
 * their URLs to local paths. It then requests model.url with a Range header that starts at
 * model.downloadLength and streams the body through ProgressRandomAccessFile, which updates length
 * and speed on every write and publishes progress at most every 200 ms. Each outcome is written to
 * model.status, with its cause in error, before publishing, and onProgressUpdate dispatches it to
 * the DownloadCallback on the main thread. Completion is reported from onPostExecute, and a
 * cancelled task reports Pause from onCancelled unless setMarkCancel(true) was called, which
 * silences callbacks after cancellation.
 */
package com.baijiayun.videoplayer;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.network.HttpException;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.videoplayer.bean.SubtitleItem;
import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class DownloadTask2 extends AsyncTask<Void, DownloadModel, DownloadModel> {
    /**
     * Mutated in place on the background thread (downloadLength, speed, status, availableCDN,
     * side-file paths) and passed as-is to every callback.
     */
    public DownloadModel model;
    public DownloadCallback callback;
    /**
     * Set when the transfer starts; speed is measured from here, so time spent on side files
     * before the main request is not counted.
     */
    public long startTime;
    /**
     * When true, a task cancelled before it starts reports Cancel instead of Pause, and
     * onProgressUpdate drops every update once the task is cancelled.
     */
    public boolean markCancel = false;
    /**
     * Cause passed to callback.onError; reset to a generic unknown-error exception at the start of
     * each run and replaced on each specific failure.
     */
    public HttpException error;


    public DownloadTask2(DownloadModel model, DownloadCallback callback) {
        this.model = model;
        this.callback = callback;
    }


    /**
     * Tracks two counters: position, the absolute file offset seeded with the resume offset so
     * downloadLength covers earlier runs, and bytesWritten, only this run's bytes, so speed
     * reflects the current session.
     */
    public final class ProgressRandomAccessFile extends RandomAccessFile {
        public long position;
        public long lastUpdateTime;
        public long bytesWritten = 0;

        public ProgressRandomAccessFile(File file, String mode, long position) throws FileNotFoundException {
            super(file, mode);
            this.position = position;
            this.lastUpdateTime = System.currentTimeMillis();
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            super.write(b, off, len);
            position = position + len;
            bytesWritten += len;
            model.downloadLength = position;//记录开始写入位置
            // Elapsed time is truncated to whole seconds and raised to 1 when zero to avoid
            // dividing by zero; e.g. 3,000,000 bytes after 2.7 s gives 3,000,000 / 2 = 1,500,000
            // bytes per second.
            long totalTime = (System.currentTimeMillis() - startTime) / 1000;
            totalTime = totalTime == 0 ? totalTime + 1 : totalTime;
            model.speed = bytesWritten / totalTime;
            // Throttles publishing to at most once per 200 ms instead of once per 8 KB chunk; the
            // status is forced to Downloading for each such update.
            if (System.currentTimeMillis() - lastUpdateTime >= 200) {
                model.status = TaskStatus.Downloading;
                publishProgress(model);
                lastUpdateTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * Runs on the main thread for each publishProgress and uses only the first model. Finish is
     * ignored because onPostExecute reports completion; New, Error and Pause are also persisted
     * through callback.save, and statuses with no case, such as Cancel, produce no callback.
     */
    @Override
    public void onProgressUpdate(DownloadModel... progresses) {
        if (isCancelled() && markCancel) {
            return;
        }
        super.onProgressUpdate(progresses);
        if (null != callback) {
            switch (progresses[0].status) {
                case Downloading:
                    callback.notifyProgress(progresses[0]);
                    break;
                case Finish:
                    break;
                case New:
                    callback.save(progresses[0]);
                    callback.notifyProgress(progresses[0]);
                    break;
                case Error:
                    callback.save(progresses[0]);
                    callback.onError(progresses[0], error);
                    break;
                case Pause:
                    callback.save(progresses[0]);
                    callback.onPaused(progresses[0]);
                    break;
            }
        }
    }

    /**
     * Not called after cancellation. this.model and the parameter are the same object, because
     * every path in doInBackground returns model; only Finish is saved and reported here, since
     * Error and Pause were already published.
     */
    @Override
    public void onPostExecute(DownloadModel model) {
        super.onPostExecute(model);
        if (null != callback && this.model.status == TaskStatus.Finish) {
            callback.save(this.model);
            callback.onComplete(model);
        }
    }

    /**
     * Receives the doInBackground result, or null if none was produced; rewrites the status to
     * Pause and reports it synchronously, which onProgressUpdate then drops when markCancel is
     * set.
     */
    @Override
    public void onCancelled(DownloadModel downloadModel) {
        super.onCancelled(downloadModel);
        if (null != downloadModel) {
            downloadModel.status = TaskStatus.Pause;
            onProgressUpdate(downloadModel);
        }
    }

    @Override
    public DownloadModel doInBackground(Void... voids) {
        // Ensures that an Error published without a specific cause still carries a non-null
        // exception.
        error = new HttpException(new Exception("未知错误"));
        // Cancelled before starting: markCancel gives Cancel, a New task becomes Pause, and any
        // other status is published unchanged.
        if (isCancelled()) {
            if (markCancel) {
                model.status = TaskStatus.Cancel;
            } else if (model.status == TaskStatus.New) {
                model.status = TaskStatus.Pause;
            }
            publishProgress(model);
            return model;
        }
        startTime = System.currentTimeMillis();
        // Resume offset from bytes already saved; e.g. 5,000,000 produces the header value
        // bytes=5000000-.
        long start = model.downloadLength;
        model.speed = 0;
        // Side files are fetched synchronously first; their failures are swallowed and never stop
        // the main download.
        downloadSubtitles();
        downloadWhiteboard();
        retrofit2.Response<ResponseBody> response;
        try {
            Map<String, String> headers = new HashMap<>(1);
            headers.put("RANGE", "bytes=" + start + "-");
            retrofit2.Call<ResponseBody> call = DownloadApiClient.getInstance().downloadFile(model.url, headers);
            response = call.execute();
        } catch (Exception e) {
            e.printStackTrace();
            model.status = TaskStatus.Error;
            error = new HttpException(1000, e.getMessage());
            publishProgress(model);
            return model;
        } finally {
            // Runs on success and failure alike; writeStream appends the URL back only after
            // streaming returned data or reached the end.
            model.availableCDN.remove(model.url);
        }
        int code = response.code();
        // Only 403, 404 and 5xx responses fail here; other codes fall through to the checks below.
        if (code == 403 || code == 404 || code >= 500) {
            closeResponse(response);
            model.status = TaskStatus.Error;
            error = new HttpException(code, "服务器内部错误");
            publishProgress(model);
            return model;
        }
        if (TextUtils.isEmpty(model.targetFolder)) {
            closeResponse(response);
            model.status = TaskStatus.Error;
            error = new HttpException(new Exception("文件路径异常"));
            publishProgress(model);
            return model;
        }
        File dir = new File(model.targetFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An offset beyond the expected total means the partial file is inconsistent. An equal,
        // non-zero offset means the file is already complete, so Finish is returned without
        // publishing and onPostExecute reports it. With start and totalLength both 0 the download
        // proceeds.
        if (start > model.totalLength) {
            closeResponse(response);
            model.status = TaskStatus.Error;
            error = new HttpException(new Exception("断点文件异常，需要删除后重新下载"));
            publishProgress(model);
            return model;
        } else if (start == model.totalLength && start > 0) { //已下载完成
            closeResponse(response);
            model.status = TaskStatus.Finish;
            return model;
        }
        ResponseBody body = response.body();
        if (body == null) {
            closeResponse(response);
            model.status = TaskStatus.Error;
            error = new HttpException(code, response.message());
            publishProgress(model);
            return model;
        }
        File saveFile = new File(model.targetFolder, model.targetName);
        RandomAccessFile progressRandomAccessFile = null;
        try {
            // Mode "rw" creates the file if needed without truncating it, and seek(start)
            // continues after the saved bytes.
            progressRandomAccessFile = new ProgressRandomAccessFile(saveFile, "rw", start);
            progressRandomAccessFile.seek(start);
        } catch (Exception e) {
            e.printStackTrace();
            PBUtils.closeQuietly(progressRandomAccessFile);
            closeResponse(response);
            model.status = TaskStatus.Error;
            error = new HttpException(e);
            publishProgress(model);
            return model;
        }
        InputStream stream = body.byteStream();
        //保存文件
        try {
            // Persisted before streaming; the size check after streaming only declares Finish
            // while the status is still Downloading.
            model.status = TaskStatus.Downloading;
            callback.save(model);
            writeStream(stream, progressRandomAccessFile);
        } catch (Exception e) {
            e.printStackTrace();
            model.speed = 0;
            model.status = TaskStatus.Error;
            error = new HttpException(1001, e.getMessage());
            publishProgress(model);
            return model;
        }
        //返回执行结果
        if (isCancelled()) {
            model.speed = 0;
            model.status = TaskStatus.Pause;
        } else if (saveFile.length() == model.totalLength && model.status == TaskStatus.Downloading) {
            model.speed = 0;
            model.status = TaskStatus.Finish;
        } else if (saveFile.length() != model.totalLength) {
            model.speed = 0;
            model.status = TaskStatus.Error;
            Log.e("download", "文件大小校验失败 " + model.targetName);
            error = new HttpException(new Exception("文件大小校验失败"));
        }
        // Published on every path that reaches here so Pause and Error reach the callback;
        // onProgressUpdate ignores Finish.
        publishProgress(model);
        return model;
    }

    /**
     * Saves each subtitle under targetFolder/subtitle/videoId and replaces its URL fields with
     * local absolute paths. Items with both zhUrl and enUrl fetch two files (types 1 and 2);
     * otherwise the single url field is used (type 0). The model is saved even if some downloads
     * failed.
     */
    public final void downloadSubtitles() {
        if (VideoPlayerUtils.isEmptyList(model.subtitleItems)) {
            return;
        }
        File baseDir = new File(model.targetFolder + "/subtitle/" + model.videoId);
        baseDir.mkdirs();
        for (SubtitleItem item : model.subtitleItems) {
            if (TextUtils.isEmpty(item.zhUrl) || TextUtils.isEmpty(item.enUrl)) {
                //单语言
                downloadSubtitle(item, baseDir, 0);
            } else {
                downloadSubtitle(item, baseDir, 1);
                downloadSubtitle(item, baseDir, 2);
            }
        }
        callback.save(model);
    }

    /**
     * Saves one whiteboard file under targetFolder/whiteboard/videoId. The directory is created
     * before the http check, so a value that is already a local path, such as the one written by
     * an earlier run, only creates the directory and skips the download.
     */
    public final void downloadWhiteboard() {
        if (TextUtils.isEmpty(model.whiteboardUrl)) {
            return;
        }
        File baseDir = new File(model.targetFolder + "/whiteboard/" + model.videoId);
        baseDir.mkdirs();
        if (!model.whiteboardUrl.startsWith("http")) {
            return;
        }
        File targetFile = new File(baseDir, VideoPlayerUtils.getUrlFileName(model.whiteboardUrl));
        retrofit2.Call<ResponseBody> call = DownloadApiClient.getInstance().downloadFile(model.whiteboardUrl);
        BufferedSink buffer = null;
        Closeable closeable = null;
        try {
            ResponseBody body = call.execute().body();
            if (body == null) {
                return;
            }
            buffer = Okio.buffer(Okio.sink(targetFile));
            BufferedSource source = body.source();
            closeable = source;
            buffer.writeAll(source);
            // The URL is replaced only after the whole body is written; on IOException it keeps
            // the remote URL.
            model.whiteboardUrl = targetFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PBUtils.closeQuietly(closeable);
            PBUtils.closeQuietly(buffer);
        }
    }

    /**
     * languageType 1 selects zhUrl, 2 selects enUrl, and any other value selects url; only that
     * field is overwritten with the local path on success. Non-http values are skipped, so
     * repeating the call on an item that was already downloaded does nothing.
     */
    public final void downloadSubtitle(SubtitleItem subtitle, File folder, int languageType) {
        String url;
        if (languageType == 1) {
            url = subtitle.zhUrl;
        } else if (languageType == 2) {
            url = subtitle.enUrl;
        } else {
            url = subtitle.url;
        }
        if (!url.startsWith("http")) {
            return;
        }
        File targetFile = new File(folder, VideoPlayerUtils.getUrlFileName(url));
        retrofit2.Call<ResponseBody> call = DownloadApiClient.getInstance().downloadFile(url);
        BufferedSink buffer = null;
        Closeable closeable = null;
        try {
            ResponseBody body = call.execute().body();
            if (body == null) {
                return;
            }
            buffer = Okio.buffer(Okio.sink(targetFile));
            BufferedSource source = body.source();
            closeable = source;
            buffer.writeAll(source);
            if (languageType == 1) {
                subtitle.zhUrl = targetFile.getAbsolutePath();
            } else if (languageType == 2) {
                subtitle.enUrl = targetFile.getAbsolutePath();
            } else {
                subtitle.url = targetFile.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PBUtils.closeQuietly(closeable);
            PBUtils.closeQuietly(buffer);
        }
    }

    public void setMarkCancel(boolean markCancel) {
        this.markCancel = markCancel;
    }

    /**
     * Closes both the success body and the error body before each early return once a response has
     * arrived.
     */
    private static void closeResponse(retrofit2.Response<ResponseBody> response) {
        PBUtils.closeQuietly(response.body());
        PBUtils.closeQuietly(response.errorBody());
    }

    /**
     * 文件下载
     *
     * @param is            下载源
     * @param randomAccessFile 目标文件
     */
    public final void writeStream(InputStream is, RandomAccessFile randomAccessFile) throws Exception {
        // Returns without closing either stream when either argument is null.
        if (is == null || randomAccessFile == null) {
            return;
        }
        byte[] buf = new byte[8192];
        BufferedInputStream bis = new BufferedInputStream(is, 8192);
        int read = 0;
        try {
            // Cancellation is checked after each read, so one more chunk may be read after cancel,
            // but it is not written.
            while ((read = bis.read(buf, 0, buf.length)) != -1 && !isCancelled()) {
                randomAccessFile.write(buf, 0, read);
            }
        } finally {
            randomAccessFile.close();
            bis.close();
            is.close();
            // read is -1 after a normal end and positive when the last read returned data, as on
            // cancellation; in those cases the URL is queued again. A failure on the first read
            // leaves read at 0, and the URL stays removed.
            if (read > 0 || read == -1) {
                LPLogger.e("download addLast " + model.availableCDN.size() + ", " + model.url);
                model.availableCDN.addLast(model.url);
            }
        }
    }
}
