/*
 * Request object carrying only the platform code.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("基础请求vo")
public class BaseVo {

    @ApiModelProperty("平台code")
    private String appCode;
}
