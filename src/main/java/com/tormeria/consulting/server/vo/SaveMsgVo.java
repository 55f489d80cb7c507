/*
 * Carries the latest message text of a chat session, identified by its session id, to be kept as
 * that chat's last message.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("保存最后一条消息vo")
public class SaveMsgVo {

    @ApiModelProperty("会话id")
    private String sessionId;

    @ApiModelProperty("消息")
    private String msg;
}
