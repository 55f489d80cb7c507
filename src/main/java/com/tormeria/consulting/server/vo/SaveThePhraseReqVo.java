/*
 * Input for a new stock phrase: the content plus the inherited fields, all copied by name onto the
 * entity on save.
 */
package com.tormeria.consulting.server.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel("保存常用语入参vo")
public class SaveThePhraseReqVo extends ManageBaseVo {

    @ApiModelProperty("常用语内容")
    private String content;
}
