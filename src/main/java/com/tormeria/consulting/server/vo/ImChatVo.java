/*
 * One IM message within a session: msgType separates system (1) from user (2) messages, type gives
 * the direction, and msgContent holds the body.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("im单聊消息")
public class ImChatVo {

    @ApiModelProperty("会话id")
    private String sessionId;

    @ApiModelProperty("消息类型 1：系统 2：用户")
    private Integer msgType;

    @ApiModelProperty("发送方 1：患者->客服 2：客服->患者")
    private Integer type;

    @ApiModelProperty("消息内容")
    private String msgContent;
}
