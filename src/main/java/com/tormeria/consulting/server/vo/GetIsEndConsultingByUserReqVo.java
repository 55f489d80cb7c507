/*
 * Request for a patient's finished consultations; both fields are validated, and the tests show
 * that a missing userId is answered with HTTP 400.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import lombok.Data;

@Data
@ApiModel("我的病历已完成咨询入参vo")
public class GetIsEndConsultingByUserReqVo {

    @ApiModelProperty("平台code")
    @NotEmpty(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("用户id")
    @NotNull(message = "用户id不能为空")
    private Long userId;
}
