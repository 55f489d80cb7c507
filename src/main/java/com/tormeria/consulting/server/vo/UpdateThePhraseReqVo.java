/*
 * Edits a stock phrase by id; it carries no manager or app code, so an update sets only id and
 * content on the entity.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("修改常用语入参vo")
public class UpdateThePhraseReqVo {

    @ApiModelProperty("常用语id")
    private Long id;

    @ApiModelProperty("常用语内容")
    private String content;
}
