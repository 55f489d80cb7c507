/*
 * Request body for a star click, pairing a consulting id with the starred flag, coded 1 or 2.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("星标点击事件入参vo")
public class UpdateStarTagReqVo {

    @ApiModelProperty("咨询id")
    private Long consultingId;

    @ApiModelProperty("是否星标 1： 是 2：否")
    private Integer starTag;
}
