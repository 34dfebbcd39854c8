/*
 * Declares extra-stream controls: student screen share and external camera rights, player view
 * updates, and cloud video broadcasts.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

import io.reactivex.subjects.f;
import io.reactivex.z;

import java.util.List;

/**
 * For extra stream
 */

public interface LPMediaVM {
    /**
     * Both methods return subjects of type f from io.reactivex.subjects holding string lists.
     */
    f<List<String>> getPublishSubjectOfStudentExtCamera();

    f<List<String>> getPublishSubjectOfStudentScreenShare();

    List<String> getStudentScreenShareList();

    z<LPPlayerViewUpdateModel> getObservableOfPlayerViewUpdate();

    void requestPlayerViewUpdate(LPPlayerViewUpdateModel playerModel);

    /**
     * The authorized flag chooses between granting and revoking, and the user is passed as an
     * IUserModel.
     */
    void requestStudentScreenShareChange(boolean authorized, IUserModel lpUserModel);

    void requestStudentExtCameraChange(boolean authorized, IUserModel lpUserModel);

    z<IMediaModel> getObservableOfCloudVideo();

    z<String> getObservableOfTerminateExtraStream();

    LPError sendBroadcastOfTerminateExtraStream(LPConstants.MediaSourceType type);

    /**
     * Each broadcast names the cloud video by fileId and returns an LPError. Speed is a float and
     * time an int timestamp.
     */
    LPError sendBroadcastOfCloudVideoStatus(String fileId, LPConstants.LPCloudVideoStatus status);

    LPError sendBroadcastOfCloudVideoSpeed(String fileId, float speed);

    LPError sendBroadcastOfCloudVideoTime(String fileId, int timestamp);

    LPPlayerViewUpdateModel getPlayerViewUpdate();

    /**
     * Keep alive
     */
    void setKeepAlive(boolean keepAlive);
}
