/*
 * Input for opening or reusing a patient's consultation chat: platform, user id, chat type, and
 * the patient details shown in the chat. The tests show that a request without userId is refused
 * with a login message.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("患者咨询会话入参vo")
public class GetPatientChatVo {

    @ApiModelProperty("平台code")
    private String appCode;

    @ApiModelProperty("用户id")
    private Long userId;

    @ApiModelProperty("聊天类型 1:咨询 2：客服")
    private Integer type;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("用户账号")
    private String userAccount;

    @ApiModelProperty("咨询头像")
    private String imageUrl;

    @ApiModelProperty("来源")
    private String source;
}
