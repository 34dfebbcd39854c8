package com.alnora.v5playbackui.test;

import com.alnora.v5playbackui.dialog.KeyMarkInfo;
import com.alnora.v5playbackui.dialog.KeyMarkType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0013\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\b", d2 = {"Lcom/alnora/v5playbackui/test/TestData;", "", "", "Lcom/alnora/v5playbackui/dialog/KeyMarkInfo;", "a", "()Ljava/util/List;", "<init>", "()V", "v5playbackui_release"}, k = 1, mv = {2, 0, 0})
public final class TestData {
    @NotNull
    public static final TestData INSTANCE = new TestData();

    private TestData() {
    }

    @NotNull
    public final List<KeyMarkInfo> getKeyMarkList() {
        List<KeyMarkInfo> list = new ArrayList<>();
        KeyMarkType keyMarkType = KeyMarkType.Question;
        list.add(new KeyMarkInfo(keyMarkType, "\u8bfe\u5802\u7b54\u9898", 1, 30, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        KeyMarkType keyMarkType2 = KeyMarkType.Note;
        list.add(new KeyMarkInfo(keyMarkType2, "\u8bfe\u5802\u7b14\u8bb0", 2, 50, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(keyMarkType, "\u8bfe\u5802\u7b54\u9898", 3, 100, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(KeyMarkType.RecessStart, "\u8bfe\u4ef6\u4f11\u606f", 4, 120, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(KeyMarkType.RecessEnd, "\u8bfe\u4ef6\u4f11\u606f", 4, 180, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(keyMarkType, "\u8bfe\u5802\u7b54\u9898", 5, 200, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(keyMarkType2, "\u8bfe\u5802\u7b14\u8bb0", 6, 300, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        KeyMarkType keyMarkType3 = KeyMarkType.Question;
        list.add(new KeyMarkInfo(keyMarkType3, "\u8bfe\u5802\u7b54\u9898", 7, 350, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(keyMarkType3, "\u8bfe\u5802\u7b54\u9898", 8, 380, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(keyMarkType3, "\u8bfe\u5802\u7b54\u9898", 9, 500, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(keyMarkType3, "\u8bfe\u5802\u7b54\u9898", 10, 584, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(keyMarkType3, "\u8bfe\u5802\u7b54\u9898", 11, 622, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        list.add(new KeyMarkInfo(keyMarkType3, "\u8bfe\u5802\u7b54\u9898", 12, 788, System.currentTimeMillis(), "https://cdn.example/test/live/transfer/309/100000_1.png"));
        return list;
    }
}
