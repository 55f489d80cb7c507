/*
 * Numeric chat-list states, from new consultation (1) through ongoing, ended and deleted to failed
 * creation (5); getValue gives the stored code.
 */
package com.tormeria.consulting.server.common.enums;

/**
 * 会话状态 0：未提交咨询 1：新咨询 2:咨询中 3：已结束 4：已删除 5：会话创建失败
 */
public enum ChatListEnum {
    NEW_CONSULT(1),
    GOING_CONSULT(2),
    END_CONSULT(3),
    DEL_CONSULT(4),
    ERROR_CONSULT(5);

    private final Integer value;

    ChatListEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
