/*
 * Declares the chat operations: sending text, emoji, image and translated messages, reading the
 * held message list, forbidding chat, revoking messages and fetching whisper history. Results and
 * pushed events come from methods named getObservableOf..., which return values of type z or j
 * from the io.reactivex package. Most request methods return void and are matched by name with one
 * of these, as requestForbidList is with getObservableOfForbidList.
 */
package com.baijiayun.livecore.viewmodels;

import androidx.annotation.Nullable;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPMessageDataModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPMessageAtUserModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPMessageTranslateModel;
import com.baijiayun.livecore.models.LPRoomForbidChatResult;
import com.baijiayun.livecore.models.LPUploadDocModel;
import com.baijiayun.livecore.models.LPWhisperListModel;
import com.baijiayun.livecore.models.imodels.IForbidChatModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomForbidListModel;

import io.reactivex.j;
import io.reactivex.z;

import java.util.List;
import java.util.Set;

/**
 * For chat function
 */
public interface ChatVM {

    List<LPExpressionModel> getExpressions();

    int getWhatRoleStudentCanPrivateChatWith();

    boolean canWhisper();

    boolean enableUserAtUser();

    void requestMsgStickyList(List<IMessageModel> stickyList);

    z<List<IMessageModel>> getObservableOfMsgStickyList();

    void sendMessage(String message);

    /**
     * Each sendMessage overload takes a subset of the parameters of the five-argument form, the
     * only one that also takes a recipient and a message type.
     */
    void sendMessage(String text, LPMessageDataModel messageData);

    /**
     * Send message to user
     */
    void sendMessageToUser(@Nullable IUserModel toUser, String content);

    void sendMessage(String content, LPMessageReferenceModel reference);

    void sendMessage(String content, Set<LPMessageAtUserModel> atUsers);

    void sendMessage(String content, LPMessageReferenceModel reference, Set<LPMessageAtUserModel> atUsers);

    void sendMessage(@Nullable IUserModel user, String msgType, String content,
                     LPMessageReferenceModel reference, Set<LPMessageAtUserModel> atUsers);

    void sendEmojiMessage(String emojiName);

    void sendEmojiMessage(String emojiName, Set<LPMessageAtUserModel> atUsers);

    void sendEmojiMessageToUser(@Nullable IUserModel toUser, String emojiName);

    void sendEmojiMessage(String emojiName, LPMessageReferenceModel reference);

    void sendEmojiMessage(String emojiName, LPMessageReferenceModel reference, Set<LPMessageAtUserModel> atUsers);

    /**
     * The caller passes the image size as two ints alongside the path.
     */
    void sendImageMessage(String imagePath, int imageWidth, int imageHeight);

    void sendImageMessageToUser(@Nullable IUserModel toUser, String imagePath, int imageWidth, int imageHeight);

    /**
     * Takes a local image path and yields an LPUploadDocModel, apart from any send method.
     */
    z<LPUploadDocModel> getObservableOfUploadImage(String imagePath);

    /**
     * Carries the source text and an image path together with the source and target language
     * codes.
     */
    void sendTranslateMessage(String autoId, String code, String text, String fromImagePath, String fromLang, String toLang);

    boolean isChatForbidden();

    z<IForbidChatModel> getObservableOfForbidChat();

    z<List<String>> getObservableOfChatQuickReplyList();

    j<IMessageModel> getObservableOfReceiveMessage();

    z<LPMessageTranslateModel> getObservableOfReceiveTranslateMessage();

    j<List<IMessageModel>> getObservableOfNotifyDataChange();

    /**
     * getMessage takes an int index and getMessageCount gives a count.
     */
    List<IMessageModel> getMessageList();

    IMessageModel getMessage(int index);

    int getMessageCount();

    z<Boolean> getObservableOfIsSelfChatForbid();

    z<LPMessageRevoke> getObservableOfMsgRevoke();

    z<LPMessageModel> getObservableOfMsgUpdateWallState();

    void requestMsgRevoke(String revokeId, String teacherId);

    /**
     * Set message pool size
     */
    void setMessagePoolSize(int size);

    void destroy();

    void requestForbidAllChat(boolean forbid);

    void requestForbidList();

    /**
     * Unlike the other forbid requests, this returns an LPError directly. The duration is a long
     * whose unit this interface does not fix.
     */
    LPError forbidChat(IUserModel user, long forbidDuration);

    z<LPRoomForbidChatResult> getObservableOfForbidAllChatStatus();

    z<LPResRoomForbidListModel> getObservableOfForbidList();

    /**
     * Takes the other side's id and a page number; the counterpart by name is
     * getObservableOfWhisperList.
     */
    void requestWhisperList(String otherSideId, int page);

    z<LPWhisperListModel> getObservableOfWhisperList();

}
