/*
 * Request body for editing a staff member's service settings, adding service type, greeting and
 * auto-end flags to the inherited ManageBaseVo fields.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
@ApiModel("修改服务管理vo")
public class UpdateServiceManageReqVo extends ManageBaseVo {

    @ApiModelProperty("服务类型 1：咨询导诊  2：在线客服")
    private Integer serviceType;

    @ApiModelProperty("是否自动问候 1：是 2：否")
    private Integer isGreetings;

    @ApiModelProperty("自动问候内容")
    private String greetingsContent;

    @ApiModelProperty("是否自动结束 1：是 2：否")
    private Integer isEnd;

    @ApiModelProperty("管理员名字")
    private String manageName;

}
