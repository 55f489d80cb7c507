/*
 * History record of one chat message, generic over the content type; Jackson maps most fields to
 * capitalized JSON keys such as Sender and MsgContent.
 */
package com.tormeria.consulting.server.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;

import lombok.Data;

/**
 * @description: 历史记录vo
 */
@ApiModel(value = "历史记录vo")
@Data
public class MsgResultVO<T> {

    private String appointmentId;

    /**
     * 发送方账号
     */
    @JsonProperty("Sender")
    private String sender;
    /**
     * The annotation still applies to the next field despite the Javadoc between them, so receiver
     * maps to Receiver.
     */
    @JsonProperty("Receiver")

    /**
     * 接收方账号
     */
    private String receiver;
    @JsonProperty("SendTime")
    /**
     * 消息发送时间
     */
    private String sendTime;
    @JsonProperty("MsgType")
    /**
     * 消息类型
     */
    private String msgType;
    /**
     * The JSON shape of msgContent depends on T.
     */
    @JsonProperty("MsgContent")
    /**
     * 消息内容
     */
    private T msgContent;
    @JsonProperty("FileName")
    /**
     * 文件名称
     */
    private String fileName;
    @JsonProperty("FileUrl")
    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * The key name keeps its capital first letter, like most keys in this class.
     */
    @JsonProperty("ThirdSdkAccount")
    private String thirdSdkAccount;

    /**
     * 消息唯一标识
     */
    @JsonProperty("msgId")
    private String msgId;

    /**
     * 消息时长
     */
    @JsonProperty("duration")
    private Integer duration;

    /**
     * 群ID
     */
    private String groupId;

    @JsonProperty("TimeStamp")
    /**
     * 消息的时间戳
     */
    private Long timeStamp;

    @JsonProperty("FromNick")
    /**
     * 发送方昵称
     */
    private String fromNick;
    private String businessCode;
}
