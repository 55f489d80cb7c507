/*
 * Query for colleagues a consultation can be forwarded to, paged by long page number and size and
 * filtered by name, platform and service type; manageId identifies the requesting manager.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("查询转发同事入参vo")
public class GetForwardVo {

    @ApiModelProperty("页码")
    private long pageNum;

    @ApiModelProperty("每页条数")
    private long pageSize;

    @ApiModelProperty("管理员名字")
    private String name;

    @ApiModelProperty("平台code")
    private String appCode;

    @ApiModelProperty("当前管理员id")
    private String manageId;

    @ApiModelProperty("服务类型 1：咨询  2：客服")
    private Integer serviceType;
}
