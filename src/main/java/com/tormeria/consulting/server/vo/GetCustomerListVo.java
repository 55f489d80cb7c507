/*
 * Request body carrying an agent id, a consulting id and an app code, each marked as required by
 * Bean Validation constraints.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@Data
@ApiModel("获取转发客服会话列表vo")
public class GetCustomerListVo {

    /**
     * 客服Id
     */
    @NotEmpty(message = "客服Id不能为空")
    @ApiModelProperty(value = "客服Id")
    private String manageId;

    /**
     * consultingid
     */
    @NotNull(message = "consultingid不能为空")
    @ApiModelProperty(value = "consultingidId")
    private Long consultingid;

    /**
     * appCode
     */
    @NotEmpty(message = "appCode不能为空")
    @ApiModelProperty(value = "appCode")
    private String appCode;
}
