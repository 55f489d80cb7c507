/*
 * Input for adding a remark to a consultation; bean validation requires the id, while a null
 * remark is accepted.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotNull;
import lombok.Data;

@Data
@ApiModel("咨询者备注入参vo")
public class ConsultVo {

    @ApiModelProperty("咨询id")
    @NotNull(message = "咨询id不能为空")
    private Long consultId;

    @ApiModelProperty("备注")
    private String remark;
}
