/*
 * Holds one label's id and name with the CustomerVo agents listed under it, for the forwarding
 * list.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@ApiModel("客服转发列表实体")
@NoArgsConstructor
@AllArgsConstructor
public class ForwardCustomerVo {
    /**
     * Primitive long, so an unset id reads 0, not null.
     */
    @ApiModelProperty("分组ID")
    private long labelId;
    @ApiModelProperty("分组名称")
    private String labelName;
    @ApiModelProperty("客服信息集合")
    private List<CustomerVo> customerVoList;
}
