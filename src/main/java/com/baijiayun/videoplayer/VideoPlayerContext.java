/*
 * Supplies the LPSDKContext services a playback session needs from local objects. One lazily
 * created WsRoomServer serves as both chat server and room server, and a RoomEventDispatcher is
 * built in the constructor and rebuilt on demand. The current and teacher users are fixed models,
 * each built on first request. Cloud video metadata registered through addCloudVideoInfo is kept
 * by file id and converted into a VideoItem with a single definition on lookup. onDestroy disposes
 * the dispatcher and drops the Context, after which getGlobalVM builds a new dispatcher.
 */
package com.baijiayun.videoplayer;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.playback.context.LPSDKContext;
import com.baijiayun.playback.context.OnLiveRoomListener;
import com.baijiayun.playback.mockserver.ChatServer;
import com.baijiayun.playback.mockserver.RoomServer;
import com.baijiayun.playback.signalanalysisengine.SAEngine;
import com.baijiayun.videoplayer.bean.CloudVideoItem;
import com.baijiayun.videoplayer.bean.PlayItem;
import com.baijiayun.videoplayer.bean.SectionItem;
import com.baijiayun.videoplayer.bean.VideoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VideoPlayerContext implements LPSDKContext {

    public LPUserModel currentUser;
    public LPUserModel teacherUser;
    /**
     * One instance backs both getChatServer and getRoomServer; whichever runs first creates it.
     */
    public WsRoomServer chatServer;
    public RoomEventDispatcher globalVM;
    public SAEngine saEngine;
    public OnLiveRoomListener roomListener;
    public Context context;
    /**
     * Null until the first addCloudVideoInfo, which getCloudVideoInfo treats as empty; keyed by
     * videoInfo.fid, so a later item with the same fid replaces the earlier one.
     */
    public Map<String, CloudVideoItem> cloudVideoInfos;

    public VideoPlayerContext(Context context, SAEngine saEngine) {
        this.context = context;
        this.saEngine = saEngine;
        globalVM = new RoomEventDispatcher(this);
    }

    @Override
    public ChatServer getChatServer() {
        if (chatServer == null) {
            chatServer = new WsRoomServer(saEngine);
        }
        return chatServer;
    }

    @Override
    public RoomEventDispatcher getGlobalVM() {
        if (globalVM == null) {
            globalVM = new RoomEventDispatcher(this);
        }
        return globalVM;
    }

    /**
     * Clears the dispatcher so getGlobalVM builds a fresh one, and nulls context so getContext
     * returns null afterwards.
     */
    @Override
    public void onDestroy() {
        if (globalVM != null) {
            globalVM.dispose();
            globalVM = null;
        }
        context = null;
    }

    /**
     * Built once as an invisible Android assistant whose id is the string of Integer.MIN_VALUE,
     * "-2147483648"; later calls return the same instance.
     */
    @Override
    public LPUserModel getCurrentUser() {
        if (currentUser == null) {
            currentUser = new LPUserModel();
            currentUser.endType = LPConstants.LPEndType.Android;
            currentUser.type = LPConstants.LPUserType.Assistant;
            currentUser.userId = String.valueOf(Integer.MIN_VALUE);
            currentUser.status = LPConstants.LPUserState.Invisible;
        }
        return currentUser;
    }

    /**
     * -0x7FFFFFFF is -2147483647, one above Integer.MIN_VALUE, so this id differs from the current
     * user's; unlike that user, this one is Online.
     */
    @Override
    public LPUserModel getTeacherUser() {
        if (teacherUser == null) {
            teacherUser = new LPUserModel();
            teacherUser.endType = LPConstants.LPEndType.Android;
            teacherUser.type = LPConstants.LPUserType.Teacher;
            teacherUser.name = "老师";
            teacherUser.userId = String.valueOf(-0x7FFFFFFF);
            teacherUser.status = LPConstants.LPUserState.Online;
        }
        return teacherUser;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Fixed at false regardless of the Assistant type given to getCurrentUser.
     */
    @Override
    public boolean isTeacherOrAssistant() {
        return false;
    }

    @Override
    public OnLiveRoomListener getRoomListener() {
        return roomListener;
    }

    @Override
    public void setRoomListener(OnLiveRoomListener listener) {
        this.roomListener = listener;
    }

    @Override
    public RoomServer getRoomServer() {
        if (chatServer == null) {
            chatServer = new WsRoomServer(saEngine);
        }
        return chatServer;
    }

    @Override
    public SAEngine getSAEngine() {
        return saEngine;
    }

    @Override
    public String getVersion() {
        return "4.20.0";
    }

    @Override
    public void addCloudVideoInfo(CloudVideoItem videoItem) {
        if (cloudVideoInfos == null) {
            cloudVideoInfos = new HashMap<>();
        }
        // A null videoItem or videoInfo throws NullPointerException here.
        cloudVideoInfos.put(videoItem.videoInfo.fid, videoItem);
    }

    /**
     * Returns null when nothing is registered or the id is unknown; otherwise builds a new
     * VideoItem on every call.
     */
    @Override
    public VideoItem getCloudVideoInfo(String fileId) {
        if (cloudVideoInfos == null) {
            return null;
        }
        CloudVideoItem item = cloudVideoInfos.get(fileId);
        if (item == null) {
            return null;
        }
        return toVideoItem(item);
    }

    /**
     * Copies cover and mp3 data, leaves videoInfo as an empty SectionItem, and offers one
     * definition, type "low", whose play entry uses the item's URL list as its CDN list; null
     * input returns null.
     */
    public final VideoItem toVideoItem(CloudVideoItem item) {
        if (item == null) {
            return null;
        }
        VideoItem videoItem = new VideoItem();
        videoItem.initPicture = item.videoInfo.cover;
        videoItem.audioUrl = item.videoInfo.mp3;
        videoItem.audioSize = item.videoInfo.mp3Size;
        videoItem.definition = new ArrayList<>();
        videoItem.videoInfo = new SectionItem();
        videoItem.vodDefaultDefinition = "low";
        VideoItem.DefinitionItem definitionItem = new VideoItem.DefinitionItem();
        definitionItem.type = "low";
        definitionItem.name = "标清";
        videoItem.definition.add(definitionItem);
        PlayItem playItem = new PlayItem();
        playItem.cdnList = item.videoInfo.urls;
        playItem.definition = "标清";
        VideoItem.PlayInfo playInfo = new VideoItem.PlayInfo();
        playInfo.low = playItem;
        videoItem.playInfo = playInfo;
        return videoItem;
    }
}
