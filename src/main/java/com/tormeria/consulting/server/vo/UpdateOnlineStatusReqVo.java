/*
 * Carries an online or offline status code on top of the fields inherited from ManageBaseVo.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("管理员状态vo")
public class UpdateOnlineStatusReqVo extends ManageBaseVo{

    @ApiModelProperty("管理员服务状态 1:上线 2:下线'")
    private Integer onlineStatus;
}
