/*
 * Loads one or two JSON-array signal files into a fixed set of selectors and then answers playback
 * queries from them. open() streams every element through parseLine, where the first selector
 * whose doSelector returns true claims the message. It then finalizes each selector and merges
 * page and chat signals into the PPT selector. Query methods call ensureOpened first. close()
 * clears every selector, so the object can be opened again.
 */
package com.baijiayun.videoplayer;

import android.util.Log;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.playback.signalanalysisengine.signal.SignalSelector;
import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 解析信令文件
 * 信令的时间戳为整数
 */
public class SignalFile {
    public File primaryFile;
    public File secondaryFile;

    public boolean opened;

    public UserSignalSelector userSignalSelector = new UserSignalSelector();
    public PptSignalSelector pptSelector = new PptSignalSelector();
    public ChatSignalSelector chatSelector = new ChatSignalSelector();
    public DocSignalSelector docSelector = new DocSignalSelector();
    public PresenterChangeSelector drawSelector = new PresenterChangeSelector();
    public MediaSignalSelector mediaSelector = new MediaSignalSelector();
    public PlayMediaSource cameraSelector = new PlayMediaSource();
    public SliderSignalSelector sliderSelector = new SliderSignalSelector();
    public CustomCastSelector customCastSelector = new CustomCastSelector();
    public QuizSignalSelector quizSelector = new QuizSignalSelector();
    public PageSignalSelector pageSelector = new PageSignalSelector();
    public VideoSignalSelector videoSelector = new VideoSignalSelector();

    public ExtraSignalSelector extraSelector = new ExtraSignalSelector();

    public boolean userSignalEnabled;
    /**
     * Order matters: parseLine offers each message to these selectors in list order and stops at
     * the first that claims it. This is an ArrayList copy rather than the fixed-size Arrays.asList
     * view because open() may append the user selector.
     */
    public List<SignalSelector> selectors;
    /**
     * These selectors are merged by getSignalSlice; the PPT, chat and user selectors are queried
     * through their own methods.
     */
    public SignalSelector[] sliceSelectors;
    /**
     * Becomes true once any parsed element has offset_timestamp_ms, even one no selector claims;
     * nothing resets it, close() included.
     */
    public boolean hasOffsetMs = false;

    public SignalFile(File primaryFile, File secondaryFile, boolean userSignalEnabled) {
        selectors = new ArrayList<>(Arrays.asList(
                pptSelector,
                chatSelector,
                docSelector,
                drawSelector,
                mediaSelector,
                cameraSelector,
                sliderSelector,
                customCastSelector,
                quizSelector,
                pageSelector,
                videoSelector,
                extraSelector
        ));
        sliceSelectors = new SignalSelector[]{
                docSelector,
                drawSelector,
                mediaSelector,
                cameraSelector,
                sliderSelector,
                customCastSelector,
                quizSelector,
                pageSelector,
                videoSelector,
                extraSelector
        };

        this.primaryFile = primaryFile;
        this.secondaryFile = secondaryFile;
        this.userSignalEnabled = userSignalEnabled;
    }

    public final void parseLine(JsonReader reader) throws IOException {
        // Reads one whole array element whatever its shape, so the reader is left on the next
        // element even when this one is skipped.
        JsonElement jsonElement = TypeAdapters.JSON_ELEMENT.read(reader);
        if (!(jsonElement instanceof JsonObject)) {
            return;
        }
        JsonObject data = (JsonObject) jsonElement;
        if (!data.has("message_type")) {
            return;
        }
        String messageType = data.get("message_type").getAsString();
        int offsetTimeStamp = -1;
        // Only "wb" messages may lack offset_timestamp; they reach the selectors with
        // offsetTimeStamp -1, and any other type without it is dropped.
        if (!messageType.equals("wb")) {
            if (!data.has("offset_timestamp")) {
                return;
            } else {
                offsetTimeStamp = data.get("offset_timestamp").getAsInt();
            }
        }
        if (!hasOffsetMs) {
            if (data.has("offset_timestamp_ms")) {
                hasOffsetMs = true;
            }
        }
        for (SignalSelector selector : selectors) {
            if (selector.doSelector(messageType, offsetTimeStamp, data)) {
                return;
            }
        }
    }

    public void close() {
        SAEngineLog.log("close isOpen=" + false);
        opened = false;
        for (SignalSelector selector : selectors) {
            selector.clear();
        }
    }

    public List<String> getQuizNames() {
        return quizSelector.getQuizNames();
    }

    /**
     * PPT翻页信令
     */
    public List<? extends BroadcastMessage> getPptSignals() {
        ensureOpened();
        return pptSelector.getSignals();
    }

    public List<? extends BroadcastMessage> getPptSignalsSorted() {
        ensureOpened();
        return pptSelector.getSortedSignals();
    }

    public String getPptTitle() {
        return pptSelector.getTitle();
    }

    public List<? extends BroadcastMessage> getDocSignals() {
        ensureOpened();
        return docSelector.getSignals();
    }

    public boolean isOpen() {
        return opened;
    }

    public boolean hasOffsetMs() {
        return hasOffsetMs;
    }

    public void open() throws IOException {
        // Opening twice without close() throws IllegalStateException.
        if (isOpen()) {
            throw new IllegalStateException("已经打开了信令文件，需要再次打开请先关闭文件!");
        }
        // The user selector joins only when both the SDK-wide switch and this file's flag are on.
        // It goes last, so it only sees messages every other selector declined.
        if (BJYPlayerSDK.enablePlaybackUserSignal && userSignalEnabled) {
            selectors.add(userSignalSelector);
        }
        JsonReader reader = PBJsonUtils.gson.newJsonReader(new FileReader(primaryFile));
        // Each file must hold a single top-level JSON array, or beginArray throws.
        reader.beginArray();
        while (reader.hasNext()) {
            parseLine(reader);
        }
        reader.endArray();
        reader.close();

        // The optional secondary file feeds the same selectors after the primary one.
        if (secondaryFile != null) {
            reader = PBJsonUtils.gson.newJsonReader(new FileReader(secondaryFile));
            reader.beginArray();
            while (reader.hasNext()) {
                parseLine(reader);
            }
            reader.endArray();
            reader.close();
        }

        // onSelectionEnd runs only after both files are read, and the merge runs after it. opened
        // flips to true only when all of this finishes, so an exception leaves the file marked
        // closed.
        for (SignalSelector selector : selectors) {
            selector.onSelectionEnd();
        }
        pptSelector.mergeSignals(pageSelector.getPageSignals(), chatSelector.getChatSignals());
        opened = true;
    }

    public List<? extends BroadcastMessage> getChatSignalsInRange(String messageType, int start, int end, int total) {
        ensureOpened();
        // Copied into a new LinkedList, so callers get their own list rather than the selector's.
        return new LinkedList<>(chatSelector.getChatSignalsInRange(messageType, start, end, total));
    }

    public List<? extends BroadcastMessage> getUserSignalSlice(int timeMs, int endTimeMs, boolean reset) {
        ensureOpened();
        return new LinkedList<>(userSignalSelector.slice(timeMs, endTimeMs, reset));
    }

    public BroadcastMessage getPptSignalAt(int timestamp) {
        ensureOpened();
        return pptSelector.getSignalAt(timestamp);
    }

    public List<? extends BroadcastMessage> getSignalSlice(int timeMs, int endTimeMs, boolean reset) {
        // The same window and reset flag go to every slice selector. Results are appended selector
        // by selector in array order, not merged by time, and null slices are skipped.
        ensureOpened();
        List<BroadcastMessage> list = new LinkedList<>();
        for (SignalSelector signalSelector : sliceSelectors) {
            List<? extends BroadcastMessage> slice = signalSelector.slice(timeMs, endTimeMs, reset);
            if (slice != null) {
                list.addAll(slice);
            }
        }
        return list;
    }

    public List<? extends BroadcastMessage> getChatSignalsSlice(String messageType, int start, int end, int total) {
        ensureOpened();
        return new LinkedList<>(chatSelector.getChatSignalsSlice(messageType, start, end, total));
    }

    public List<? extends BroadcastMessage> getUserSignalsAt(int ms) {
        ensureOpened();
        return new LinkedList<>(userSignalSelector.getSignalsAt(ms));
    }

    public final void ensureOpened() {
        // Only logs, with a stack trace, to the remote error log and to Logcat; it does not throw,
        // so the caller continues on an unopened file.
        if (!isOpen()) {
            AliYunLogHelper.getInstance().addErrorLog("信令文件还未打开 \n" + Log.getStackTraceString(new Throwable()));
            Log.e("SignalFile", "信令文件还未打开");
        }
    }

}
