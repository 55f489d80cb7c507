/*
 * Request body for changing a consulting's chat type, with its state and the staff id; no field
 * carries a validation constraint.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("聊天列表会话类型入参vo")
public class UpdateChatTypeReqVo {

    @ApiModelProperty("咨询id")
    private Long consultingId;

    @ApiModelProperty("会话类型 1：未读 2：已读 ")
    private Integer chatType;

    @ApiModelProperty("会话状态 1 新咨询 2咨询中 3已结束")
    private Integer state;

    @ApiModelProperty("客服ID")
    private String manageId;
}
