/*
 * Fixed prompt texts for chats: the forwarding text fills two MessageFormat arguments, the welcome
 * text one, and the other two texts none.
 */
package com.tormeria.consulting.server.common.enums;

/**
 * 提示语（MessageFormat 模板，{0}、{1} 为参数）
 */
public enum TipsEnum {
    PUSH_FORWARD_INFO("{0}给您转发了用户{1}的咨询，请及时处理"),
    WELCOME_TO_USE("您好，欢迎使用咨询导诊服务，如有疑问也可拨打电话{0}咨询"),
    ASK_BASIC_INFO("为了更好地为您服务，请先告诉我们您的基本信息，您的年龄是？"),
    END_CONSULT("本次咨询已结束，感谢您的使用");

    private final String display;

    TipsEnum(String display) {
        this.display = display;
    }

    public String getDisplay() {
        return display;
    }
}
