package com.alnora.v5livecore.viewmodels.impl;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\b\n\u0002\u0010\u000e\n\u0002\b0\"\u0014\u0010\u0003\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0014\u0010\u0005\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0014\u0010\u0007\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0014\u0010\t\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0014\u0010\u000b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0014\u0010\r\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\"\u0014\u0010\u000f\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u0002\"\u0014\u0010\u0011\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0010\u0010\u0002\"\u0014\u0010\u0013\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u0002\"\u0014\u0010\u0015\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u0002\"\u0014\u0010\u0017\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u0002\"\u0014\u0010\u0019\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u0018\u0010\u0002\"\u0014\u0010\u001b\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u001a\u0010\u0002\"\u0014\u0010\u001d\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u001c\u0010\u0002\"\u0014\u0010\u001f\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\u001e\u0010\u0002\"\u0014\u0010!\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b \u0010\u0002\"\u0014\u0010#\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b\"\u0010\u0002\"\u0014\u0010%\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b$\u0010\u0002\"\u0014\u0010'\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b&\u0010\u0002\"\u0014\u0010)\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b(\u0010\u0002\"\u0014\u0010+\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b*\u0010\u0002\"\u0014\u0010-\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b,\u0010\u0002\"\u0014\u0010/\u001a\u00020\08\u0002X\u0082T\u00a2\u0006\u0006\n\u0004\b.\u0010\u0002\u00a8\u00060"}, d2 = {"", "a", "Ljava/lang/String;", "CUSTOM_DATA_MAIN_SCREEN", "b", "CONTROL_MEDIA", "c", "CONTROL_MEDIA_RES", "d", "NOTICE_METHOD", "e", "QUERY_NOTICES_METHOD", "f", "START_CLASS_METHOD", "g", "END_CLASS_METHOD", "h", "TOGGLE_RECESS_METHOD", "i", "QUERY_RECESS_METHOD", "j", "QUERY_ROOM_INFO_METHOD", "k", "TOGGLE_CLASS_BROADCAST_METHOD", "l", "ROOM_INFO_CHANGE_METHOD", "m", "TOGGLE_BJY_METHOD", "n", "TOGGLE_BACKUP_METHOD", "o", "FINAL_END_CLASS_METHOD", "p", "REQUEST_OTHER_PLATFORM_METHOD", "q", "SWITCH_NEXT_ROOM_METHOD", "r", "GIVE_REWARD", "s", "UPLOAD_METHOD", "t", "UPLOAD_LOG_SUCCESS_METHOD", "u", "HIDDEN_TEACHER_WINDOW_METHOD", "v", "PRE_REGISTER_METHOD", "w", "SUBMIT_PRE_REGISTER_METHOD", "v5livecore_release"}, k = 2, mv = {2, 0, 0})
public final class RoomViewModelKt {

    @NotNull
    public static final String CUSTOM_DATA_MAIN_SCREEN = "main_screen";

    @NotNull
    public static final String CONTROL_MEDIA = "controlMedia";

    @NotNull
    public static final String CONTROL_MEDIA_RES = "controlMediaRes";

    @NotNull
    public static final String NOTICE_METHOD = "sendNotice";

    @NotNull
    public static final String QUERY_NOTICES_METHOD = "queryNotices";

    @NotNull
    public static final String START_CLASS_METHOD = "startClass";

    @NotNull
    public static final String END_CLASS_METHOD = "endClass";

    @NotNull
    public static final String TOGGLE_RECESS_METHOD = "toggleRecess";

    @NotNull
    public static final String QUERY_RECESS_METHOD = "queryRecess";

    @NotNull
    public static final String QUERY_ROOM_INFO_METHOD = "queryRoomInfo";

    @NotNull
    public static final String TOGGLE_CLASS_BROADCAST_METHOD = "toggleClass";

    @NotNull
    public static final String ROOM_INFO_CHANGE_METHOD = "roomInfoChange";

    @NotNull
    public static final String TOGGLE_BJY_METHOD = "toggleBJY";

    @NotNull
    public static final String TOGGLE_BACKUP_METHOD = "toggleBackup";

    @NotNull
    public static final String FINAL_END_CLASS_METHOD = "finalEndClass";

    @NotNull
    public static final String REQUEST_OTHER_PLATFORM_METHOD = "requestOtherPlatform";

    @NotNull
    public static final String SWITCH_NEXT_ROOM_METHOD = "switchRoom";

    @NotNull
    public static final String GIVE_REWARD = "giveReward";

    @NotNull
    public static final String UPLOAD_METHOD = "uploadLog";

    @NotNull
    public static final String UPLOAD_LOG_SUCCESS_METHOD = "uploadLogSuccess";

    @NotNull
    public static final String HIDDEN_TEACHER_WINDOW_METHOD = "hiddenTeacherWindow";

    @NotNull
    public static final String PRE_REGISTER_METHOD = "preRegister";

    @NotNull
    public static final String SUBMIT_PRE_REGISTER_METHOD = "submitPreRegister";
}
