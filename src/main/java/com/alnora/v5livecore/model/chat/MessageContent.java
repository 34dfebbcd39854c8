package com.alnora.v5livecore.model.chat;

/**
 * 聊天内容的接口
 */
public interface MessageContent {
}
