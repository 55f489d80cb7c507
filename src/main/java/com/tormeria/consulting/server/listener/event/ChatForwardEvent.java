package com.tormeria.consulting.server.listener.event;

import com.tormeria.consulting.server.model.ChatListEntity;
import com.tormeria.consulting.server.model.ConsultingEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 咨询转发监听事件
 */
@AllArgsConstructor
@NoArgsConstructor
@Data
public class ChatForwardEvent {

    /**
     * 新的咨询实体
     */
    private ConsultingEntity consultingEntity;

    /**
     * 新的会话历史
     */
    private ChatListEntity newChatListEntity;

    /**
     * 转发出去的会话历史
     */
    private ChatListEntity chatListEntity;
}
