/*
 * Request body for pushing messages into a chat session, generic over the element type of the push
 * list; bean validation rejects a missing session id, message type, sender or list.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @Description: 推送信息请求vo
 */
@Data
@ApiModel(value = "推送信息")
public class ImPushVo<T> {

    @ApiModelProperty(value = "会话id")
    @NotEmpty(message = "会话Id异常")
    private String sessionId;

    @ApiModelProperty(value = "消息类型 1:系统 2：用户")
    @NotNull(message = "消息类型未知")
    private Integer msgType;
    @ApiModelProperty(value = "发送方：1患者 2客服")
    @NotNull(message = "发送方未知")
    private Integer type;
    @Valid
    @ApiModelProperty(value = "推送信息")
    @NotNull(message = "推送信息不能为空")
    private List<T> pushList;
}
