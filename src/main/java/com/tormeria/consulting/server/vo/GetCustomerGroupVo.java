/*
 * Describes one customer-service group: its id, name, leader and member list as CustomerVo items.
 * Lombok supplies accessors, equals/hashCode, toString, a builder and both constructors.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 获取客服分组vo
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("客服分组vo")
public class GetCustomerGroupVo {
    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    @ApiModelProperty(value = "客服组Id")
    private long labelId;
    @ApiModelProperty(value = "客服组名")
    private String labelName;
    @ApiModelProperty(value = "组长Id")
    private String leaderId;
    @ApiModelProperty(value = "组长名称")
    private String leaderName;
    @ApiModelProperty(value = "客服信息集合")
    private List<CustomerVo> CustomerVoList;
}
