/*
 * Holds one customer service agent's id, name and leader flag, with Lombok accessors, a builder
 * and constructors.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@ApiModel("客服信息vo")
@NoArgsConstructor
@AllArgsConstructor
public class CustomerVo {
    @ApiModelProperty("客服ID")
    private String manageId;

    @ApiModelProperty("客服名称")
    private String manageName;

    /**
     * Primitive int, so an unset flag reads 0, which means not a leader.
     */
    @ApiModelProperty("是否组长 1：是  0：否")
    private int isLeader;
}
