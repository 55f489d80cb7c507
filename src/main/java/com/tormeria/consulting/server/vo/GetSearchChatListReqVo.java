/*
 * Search criteria for a manager's past chats on one platform, by chat state code, user name and
 * star tag, where 1 means starred and 2 means not.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("历史会话搜索入参vo")
public class GetSearchChatListReqVo {

    @ApiModelProperty("管理员id")
    private String manageId;

    @ApiModelProperty("平台code")
    private String appCode;

    @ApiModelProperty("会话状态")
    private Integer state;

    @ApiModelProperty("用户名")
    private String userName;

    @ApiModelProperty("是否星标 1： 是 2：否")
    private Integer starTag;
}
