/*
 * Records a manager's reply in a session; the tests show that the message also becomes the chat's
 * last content shown to the patient.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("回复次数统计入参vo")
public class UpdateReplyCountReqVo extends ManageBaseVo {

    @ApiModelProperty("会话id")
    private String sessionId;

    @ApiModelProperty("回复消息")
    private String message;
}
