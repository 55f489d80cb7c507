/*
 * Extends the imported single-message push data with a session id held as appointmentId, with
 * Lombok accessors for it.
 */
package com.tormeria.consulting.server.vo;

import com.tormeria.imforward.client.vo.PushSingleMsgDataVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 描述：新消息内容体
 */
@Data
@ApiModel(value = "新消息内容体")
public class NewPushSingleMsgDataVO extends PushSingleMsgDataVO {
    @ApiModelProperty(value = "会话id")
    private String appointmentId;
}
