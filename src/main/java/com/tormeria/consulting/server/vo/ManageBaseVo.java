/*
 * Base request for the management side, carrying an administrator id and a platform code; Lombok
 * adds accessors, toString, and no-arg and all-args constructors.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * @Description: 管理端基础请求vo
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
@ApiModel(value = "管理端基础请求vo")
public class ManageBaseVo {
    @ApiModelProperty(value = "管理员id")
    private String manageId;
    @ApiModelProperty(value = "平台code")
    private String appCode;

}
