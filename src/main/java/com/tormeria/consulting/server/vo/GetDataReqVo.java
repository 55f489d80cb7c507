/*
 * Statistics query input that adds an admin name to the fields inherited from ManageBaseVo.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel("查询数据统计入参vo")
public class GetDataReqVo extends ManageBaseVo {

    /**
     * 管理员名字
     */
    @ApiModelProperty(value = "管理员名字")
    private String manageName;
}
