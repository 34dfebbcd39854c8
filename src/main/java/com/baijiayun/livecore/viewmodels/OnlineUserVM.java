/*
 * Declares the online-user contract for a room. It covers user lists split by activity, private
 * and blocked users, and join, leave, update and page-load streams. It also covers kick and block
 * commands and group data for the media-group case. Lists have both stream and getter forms, and
 * commands return void, so their outcome is read from those streams and getters.
 */
package com.baijiayun.livecore.viewmodels;

import android.util.SparseArray;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomBlockedUserModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomUserInModel;

import io.reactivex.Observable;

import java.util.List;

public interface OnlineUserVM {

    List<IUserModel> getOnlineUserList();

    List<IUserModel> getActiveUserList();
    /**
     * Active and not-active users come as two separate lists beside the full online list.
     */
    List<IUserModel> getUnActiveUserList();

    List<IUserModel> getPrivateUser();

    Observable<List<IUserModel>> getObservableOfOnlineUser();

    Observable<Integer> getObservableOfOnLineUserCount();

    Observable<IUserInModel> getObservableOfUserIn();

    Observable<IUserModel> getObservableOfUserOut();

    Observable<LPUserModel> getObservableOfUserUpdate();

    Observable<List<IUserModel>> getObservableOfUserMore();

    Observable<List<IUserModel>> getObservableOfBlockedUserList();

    List<IUserModel> getBlockedUserList();

    /**
     * All three are named as publish subjects but typed as Observable, so callers can only
     * subscribe to them, not emit.
     */
    Observable<LPResRoomUserInModel> getPublishSubjectOfActiveUserRemove();

    Observable<LPResRoomUserInModel> getPublishSubjectOfActiveUserAddDeny();

    Observable<LPResRoomUserInModel> getPublishSubjectOfActiveUserAdd();

    Observable<LPResRoomBlockedUserModel> getObservableOfBlockedUser();
    Observable<LPError> getObservableOfKickOut();

    /**
     * The second overload adds an isKick flag. Neither returns a result, and
     * getObservableOfKickOut is the member typed to carry LPError.
     */
    void requestKickOutUser(String userNumber);

    void requestKickOutUser(String userNumber, boolean isKick);

    void freeBlockedUser(String userNumber);

    void freeAllBlockedUser();

    boolean isMediaGroup();

    List<LPUserModel> getStudentList();

    void destroy();

    IUserModel getUserByNumber(String userNumber);

    IUserModel getUserById(String userId);

    /**
     * Index-based lookup; the interface states no valid range for position.
     */
    IUserModel getUser(int position);

    void updateReplacedNumber(String replacedNumber);

    /**
     * One overload takes no page and one an explicit pageNum. Loaded users are typed to arrive on
     * getObservableOfUserMore.
     */
    void loadMoreUser();

    void loadMoreUser(int pageNum);

    /**
     * One overload takes main and auxiliary MediaState values; the other takes none.
     */
    void updateMediaState(LPConstants.MediaState state, LPConstants.MediaState auxState);

    void updateMediaState();

    /**
     * Group data is offered as a stream, a list, and a SparseArray keyed by int.
     */
    Observable<List<LPGroupItem>> getObservableOfOnGroupItem();

    List<LPGroupItem> getGroupList();

    SparseArray<LPGroupItem> getGroupMap();

    void requestAddActiveUser(IUserModel lpUserModel);

    void requestRemoveActiveUser(IUserModel lpUserModel);

    /**
     * getUserCount and getAllCount are two separate int counts.
     */
    int getUserCount();

    int getAllCount();

    boolean enableMyGroupUsersPublish();

    boolean enableGroupUserPublic();

    boolean enable1v1TeacherOffStage();

    boolean isActiveUser(IUserModel mediaModel);

    void requestGroupInfoReq();
}
