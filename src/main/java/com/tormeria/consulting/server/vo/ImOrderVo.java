package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 描述:
 * im 推送订单
 *
 */
@Data
@ApiModel("Im推送订单信息")
public class ImOrderVo {

    /**
     * 项目类型:0临床预约 1:检验检查预约 2:国际诊疗
     */
    @ApiModelProperty("项目类型:0临床预约,1:检验检查预约,2:国际诊疗")
    private Integer projectType;


    /**
     * 项目类型名称
     */
    @ApiModelProperty("项目类型名称")
    private String projectTypeName;

    /**
     * 项目id
     */
    @ApiModelProperty("项目id")
    private Long projectId;

    /**
     * 项目名称
     */
    @ApiModelProperty("项目名称")
    private String projectName;


}
