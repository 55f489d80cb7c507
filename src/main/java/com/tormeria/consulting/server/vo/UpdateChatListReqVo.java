/*
 * Request body carrying a consulting id plus a status and chat type, both coded integers; Lombok
 * @Data generates accessors.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("聊天列表管理中删除,已读用户入参vo")
public class UpdateChatListReqVo {

    @ApiModelProperty("咨询id")
    private Long consultingId;

    @ApiModelProperty("状态 1代表正常 0代表删除")
    private Integer status;

    @ApiModelProperty("会话类型 1：未读 2：已读 ")
    private Integer chatType;
}
