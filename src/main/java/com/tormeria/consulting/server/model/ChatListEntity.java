/*
 * Maps one row of the chat_list table for MyBatis-Plus, holding a consulting or customer-service
 * conversation's status, assigned and transferred manager, star and read flags, and latest
 * message; Lombok's @Data generates the accessors, and Swagger annotations describe each field.
 */
package com.tormeria.consulting.server.model;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import java.util.Date;
import lombok.Data;

/**
 * @Description 聊天列表实体
 */
@ApiModel("聊天列表实体")
@TableName("chat_list")
@Data
public class ChatListEntity extends BaseEntity {

    @ApiModelProperty("管理员id")
    private String manageId;

    @ApiModelProperty("转让管理员id")
    private String transferManageId;

    /**
     * Stored as a plain Integer, so nothing here limits it to the four listed codes, and it may be
     * null.
     */
    @ApiModelProperty("会话状态  0：未提交咨询 1：新咨询 2:咨询中 3：已结束")
    private Integer state;

    @ApiModelProperty("咨询id")
    private Long consultingId;

    @ApiModelProperty("客服类型 1：咨询 2：客服")
    private Integer type;

    /**
     * The yes/no flags here use 1 and 2 rather than 0 and 1, so a zero or null matches neither
     * code.
     */
    @ApiModelProperty("是否星标 1： 是 2：否")
    private Integer starTag;

    @ApiModelProperty("最后一条消息")
    private String lastMessage;

    @ApiModelProperty("诊疗建议")
    private String medicalAdvice;

    @ApiModelProperty("会话id")
    private String sessionId;

    @ApiModelProperty("转让 1：未 2：已转")
    private Integer transfer;

    @ApiModelProperty("转让者会话id'")
    private String transferSessionId;

    @ApiModelProperty("会话类型 1：未读 2：已读 ")
    private Integer chatType;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("聊天记录 1：使用 2：不使用")
    private Integer chatRecord;

    @ApiModelProperty("im账户")
    private String sdkAccount;

    @ApiModelProperty("加密")
    private String sig;

    @ApiModelProperty("转发备注")
    private String transferRemark;

    @ApiModelProperty("客服未读消息数")
    private Integer customerMsgCount;

    @ApiModelProperty("最后一条消息时间")
    private Date lastMsgTime;

}
